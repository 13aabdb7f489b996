/*
 * Renders one enjoyable activity as a list row for the shared ItemViewHolder: a name, a date line
 * and a details block. The date line depends on the activity's state. Once the activity is
 * completed or reviewed it shows relative time; otherwise it shows a calendar day, plus a clock
 * time when one was scheduled. The details block is built section by section from whichever fields
 * are filled, and enjoyment percentages are turned into labels from the how_enjoyable_labels
 * string array.
 */
package com.teldatia.enjoyable;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.teldatia.R;
import com.teldatia.jsonmapped.WhoWith;
import com.teldatia.jsonmapped.enjoyable.EnjoyableActivitiesResponse;
import com.teldatia.recoveryPath.util.scheduledreviewed.ItemViewHolder;
import com.teldatia.util.DateHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.ocpsoft.pretty.time.PrettyTime;

public class EnjoyableActivityViewHolder extends ItemViewHolder<EnjoyableActivitiesResponse.EnjoyableActivity> {
    EnjoyableActivityViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected String getName(EnjoyableActivitiesResponse.EnjoyableActivity event) {
        return event.activityName;
    }

    @Override
    protected String getDateString(EnjoyableActivitiesResponse.EnjoyableActivity activity) {
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm aa", Locale.getDefault());
        PrettyTime p = new PrettyTime(new Date());

        // The checks run in priority order: completed, then reviewed, then specific date and time,
        // then anytime date. A completed activity uses its completed date even when it also has a
        // schedule.
        if (activity.activityCompleted != null && activity.activityCompleted) {
            return p.format(activity.getActivityCompletedDate());
        }
        else if (activity.hasBeenReviewed != null && activity.hasBeenReviewed) {
            return p.format(activity.getScheduledActivityDate());
        }
        else if (activity.scheduleSpecificDateTime != null) {
            // Joins the DateHelper day text for the M/d/yy pattern with the clock time in h:mm aa
            // form, such as 3:05 PM.
            Date date = activity.getScheduledActivityDate();
            String time = sdf.format(date);
            return String.format("%s, %s",
                    DateHelper.prettyDayOrFormat(getContext(), date, "M/d/yy"),
                    time);
        }
        else if (activity.scheduleAnytimeDate != null) {
            return DateHelper.prettyDayOrFormat(getContext(), activity.getScheduledActivityDate(), "M/d/yy");
        }
        else {
            // With no completion, no review and no schedule date, the date line is empty.
            return "";
        }
    }

    @Override
    protected SpannableStringBuilder getDetails(EnjoyableActivitiesResponse.EnjoyableActivity event) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String[] enjoyLabels = getContext().getResources().getStringArray(R.array.how_enjoyable_labels);

        if (event.whoWithMulti != null && !event.whoWithMulti.isEmpty()) {
            SpannableStringBuilder withWho = new SpannableStringBuilder();
            for (WhoWith whoWith:event.whoWithMulti) {
                // A name wins over the relationship; the relationship is shown only when the name
                // is null.
                String whoOrRel = whoWith.name == null ? whoWith.relationship : whoWith.name;
                withWho.append(whoOrRel).append("\n").append("  ");
            }
            // Each entry ends with a newline and two spaces, three characters in all, and this
            // strips the last such tail, so "Friend\n  Coworker\n  " becomes "Friend\n  Coworker".
            // The list is non-empty here, so the length is at least 3.
            withWho.replace(withWho.length() - 3, withWho.length(), "");

            ssb = addDetailSection(ssb, getString(R.string.who_with), withWho.toString());
        }

        if (event.wasScheduled) {
            // Maps a 0 to 100 percentage onto the label indices. With five labels, 60 gives 0.6 ×
            // 4 = 2.4, which rounds to index 2, while 0 picks the first label and 100 the last.
            int expectedIndex = Math.round(event.expectedEnjoyPercentage / 100.0f * (enjoyLabels.length - 1));
            ssb = addDetailSection(ssb, getString(R.string.expected_enjoyment), enjoyLabels[expectedIndex]);
        }
        if (event.hasForeseenObstacles != null && event.hasForeseenObstacles) {
            // Obstacles that are flagged but not described show a plain yes.
            ssb = addDetailSection(ssb, getString(R.string.expected_obstacles),
                    TextUtils.isEmpty(event.whatObstacles) ? getString(R.string.yes) : event.whatObstacles);

            if (!TextUtils.isEmpty(event.obstacleSolutions)) {
                ssb = addDetailSection(ssb, getString(R.string.obstacle_solutions), event.obstacleSolutions);
            }
        }
        if (event.hasBeenReviewed != null && event.hasBeenReviewed) {
            // Once reviewed, completion shows as yes or no, and the follow-up sections depend on
            // it: enjoyment and thoughts when completed, hindrances and future plans when not.
            ssb = addDetailSection(ssb, getString(R.string.activity_completed),
                    getString(event.activityCompleted != null && event.activityCompleted ? R.string.yes : R.string.no));

            if (event.activityCompleted != null && event.activityCompleted) {
                int enjoyIndex = Math.round(event.enjoyPercentage / 100.0f * (enjoyLabels.length - 1));
                ssb = addDetailSection(ssb, getString(R.string.enjoyment), enjoyLabels[enjoyIndex]);

                if (!TextUtils.isEmpty(event.thoughts)) {
                    ssb = addDetailSection(ssb, getString(R.string.thoughts), event.thoughts);
                }
            }
            else {
                if (!TextUtils.isEmpty(event.whatGotInTheWay)) {
                    ssb = addDetailSection(ssb, getString(R.string.things_that_got_in_the_way), event.whatGotInTheWay);
                }
                if (!TextUtils.isEmpty(event.futureObstacles)) {
                    ssb = addDetailSection(ssb, getString(R.string.how_to_deal_with_obstacles_future), event.futureObstacles);
                }
            }
        }

        return removeFinalEndls(ssb);
    }
}

/*
 * Turns one risky event into the text of a scheduled/reviewed list row for the ItemViewHolder
 * base: a name, a date line and a block of labelled detail sections. hasBeenReviewed decides which
 * date form and which sections appear, so a reviewed event shows its outcome while an open one
 * shows only its plan.
 */
package com.teldatia.riskyevents;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.teldatia.R;
import com.teldatia.jsonmapped.WhoWith;
import com.teldatia.jsonmapped.riskyevents.RiskyEventsResponse;
import com.teldatia.recoveryPath.util.scheduledreviewed.ItemViewHolder;
import com.teldatia.util.DateHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.ocpsoft.pretty.time.PrettyTime;

public class RiskyEventViewHolder extends ItemViewHolder<RiskyEventsResponse.RiskyEvent> {
	RiskyEventViewHolder(final Context context, final View view) {
		super(context, view);
	}

	@Override
	protected String getDateString(final RiskyEventsResponse.RiskyEvent riskyEvent) {
		SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm aa", Locale.getDefault());
		final PrettyTime prettyTime = new PrettyTime(new Date());
		if (riskyEvent.hasBeenReviewed) {
			Date datePerformed = riskyEvent.getScheduledActivityDate();
			return prettyTime.format(datePerformed);
		} else if (riskyEvent.scheduleSpecificDateTime != null) {
			Date scheduledActivityDate = riskyEvent.getScheduledActivityDate();
			String time = timeFormat.format(scheduledActivityDate);
			// DateHelper supplies the day part, falling back to the M/d/yy pattern, and the time
			// follows after a comma.
			String date = DateHelper.prettyDayOrFormat(getContext(), scheduledActivityDate, "M/d/yy");
			return String.format("%s, %s", date, time);
		} else {
			return "";
		}
	}

	@Override
	protected SpannableStringBuilder getDetails(final RiskyEventsResponse.RiskyEvent riskyEvent) {
		SpannableStringBuilder builder = new SpannableStringBuilder();

		// Sections are appended in a fixed order, and each is skipped when its value is null or
		// empty.
		if (riskyEvent.whoWithMulti != null && !riskyEvent.whoWithMulti.isEmpty()) {
			final String prefix = "  ";
			final String whoWithString;
			SpannableStringBuilder sb = new SpannableStringBuilder();
			for (final WhoWith who : riskyEvent.whoWithMulti) {
				// A companion without a name is shown by relationship. Each entry ends with a
				// newline and a two-space indent, so for sister and coworker the builder holds 20
				// characters, and the replace below cuts from index 17 to leave sister, newline,
				// indent, coworker.
				final String ownerToDisplay = who.name != null ? who.name : who.relationship;
				sb.append(ownerToDisplay).append("\n").append(prefix);
			}
			// Drop the trailing newline and prefix after the last entry
			sb.replace(sb.length() - prefix.length() - 1, sb.length(), "");
			whoWithString = sb.toString();

			builder = addDetailSection(builder, getString(R.string.who_with), whoWithString);
		}

		if (!TextUtils.isEmpty(riskyEvent.triggersAndUrges)) {
			builder = addDetailSection(builder, getString(R.string.expected_triggers_and_or_urges),
					riskyEvent.triggersAndUrges);
		}

		if (riskyEvent.howRisky1to10 != null) {
			builder = addDetailSection(builder, getString(R.string.how_risky_1_to_10),
					String.valueOf(riskyEvent.howRisky1to10));
		}

		if (!TextUtils.isEmpty(riskyEvent.copingPlan)) {
			builder = addDetailSection(builder, getString(R.string.coping_plan), riskyEvent.copingPlan);
		}

		if (!TextUtils.isEmpty(riskyEvent.backupPlan)) {
			builder = addDetailSection(builder, getString(R.string.backup_plan), riskyEvent.backupPlan);
		}

		// Outcome sections appear only after review, and a null didEventHappen is shown as no.
		if (riskyEvent.hasBeenReviewed) {
			final String didHappenQuestion =
					riskyEvent.isActivity() ? getString(R.string.did_activity_happen) :
							getString(R.string.did_situation_happen);
			final String didHappenAnswer = (riskyEvent.didEventHappen != null &&
					riskyEvent.didEventHappen) ? getString(R.string.yes) : getString(R.string.no);

			builder = addDetailSection(builder, didHappenQuestion, didHappenAnswer);

			if (riskyEvent.howRiskyWasEvent1to10 != null) {
				builder = addDetailSection(builder, getString(R.string.how_risky_was_event_1_to_10),
						String.valueOf(riskyEvent.howRiskyWasEvent1to10));
			}

			if (riskyEvent.howWellCoped1to10 != null) {
				builder = addDetailSection(builder, getString(R.string.how_well_coped_1_to_10),
						String.valueOf(riskyEvent.howWellCoped1to10));
			}

			if (!TextUtils.isEmpty(riskyEvent.thoughts)) {
				builder = addDetailSection(builder, getString(R.string.thoughts), riskyEvent.thoughts);
			}
		}

		return removeFinalEndls(builder);
	}

	@Override
	protected String getName(final RiskyEventsResponse.RiskyEvent riskyEvent) {
		return riskyEvent.eventName;
	}
}

/*
 * Shows one assigned meditation as a list row. The holder is inflated once through create and
 * finds its child views; bind then fills them from a row's packaged meditation each time the list
 * reuses the holder. The background image URL is picked by screen width, and the creation age is
 * turned into relative text with PrettyTime. A click marks the row selected and passes the current
 * row data to the click listener, along with a dismiss callback that clears the selection. The row
 * therefore stays highlighted while whatever the listener opens is showing.
 */
package com.teldatia.meditations;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.R;
import com.teldatia.jsonmapped.PackagedMeditation;
import com.teldatia.util.OnSingleClickListener;

import java.util.Date;

import org.ocpsoft.pretty.time.PrettyTime;

public class AssignedMeditationViewHolder extends RecyclerView.ViewHolder {

    private AnimatableRelativeLayout mContainerView;
    private ImageView mBackgroundImage;
    private TextView mVideoText;
    private TextView mAssignedTimeText;
    private TextView mAudioText;
    private TextView mViewsText;
    private TextView mCalendarText;

    private Context mContext;
    /**
     * Resting alpha of the background image. PRESSED_BACKGROUND_ALPHA is the alpha while the row
     * is selected, and the two values bound the selection animators.
     */
    private static final float DEFAULT_BACKGROUND_ALPHA = .15f;
    private static final float PRESSED_BACKGROUND_ALPHA = 1f;
    /**
     * Set once in the constructor from the screen width, and read by bind to choose between the
     * 640 and 750 background URLs.
     */
    private boolean useSmallBackgroundImage = false;
    /**
     * Holds the row last passed to bind. The click listener reads it at click time, so a recycled
     * holder reports the row it currently shows.
     */
    private Meditations.AssignedMeditationRowData mRowData;

    public static AssignedMeditationViewHolder create(Context context, ViewGroup parent, Meditations.OnAssignedMeditationClickListener selectListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_item_meditation_assigned, parent, false);
        return new AssignedMeditationViewHolder(context, view, selectListener);
    }

    // times in the future are shown as "moments ago"
    private String fixFuture(String timeString) {
        // Relies on PrettyTime's English wording: a creation time after the reference instant
        // formats with "from now", and that whole text is replaced by the moments-ago string.
        if (timeString.contains("from now")) {
            return mContext.getString(R.string.moments_ago);
        } else {
            return timeString;
        }
    }

    public AssignedMeditationViewHolder(Context context, View itemView, final Meditations.OnAssignedMeditationClickListener onAssignedMeditationClickListener) {
        super(itemView);
        mContext = context;

        mContainerView = (AnimatableRelativeLayout) itemView;
        mBackgroundImage = (ImageView) itemView.findViewById(R.id.background_image);
        mBackgroundImage.setAlpha(DEFAULT_BACKGROUND_ALPHA);
        mVideoText = (TextView) itemView.findViewById(R.id.video_text);
        mAssignedTimeText = (TextView) itemView.findViewById(R.id.assigned_time);
        mAudioText = (TextView) itemView.findViewById(R.id.audio_text);
        mViewsText = (TextView) itemView.findViewById(R.id.number_of_views);
        mCalendarText = (TextView) itemView.findViewById(R.id.calendar_text);

        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        // Screens narrower than 750 pixels, such as 720, get the 640 image; screens 750 or wider
        // get the 750 one.
        if (screenWidth < 750) {
            useSmallBackgroundImage = true;
        }

        itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Selection is set before the listener is called and is cleared only by the
                // dismiss callback, so the highlight lasts until the opened dialog goes away.
                mContainerView.setSelected(true);

                onAssignedMeditationClickListener.onClick(mRowData,
                        new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                mContainerView.setSelected(false);
                            }
                        });
            }
        });
        // Passes the container two alpha animators on the background image: one from 0.15 up to 1,
        // the other back down to 0.15.
        mContainerView.setSelectionAnimators(
                ObjectAnimator.ofFloat(mBackgroundImage, "alpha", DEFAULT_BACKGROUND_ALPHA, PRESSED_BACKGROUND_ALPHA),
                ObjectAnimator.ofFloat(mBackgroundImage, "alpha", PRESSED_BACKGROUND_ALPHA, DEFAULT_BACKGROUND_ALPHA));
    }

    @SuppressLint("SetTextI18n")
    public void bind(Meditations.AssignedMeditationRowData assignedMeditationRowData) {
        mRowData = assignedMeditationRowData;
        PackagedMeditation packagedMeditation = mRowData.getPackagedMediation();
        String imageUrl = useSmallBackgroundImage ? packagedMeditation.backgroundImageUrl640 : packagedMeditation.backgroundImageUrl750;
        ImageLoader.getInstance().displayImage(imageUrl, mBackgroundImage);
        mVideoText.setText(packagedMeditation.videoHumanText);
        // PrettyTime is anchored at the epoch, and the formatted date is createdSecondsAgo seconds
        // before it, so the text depends only on that offset and not on the device clock. For
        // example, 300 seconds gives Date(-300000), which formats as "5 minutes ago" and is
        // shortened to "created 5 mins ago".
        PrettyTime p = new PrettyTime(new Date(0));
        mAssignedTimeText.setText("created " + fixFuture(p.format(new Date(-1000L * packagedMeditation.createdSecondsAgo))).replace("minute", "min"));
        mAudioText.setText(packagedMeditation.audioHumanText);
        // The view count is always hidden for assigned rows.
        mViewsText.setVisibility(View.GONE);
        mCalendarText.setText(packagedMeditation.whenSentence);
    }

    /**
     * The holder's context must be an AppCompatActivity; any other context makes this cast throw
     * ClassCastException.
     */
    public AppCompatActivity getActivity() {
        return (AppCompatActivity) mContext;
    }
}

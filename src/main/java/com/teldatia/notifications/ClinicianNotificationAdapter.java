/*
 * Adapts a list of Notification objects to rows showing the message, plus an age subtitle when
 * secondsAgo is set. setNotificationInfo swaps in a new list and redraws, and getView reuses
 * recycled rows.
 */
package com.teldatia.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.jsonmapped.Notification;

import java.util.ArrayList;
import java.util.Date;

import org.ocpsoft.pretty.time.PrettyTime;

/**
 * Rows of the clinician notification list: the message and how long ago it came. Taps go to the
 * list's item click listener in ClinicianNotificationHandler, by position.
 */
public class ClinicianNotificationAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<Notification> mNotifications;

    public ClinicianNotificationAdapter(Context context, ArrayList<Notification> notifications) {
        mContext = context;
        mNotifications = notifications;
    }

    /**
     * Keeps the given list itself and notifies the view so that the rows are rebuilt from it.
     */
    public void setNotificationInfo(ArrayList<Notification> notifications) {
        mNotifications = notifications;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mNotifications.size();
    }

    @Override
    public Notification getItem(int position) {
        return mNotifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Recycled rows are reused as they are, so every field set below must be set again on each
        // call.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_clinician_notification, parent, false);
        }
        Notification notification = getItem(position);
        ((TextView) view.findViewById(R.id.title)).setText(notification.message);
        TextView subtitle = (TextView) view.findViewById(R.id.subtitle);
        if (notification.secondsAgo == null) {
            subtitle.setVisibility(View.GONE);
        } else {
            // Relative to the epoch, a date -secondsAgo seconds away reads as "N ago".
            subtitle.setVisibility(View.VISIBLE);
            // With secondsAgo 120, the date is -120000 ms, two minutes before the epoch reference,
            // and is formatted as a past time.
            subtitle.setText(new PrettyTime(new Date(0)).format(new Date(-1000L * notification.secondsAgo)));
        }
        return view;
    }
}

package com.teldatia.meetingFinder;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.teldatia.R;

/**
 * Draws each meeting as a bubble in its program's colour showing its time. Two or more meetings
 * in one place would hide each other, so any group of two or more is drawn as a cluster.
 */
public class MeetingClusterRenderer extends DefaultClusterRenderer<MeetingClusterItem> {
    private final IconGenerator mIconGenerator;

    public MeetingClusterRenderer(Context context, GoogleMap map, ClusterManager<MeetingClusterItem> clusterManager) {
        super(context, map, clusterManager);
        mIconGenerator = new IconGenerator(context);
        mIconGenerator.setTextAppearance(R.style.amu_Bubble_TextAppearance_Light);
        setMinClusterSize(2);
    }

    @Override
    protected void onBeforeClusterItemRendered(MeetingClusterItem item, MarkerOptions markerOptions) {
        mIconGenerator.setColor(item.getColor());
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(mIconGenerator.makeIcon(item.getTime())));
    }
}

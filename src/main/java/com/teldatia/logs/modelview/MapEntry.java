/*
 * Map section that draws a red circle of a given radius around a latitude and longitude and zooms
 * the camera to fit it. findViews must run before bind, since it locates the SupportMapFragment
 * that bind asks for the map. When the map is ready, bind removes any earlier circle and turns on
 * the my-location layer only if fine location is granted. It then draws the circle and, once the
 * map has loaded, animates the camera to the circle's bounds with padding.
 */
package com.teldatia.logs.modelview;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.teldatia.R;
import com.teldatia.placesToAvoid.PlacesToAvoidHelper;

public class MapEntry implements Entry {

    private FragmentActivity mFragmentActivity;
    private SupportMapFragment mMapFragment;
    /**
     * Latitude and longitude are boxed and are unboxed into a LatLng in bind, so they must be
     * non-null by then.
     */
    protected Float mLat;
    protected Float mLong;

    /**
     * Pixels left between the circle's bounds and the map edges when the camera fits it.
     */
    private static final int MAP_PADDING_PX = 200;

    /**
     * Used as the circle's radius in meters.
     */
    protected int mDistanceInMeters;
    /**
     * Held so that a repeated bind removes the previous circle instead of stacking a second one.
     */
    private Circle mLocationCircle;

    public MapEntry(FragmentActivity fragmentActivity, Float lat, Float lng, int meters) {
        mFragmentActivity = fragmentActivity;
        mLat = lat;
        mLong = lng;
        mDistanceInMeters = meters;
    }

    private Context getContext() {
        return mFragmentActivity;
    }

    @Override
    public void bind() {
        final LatLng center = new LatLng(mLat, mLong);
        mMapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GoogleMap googleMap) {

                if (mLocationCircle != null) {
                    mLocationCircle.remove();
                }

                // setMyLocationEnabled needs a location permission, so the layer and its button
                // are enabled only when fine location is granted.
                if (ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    googleMap.setMyLocationEnabled(true);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                }

                mLocationCircle = googleMap.addCircle(
                        new CircleOptions()
                                .center(center)
                                .radius(mDistanceInMeters)
                                .strokeColor(getContext().getResources().getColor(R.color.red))
                                .fillColor(getContext().getResources().getColor(R.color.translucent_red)));

                // The bounds are taken from the drawn circle, so the whole radius plus
                // MAP_PADDING_PX fits on screen.
                final CameraUpdate update = CameraUpdateFactory.newLatLngBounds(
                        PlacesToAvoidHelper.getLatLngBounds(mLocationCircle), MAP_PADDING_PX);

                // The camera moves only after the map has loaded, since a bounds-based update
                // needs the map's laid-out size.
                googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        googleMap.animateCamera(update);
                    }
                });
            }
        });
    }

    @Override
    public void findViews(View rootView) {
        // The fragment is looked up in the activity's fragment manager, not inside rootView, so
        // R.id.map_fragment must be registered there.
        mMapFragment = (SupportMapFragment) mFragmentActivity.getSupportFragmentManager()
                .findFragmentById(R.id.map_fragment);
    }

    @Override
    public Entry.Type getType() {
        return Entry.Type.MAP;
    }

    @Override
    public int getLayout() {
        return R.layout.map_entry;
    }
}

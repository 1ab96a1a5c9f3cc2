package app.dialcode.ui;

import best.name.location.buddies.stdios.Best_Search_CallActivity;

public class MapReadyListener implements com.google.android.gms.maps.OnMapReadyCallback {
    public final Best_Search_CallActivity activity;

    public MapReadyListener(final Best_Search_CallActivity searchCallActivity) {
        this.activity = searchCallActivity;
    }

    @Override
    public void onMapReady(final com.google.android.gms.maps.GoogleMap map) {
        // The map is stored on the activity before setMapType(1) is called on it.
        activity.map = map;
        activity.map.setMapType(1);
    }
}

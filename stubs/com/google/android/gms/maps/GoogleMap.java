// Stand-in for Google Maps' GoogleMap: keeps markers and camera target, and shows them as
// plain text lines in the fragment's TextView so a person can see where a marker went.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Draws no map: markers and the camera target are written as text into a TextView, unlike Google
 * Maps, which renders them on map tiles.
 */
public class GoogleMap {
    private final TextView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraUpdate camera;
    private int mapType;

    GoogleMap(TextView view) {
        this.view = view;
        refresh();
    }

    /**
     * Only stored, unlike Google Maps, which switches the tiles.
     */
    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void clear() {
        markers.clear();
        refresh();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        refresh();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
        refresh();
    }

    private void refresh() {
        StringBuilder text = new StringBuilder();
        for (Marker marker : markers) {
            String title = marker.getTitle() == null ? "Marker" : marker.getTitle();
            text.append(title).append(": ").append(format(marker.getPosition())).append('\n');
        }
        if (camera != null && camera.getTarget() != null) {
            text.append("Camera: ").append(format(camera.getTarget()))
                    .append(String.format(Locale.US, " (zoom %.1f)", camera.getZoom())).append('\n');
        }
        view.setText(text.toString().trim());
    }

    private static String format(LatLng position) {
        if (position == null) {
            return "?";
        }
        return String.format(Locale.US, "%.2f, %.2f", position.latitude, position.longitude);
    }
}

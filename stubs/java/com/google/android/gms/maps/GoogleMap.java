// Stand-in for the Google Maps SDK (not the real library): it keeps the markers and the camera
// and writes them as text into the map fragment's view.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final TextView view;
    private final List<LatLng> markers = new ArrayList<>();
    private CameraUpdate camera;

    GoogleMap(TextView view) {
        this.view = view;
    }

    public void clear() {
        markers.clear();
        show();
    }

    /**
     * Returns nothing here, unlike the SDK, which returns the added Marker.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options.getPosition());
        show();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
        show();
    }

    private void show() {
        StringBuilder text = new StringBuilder("Map:");
        for (LatLng marker : markers) {
            text.append(" marker at ").append(marker).append(';');
        }
        if (camera != null) {
            text.append(" camera at ").append(camera.target).append(" zoom ").append(camera.zoom);
        }
        view.setText(text);
    }
}

// Stand-in for the Google Maps SDK (not the real library): it draws no map. Its view is a text
// that shows the markers and the camera that its GoogleMap is given.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private OnMapReadyCallback pending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        map = new GoogleMap(view);
        deliver();
        return view;
    }

    /**
     * Hands the map to the callback later on the main thread, once the fragment's view exists.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        // Only the latest callback waits for the view here; the SDK calls every one.
        pending = callback;
        deliver();
    }

    private void deliver() {
        final OnMapReadyCallback callback = pending;
        final GoogleMap ready = map;
        if (callback == null || ready == null) {
            return;
        }
        pending = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(ready);
            }
        });
    }
}

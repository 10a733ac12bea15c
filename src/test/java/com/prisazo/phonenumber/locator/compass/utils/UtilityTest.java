/*
 * Robolectric tests of the compass Utility helpers: degree-minute-second text, temperature text,
 * icons for weather condition codes, compass direction names, and network availability taken from
 * the ConnectivityManager's active network.
 */
package com.prisazo.phonenumber.locator.compass.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prisazo.phonenumber.locator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    @Test
    public void formatsCoordinatesAndTemperature() {
        // 12.5 degrees is 12 degrees plus 0.5 × 60 = 30 minutes, with 0 seconds written with two
        // decimals.
        assertEquals("12°30'0.00\"", Utility.formatDms(12.5f));
        // 72.6 rounds to 73 and is shown with a degree sign and F. This call passes a null
        // context.
        assertEquals("73°F", Utility.formatTemperature(null, 72.6f));
    }

    @Test
    public void weatherIcons() {
        // Codes map by range. 511 breaks the rain range and gets snow, 781 gets storm despite
        // lying among the fog codes, and the unmapped 505 returns -1.
        assertEquals(R.drawable.ic_storm, Utility.getIconResourceForWeatherCondition(200));
        assertEquals(R.drawable.ic_light_rain, Utility.getIconResourceForWeatherCondition(321));
        assertEquals(R.drawable.ic_rain, Utility.getIconResourceForWeatherCondition(520));
        assertEquals(R.drawable.ic_snow, Utility.getIconResourceForWeatherCondition(511));
        assertEquals(R.drawable.ic_fog, Utility.getIconResourceForWeatherCondition(701));
        assertEquals(R.drawable.ic_storm, Utility.getIconResourceForWeatherCondition(781));
        assertEquals(R.drawable.ic_clear, Utility.getIconResourceForWeatherCondition(800));
        assertEquals(R.drawable.ic_light_clouds, Utility.getIconResourceForWeatherCondition(801));
        assertEquals(R.drawable.ic_cloudy, Utility.getIconResourceForWeatherCondition(804));
        assertEquals(-1, Utility.getIconResourceForWeatherCondition(505));
    }

    @Test
    public void compassDirections() {
        assertEquals("N", Utility.getDirectionText(0));
        assertEquals("E", Utility.getDirectionText(90));
        // 337.5 is the first angle named N, so NW ends just below it. A negative angle gives "".
        assertEquals("NW", Utility.getDirectionText(337.4f));
        assertEquals("N", Utility.getDirectionText(337.5f));
        assertEquals("", Utility.getDirectionText(-1));
    }

    @Test
    public void networkFollowsActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network counts as available only while the active NetworkInfo is connected. A
        // disconnected or null active network gives false.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(Utility.isNetworkAvailable(context));
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(Utility.isNetworkAvailable(context));
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(Utility.isNetworkAvailable(context));
    }
}

package com.prisazo.phonenumber.locator.compass.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.prisazo.phonenumber.locator.R;

import java.util.Locale;

public class Utility {

    private static final String TAG = "Utility";

    /***
     * This method is used to return the latitude , longitude as per the degree, minute , second
     *
     * @param longOrLat longitude or latitude value
     */
    public static String formatDms(float longOrLat) {

        // Casting truncates toward zero, so a negative input keeps its sign on every part. For
        // example, 12.5 gives 12°30'0.00".
        long degrees = (long) longOrLat;
        long minutes = (long) ((longOrLat - degrees) * 60.0f);
        // The seconds are whatever remains after removing whole degrees and minutes. For example,
        // 12.51 gives 12°30'36.00", subject to float rounding.
        float seconds = ((longOrLat - degrees) - (minutes / 60.0f)) * 3600.0f;

        // Locale.US keeps the decimal point as '.' regardless of the device locale.
        return String.format(Locale.US, "%d°%d'%.2f\"", degrees, minutes, seconds);
    }

    @DrawableRes
    public static int getIconResourceForWeatherCondition(int condition) {
        DLog.d(TAG, "getIconResourceForWeatherCondition() called with: " +
                "weatherId = [" + condition + "]");
        // Based on weather code data for Open Weather Map.
        if (condition >= 200 && condition <= 232) {
            return R.drawable.ic_storm;
        } else if (condition >= 300 && condition <= 321) {
            return R.drawable.ic_light_rain;
        } else if (condition >= 500 && condition <= 504) {
            return R.drawable.ic_rain;
        } else if (condition == 511) {
            return R.drawable.ic_snow;
        } else if (condition >= 520 && condition <= 531) {
            return R.drawable.ic_rain;
        } else if (condition >= 600 && condition <= 622) {
            return R.drawable.ic_snow;
        } else if (condition >= 701 && condition < 761) {
            return R.drawable.ic_fog;
        } else if (condition >= 761 && condition <= 781) {
            return R.drawable.ic_storm;
        } else if (condition == 800) {
            return R.drawable.ic_clear;
        } else if (condition == 801) {
            return R.drawable.ic_light_clouds;
        } else if (condition >= 802 && condition <= 804) {
            return R.drawable.ic_cloudy;
        }
        // Codes outside every range return -1, which is not a valid drawable id, so callers must
        // check for it before using the result.
        return -1;
    }

    /**
     * This method is used to format the temperature in Fahrenheit
     * @param fahrenheit temperature value
     * @return temperature in Fahrenheit with (°) symbol
     */
    public static String formatTemperature(Context context, float fahrenheit) {
        // The context parameter is unused. The value is rounded to whole degrees, so 72.6 prints
        // as 73°F.
        return String.format(Locale.US, "%.0f°F", fahrenheit);
    }
    /**
     * This method is used to check that the mobile is connected to internet or not
     *
     * @param context application context
     * @return getting status of internet connection
     */
    public static boolean isNetworkAvailable(@NonNull Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, and that case
        // reports false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Returns the compass direction for the given azimuth.
     * @param azimuth The azimuth in degrees.
     * @return The direction abbreviation, or an empty string if the azimuth is out of range.
     */
    public static String getDirectionText(float azimuth) {
        // Each sector is 45° wide and centred on its heading. North wraps around and covers both
        // [0, 22.5) and from 337.5 upward.
        if (azimuth >= 0 && azimuth < 22.5) {
            return "N";
        }
        if (azimuth >= 22.5 && azimuth < 67.5) {
            return "NE";
        }
        if (azimuth >= 67.5 && azimuth < 112.5) {
            return "E";
        }
        if (azimuth >= 112.5 && azimuth < 157.5) {
            return "SE";
        }
        if (azimuth >= 157.5 && azimuth < 202.5) {
            return "S";
        }
        if (azimuth >= 202.5 && azimuth < 247.5) {
            return "SW";
        }
        if (azimuth >= 247.5 && azimuth < 292.5) {
            return "W";
        }
        if (azimuth >= 292.5 && azimuth < 337.5) {
            return "NW";
        }
        if (azimuth >= 337.5) {
            return "N";
        }
        // Only reached for negative values or NaN. Inputs of 360 or more still return "N".
        return "";
    }
}

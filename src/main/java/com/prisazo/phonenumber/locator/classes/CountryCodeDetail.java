/*
 * Immutable record of one country: display name, ISO short name, dialling code, map latitude and
 * longitude, and a flag drawable. Utils.getCountryCode builds each one from a line of the country
 * table, always passing a null flag.
 */
package com.prisazo.phonenumber.locator.classes;

import android.graphics.drawable.Drawable;

public class CountryCodeDetail {
    private String countryName;
    private String countryShortName;
    /**
     * Dialling code stored without its plus sign, e.g. 91. The screen adds "+" when it shows the
     * code, as in "IN  +91".
     */
    private int countryCode;
    private double latitude;
    private double longitude;
    private Drawable flag;

    public CountryCodeDetail(String countryName, String countryShortName, int countryCode,
                             double latitude, double longitude, Drawable flag) {
        this.countryName = countryName;
        this.countryShortName = countryShortName;
        this.countryCode = countryCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.flag = flag;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryShortName() {
        return countryShortName;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Drawable getFlag() {
        return flag;
    }
}

package com.prisazo.phonenumber.locator;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

/**
 * Keeps the last picked country in private shared preferences and tells the device's default
 * country.
 */
public class SaveValue {
    /**
     * Both keys live in the same "SaveValue" file, so renaming a key makes a country saved under
     * the old name unreadable.
     */
    private final String lastCountryCode = "lastCountryCode";
    private final String lastCountryName = "lastCountryName";
    private SharedPreferences pref;

    public SaveValue(Context context) {
        pref = context.getSharedPreferences("SaveValue", Context.MODE_PRIVATE);
    }

    public String getLastCountryCode() {
        return pref.getString(lastCountryCode, "");
    }

    public void setLastCountryCode(String code) {
        // commit() writes before it returns, so a launch right after already reads the new code;
        // its boolean result is ignored.
        pref.edit().putString(lastCountryCode, code).commit();
    }

    public String getLastCountryName() {
        return pref.getString(lastCountryName, "");
    }

    public void setLastCountryName(String name) {
        pref.edit().putString(lastCountryName, name).commit();
    }

    /**
     * The device's country as an ISO region code, e.g. "US".
     */
    public String getDefaultCountryName() {
        return Locale.getDefault().getCountry();
    }

    /**
     * The default country's dialling code as text, e.g. "1".
     */
    public String getDefaultCountry() {
        // libphonenumber gives 0 for a region it does not know, such as an empty locale country,
        // so this can return "0".
        return String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(getDefaultCountryName()));
    }
}

/*
 * Loads the country table from an app asset, finds a saved contact's display name for a phone
 * number through the contacts provider, and formats today's date as day-month-year text. The
 * public countryCodeDetailList holds the parsed table for screens to share.
 */
package com.prisazo.phonenumber.locator;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

import com.prisazo.phonenumber.locator.classes.CountryCodeDetail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Utils {
    private static final String TAG = "Utils";
    /**
     * Every country libphonenumber supports, one a line sorted by name:
     * name,ISO short name,dialling code,latitude,longitude.
     */
    private static final String COUNTRY_FILE = "countries.csv";

    /**
     * Starts empty; MainActivity fills it once from the data file.
     */
    public static List<CountryCodeDetail> countryCodeDetailList = new ArrayList<>();

    /**
     * Each line is split on commas and must have at least five fields: an integer third field and
     * decimal fourth and fifth. A country name containing a comma would shift every later field.
     */
    public static List<CountryCodeDetail> getCountryCode(Context context) {
        List<CountryCodeDetail> countries = new ArrayList<>();
        // Try-with-resources closes the reader on both normal and failing paths. Reading as UTF-8
        // keeps accented country names intact.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(COUNTRY_FILE), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split(",");
                countries.add(new CountryCodeDetail(fields[0], fields[1], Integer.parseInt(fields[2]),
                        Double.parseDouble(fields[3]), Double.parseDouble(fields[4]), null));
            }
        } catch (IOException e) {
            // Only IOException is caught. The rows read before the failure are still returned, so
            // a missing asset gives an empty list.
            Log.e(TAG, "getCountryCode: " + COUNTRY_FILE + " could not be read", e);
        }
        return countries;
    }

    /**
     * Returns the display name of the saved contact with this number, or "" when there is none.
     */
    public static String contactExists(Context context, String number) {
        // Uri.encode escapes '+' and spaces, so the whole number stays one path segment of the
        // PhoneLookup filter URI.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        // A null cursor is treated the same as "no contact".
        if (cursor == null) {
            return "";
        }
        try {
            // Only the first match's name is used, and the finally block closes the cursor even
            // when reading it throws.
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }

    public static String getCurrentDate() {
        // Locale.US keeps the digits ASCII on any device. The block-list test compares stored
        // dates against this same text.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }
}

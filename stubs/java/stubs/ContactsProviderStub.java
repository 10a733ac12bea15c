// Stand-in for the device's contacts provider (ContactsContract.AUTHORITY), which Robolectric
// lacks: it keeps the contacts that a run or a test inserts (PhoneLookup.DISPLAY_NAME and
// PhoneLookup.NUMBER, at any of its URIs) and answers PhoneLookup queries by number.
// Register it with Robolectric.setupContentProvider(ContactsProviderStub.class, ContactsContract.AUTHORITY).
package stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsProviderStub extends ContentProvider {
    private final List<String[]> contacts = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        contacts.add(new String[]{values.getAsString(PhoneLookup.DISPLAY_NAME), values.getAsString(PhoneLookup.NUMBER)});
        return Uri.withAppendedPath(uri, String.valueOf(contacts.size()));
    }

    /**
     * Matches only on the URI's last segment and ignores selection, selectionArgs and sortOrder,
     * which the device's contacts provider applies.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (projection == null) {
            projection = new String[]{PhoneLookup.DISPLAY_NAME, PhoneLookup.NUMBER};
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        String number = uri.getLastPathSegment();
        for (String[] contact : contacts) {
            if (PhoneNumberUtils.compare(contact[1], number)) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = PhoneLookup.NUMBER.equals(projection[i]) ? contact[1] : contact[0];
                }
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Removes nothing and always reports zero rows, unlike the device's contacts provider.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Changes nothing and always reports zero rows, unlike the device's contacts provider.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

/*
 * Robolectric tests that drive MainActivity only through its views and check the texts,
 * visibilities, toasts and started intents that result. The helpers launch an activity with an
 * optional selectedContact extra, type a number and press the keyboard's search action, then
 * advance the main looper so posted work finishes. Every test registers a stub contacts provider
 * first, so contact lookups and inserts go to it. Shared preferences and the block-list database
 * persist across launches within one test, which is what the restore, ads and relaunch checks
 * depend on.
 */
package com.prisazo.phonenumber.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.prisazo.phonenumber.locator.classes.AppPurchasesPrefs;
import com.prisazo.phonenumber.locator.classes.BlockContactDetail;
import com.prisazo.phonenumber.locator.other.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubs.ContactsProviderStub;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String NUMBER = "+14155552671";
    private Application app;
    private MainActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The stub must be registered before any activity starts, because MainActivity and
        // Utils.contactExists query ContactsContract.AUTHORITY.
        Robolectric.setupContentProvider(ContactsProviderStub.class, ContactsContract.AUTHORITY);
    }

    /**
     * A null argument leaves the extra out entirely. lookupErrors shows that an empty-string extra
     * behaves differently from a missing one.
     */
    private MainActivity launch(String selectedContact) {
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(app, MainActivity.class);
        if (selectedContact != null) {
            intent.putExtra("selectedContact", selectedContact);
        }
        // setup() runs create, start and resume. The idle() call afterwards lets work the activity
        // posted during startup run before the assertions.
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private void search(String number) {
        EditText field = activity.findViewById(R.id.numberEditText);
        field.setText(number);
        // Calling onEditorAction with IME_ACTION_SEARCH triggers the same listener as the
        // keyboard's search key, without needing a real keyboard.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    private static void idle() {
        // Runs every main-looper task due within the next two seconds, including delayed ones such
        // as the picker's filtering. Assertions that follow a text change depend on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void saveContact(String name, String number) {
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.PhoneLookup.DISPLAY_NAME, name);
        contact.put(ContactsContract.PhoneLookup.NUMBER, number);
        // Rows go into the stub provider with display-name and number columns. A later PhoneLookup
        // by that number then returns the name.
        app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact);
    }

    @Test
    public void startShowsDefaultCountry() {
        launch(null);
        // Relies on Robolectric's default US locale: SaveValue gives the region "US", and
        // libphonenumber gives it code 1.
        assertEquals("US +1", text(R.id.countryCodeList));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.inputNumberLayout).getVisibility());
    }

    @Test
    public void adsShowUntilPurchaseStored() {
        assertEquals(View.VISIBLE, launch(null).findViewById(R.id.adView).getVisibility());
        // The stored product id is read on the next launch, so only the second launch hides the ad
        // view.
        new AppPurchasesPrefs(app).setProductId("remove_ads");
        assertEquals(View.GONE, launch(null).findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void countryPickerFiltersPicksAndRestores() {
        launch(null);
        EditText field = activity.findViewById(R.id.numberEditText);
        // The number is typed before the country is picked, so the search at the end uses the
        // newly picked code.
        field.setText("9876543210");
        activity.findViewById(R.id.countryCodeList).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.recycleView);
        EditText filter = dialog.findViewById(R.id.searchEditText);
        // With the filter empty, the picker lists the whole table that MainActivity loaded into
        // Utils.countryCodeDetailList.
        assertEquals(Utils.countryCodeDetailList.size(), rows.getAdapter().getItemCount());

        filter.setText("ind");
        idle();
        // "ind" matches exactly two names, India and Indonesia. The two asserts below check their
        // rows in that order.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("India", ((TextView) rows.getChildAt(0).findViewById(R.id.countryName)).getText().toString());
        assertEquals("Indonesia", ((TextView) rows.getChildAt(1).findViewById(R.id.countryName)).getText().toString());

        // Tapping the cross empties the filter text, and the list grows back to the full table.
        dialog.findViewById(R.id.cross).performClick();
        idle();
        assertEquals("", filter.getText().toString());
        assertEquals(Utils.countryCodeDetailList.size(), rows.getAdapter().getItemCount());

        filter.setText("ind");
        idle();
        rows.getChildAt(0).performClick();
        // Picking India sets the label to the short name, two spaces, then "+91", and closes the
        // dialog.
        assertEquals("IN  +91", text(R.id.countryCodeList));
        assertFalse(dialog.isShowing());
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(": +91", text(R.id.countryCode));

        // A new activity shows India again, so the pick is read back from storage rather than from
        // the default locale.
        launch(null);
        assertEquals("IN  +91", text(R.id.countryCodeList));
        search("12");
        // With a picked country, a too-short number reveals the example-number panel. Note its
        // different spacing, "+ 91".
        assertEquals(View.VISIBLE, activity.findViewById(R.id.exampleNumberLayout).getVisibility());
        assertEquals("IN  + 91", text(R.id.exampleCode));
        search("9876543210");
        assertEquals(": +91", text(R.id.countryCode));
        assertEquals("MOBILE", text(R.id.numType));
    }

    @Test
    public void lookupShowsDetailsContactAndMap() {
        launch(null);
        // Typed without a plus sign, the number is read with the default code +1 and shown as the
        // E.164 string NUMBER.
        search("4155552671");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.detailView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.firstView).getVisibility());
        assertEquals(NUMBER, text(R.id.phoneNumber));
        assertEquals("Add", text(R.id.addText));
        assertEquals(": +1", text(R.id.countryCode));
        assertEquals(": 4155552671", text(R.id.nationalCode));
        assertEquals(": (415) 555-2671", text(R.id.nationalFormate));
        assertEquals(": +1 415-555-2671", text(R.id.internationalFormate));
        assertEquals("FIXED_LINE_OR_MOBILE", text(R.id.numType));
        // Expects the map marker and camera at the same point with zoom 4.0.
        assertEquals("San Francisco, CA", text(R.id.numCountry));
        assertEquals("Map: marker at (38.0, -97.0); camera at (38.0, -97.0) zoom 4.0", text(R.id.map));
        search("+80012345678");
        // Expects a non-geographic toll-free number to be typed TOLL_FREE and to place no marker.
        assertEquals("TOLL_FREE", text(R.id.numType));
        assertFalse(text(R.id.map).contains("marker"));

        saveContact("Ann Lee", "4155552671");
        // Relaunches after saving the contact so the new lookup sees it. The title then shows the
        // contact's name, and the button reads "Edit" instead of "Add".
        launch(null);
        search("4155552671");
        assertEquals("Ann Lee", text(R.id.phoneNumber));
        assertEquals("Edit", text(R.id.addText));
    }

    @Test
    public void lookupOnLaunch() {
        // A non-null selectedContact extra looks the number up straight away and hides the input
        // row. The spaces in the extra are accepted.
        launch("+44 7400 123456");
        assertEquals(View.GONE, activity.findViewById(R.id.inputNumberLayout).getVisibility());
        assertEquals("Three", text(R.id.numNetwork));
        assertEquals("MOBILE", text(R.id.numType));
        assertEquals("United Kingdom", text(R.id.numCountry));
        assertTrue(text(R.id.map).contains("marker at (54.0, -2.0)"));
    }

    @Test
    public void lookupErrors() {
        launch(null);
        ((EditText) activity.findViewById(R.id.numberEditText)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Enter Number!", ShadowToast.getTextOfLatestToast());
        search("12");
        // The toast shows the parse error's type name. Under the default country the example panel
        // stays hidden.
        assertEquals("TOO_SHORT", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.exampleNumberLayout).getVisibility());
        search("1234567890");
        // "1234567890" parses with +1 but is not a valid number, so the detail view stays hidden.
        assertEquals("Invalid Formate", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.detailView).getVisibility());

        // An empty extra leaves the country label as "Code". A later search then asks for a
        // country code instead of looking the number up.
        launch("");
        assertEquals("Code", text(R.id.countryCodeList));
        search("4155552671");
        assertEquals("Selected Country Code", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void actionsOnNumberFound() {
        launch(null);
        search("4155552671");
        activity.findViewById(R.id.call).performClick();
        // Tapping call first requests CALL_PHONE. The test answers the request itself through
        // onRequestPermissionsResult.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CALL_PHONE, asked[0]);
        activity.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Allow For Making Call", ShadowToast.getTextOfLatestToast());
        // The shadow application is granted the permission as well, so any permission check made
        // after the callback also passes.
        shadowOf(app).grantPermissions(asked);
        // Drops intents started earlier, so the next started activity is the call.
        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + NUMBER, call.getDataString());

        activity.findViewById(R.id.sms).performClick();
        assertEquals("sms:" + NUMBER, shadowOf(activity).getNextStartedActivity().getDataString());

        // With no saved contact, the edit button starts insert-or-edit on a contact item, carrying
        // the number as the phone extra.
        activity.findViewById(R.id.edit).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, add.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_ITEM_TYPE, add.getType());
        assertEquals(NUMBER, add.getStringExtra(ContactsContract.Intents.Insert.PHONE));

        // Once the number is saved as a contact and searched again, the same button starts a plain
        // insert on raw contacts. That intent carries the contact's name and the number.
        saveContact("Ann Lee", NUMBER);
        search("4155552671");
        activity.findViewById(R.id.edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, edit.getAction());
        assertEquals(ContactsContract.RawContacts.CONTENT_TYPE, edit.getType());
        assertEquals("Ann Lee", edit.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals(NUMBER, edit.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void blockListStoresChecksAndDeletes() {
        launch(null);
        search("4155552671");
        activity.findViewById(R.id.block).performClick();
        // Expects a toast reading the E.164 number followed by " Add To Block List".
        assertEquals(NUMBER + " Add To Block List", ShadowToast.getTextOfLatestToast());

        DBHelper db = new DBHelper(app);
        List<BlockContactDetail> blocked = db.getBlockList();
        assertEquals(1, blocked.size());
        assertEquals(NUMBER, blocked.get(0).getNumber());
        // A number with no saved contact is stored with the number itself as its name.
        assertEquals(NUMBER, blocked.get(0).getName());
        assertEquals(Utils.getCurrentDate(), blocked.get(0).getCurrentDate());
        assertTrue(db.isBlackListed(NUMBER));
        // A number differing only in its last digit is not reported as blocked.
        assertFalse(db.isBlackListed("+14155552672"));

        db.delete(NUMBER);
        // After delete, the list is empty and the number is no longer reported as blocked.
        assertTrue(db.getBlockList().isEmpty());
        assertFalse(db.isBlackListed(NUMBER));
    }
}

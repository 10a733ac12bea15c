/*
 * Runs MainActivity under Robolectric as a scripted session. System properties, read once per
 * step, choose the steps, and the steps always run in one fixed order: save a contact, launch,
 * type, pick a country, search, tap views, relaunch. After each step print advances the main
 * looper and then writes out every shown non-empty text, the latest toast and every newly started
 * activity. The activity field holds the current instance, and launch replaces it, so each later
 * step acts on the newest activity.
 */
package com.prisazo.phonenumber.locator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.ContactsProviderStub;

/**
 * The start command's host (not a test): launches MainActivity under Robolectric as the launcher
 * does and prints what the screen shows after each step. Steps, from the command line:
 * -DselectedContact=NUMBER launches with that extra; -Dcontact=NAME first saves -Dnumber as a
 * contact; -Dtype=NUMBER types it without searching; -Dcountry=TEXT taps the country label,
 * types TEXT into the picker's search field, taps the cross, types TEXT again and taps the first
 * country shown;
 * -Dnumber=NUMBER types it and presses search; -Dtap=call,sms,edit,block taps those; -Dgrant=false
 * refuses the call permission; -Drestart=true starts MainActivity once more.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private Activity activity;

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        // The stub provider has to be registered before the contact insert below and before
        // MainActivity queries contacts.
        Robolectric.setupContentProvider(ContactsProviderStub.class, ContactsContract.AUTHORITY);
        String number = System.getProperty("number");
        if (System.getProperty("contact") != null) {
            ContentValues contact = new ContentValues();
            contact.put(ContactsContract.PhoneLookup.DISPLAY_NAME, System.getProperty("contact"));
            // The contact's number comes from -Dnumber. Without that property, the NUMBER column
            // is stored as null.
            contact.put(ContactsContract.PhoneLookup.NUMBER, number);
            app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact);
        }
        launch();
        EditText field = activity.findViewById(R.id.numberEditText);
        String typed = System.getProperty("type");
        // Typing happens before the country step, so a picked country applies to this text when
        // search is pressed.
        if (typed != null) {
            field.setText(typed);
        }
        String country = System.getProperty("country");
        if (country != null) {
            view("countryCodeList").performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog's decor view is passed to print so the dump walks the picker's views
            // rather than the activity's.
            View picker = dialog.getWindow().getDecorView();
            EditText search = dialog.findViewById(R.id.searchEditText);
            print("Country picker", picker);
            search.setText(country);
            print("Country picker after typing \"" + country + "\"", picker);
            dialog.findViewById(R.id.cross).performClick();
            print("Country picker after tapping the cross", picker);
            search.setText(country);
            print("Country picker after typing \"" + country + "\" again", picker);
            ((RecyclerView) dialog.findViewById(R.id.recycleView)).getChildAt(0).performClick();
            print("After tapping the first country shown", activity.getWindow().getDecorView());
        }
        // The search is skipped when the input field isn't shown, as happens after launching with
        // selectedContact. An empty -Dnumber presses search on whatever text the field already
        // holds.
        if (number != null && field.isShown()) {
            if (!number.isEmpty()) {
                field.setText(number);
            }
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            print("After searching " + number, activity.getWindow().getDecorView());
        }
        // With no -Dtap, splitting "" yields one empty name, which the check below skips.
        for (String id : System.getProperty("tap", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            if (!view(id).isShown()) {
                System.out.println("== " + id + " is not shown ==");
                continue;
            }
            // The last permission request is compared by identity before and after the click, so
            // only a request made by this tap is answered.
            Object before = shadowOf(activity).getLastRequestedPermission();
            view(id).performClick();
            if (shadowOf(activity).getLastRequestedPermission() != before) {
                String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
                // Any value other than the literal "false", including no value, grants the
                // permission.
                boolean grant = !"false".equals(System.getProperty("grant"));
                System.out.println("Permission asked: " + String.join(", ", asked) + (grant ? " (granted)" : " (refused)"));
                if (grant) {
                    shadowOf(app).grantPermissions(asked);
                }
                // The result is delivered with request code 0 and a single grant entry, as
                // MainActivityTest also does.
                activity.onRequestPermissionsResult(0, asked, new int[]{grant
                        ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
            }
            print("After tapping " + id, activity.getWindow().getDecorView());
        }
        // Boolean.getBoolean is true only when the "restart" property equals "true", ignoring
        // case.
        if (Boolean.getBoolean("restart")) {
            launch();
        }
    }

    private void launch() {
        // Adds the launcher category to match how the launcher starts the app.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (System.getProperty("selectedContact") != null) {
            intent.putExtra("selectedContact", System.getProperty("selectedContact"));
        }
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        print("MainActivity started", activity.getWindow().getDecorView());
    }

    private View view(String idName) {
        // View ids are resolved from their resource names at run time. getIdentifier returns 0 for
        // an unknown name.
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    private void print(String step, View root) {
        // Idles before reading, so the texts printed reflect updates the activity has posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("== " + step + " ==");
        for (TextView text : texts(root, new ArrayList<TextView>())) {
            if (text.isShown() && text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            }
        }
        // ShadowToast keeps the most recent toast, so an earlier toast is printed again in later
        // steps until a new one appears.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  Toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Pops each started intent off the queue, so each one is printed only once. Data is
        // printed when it is present, and the MIME type otherwise.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("  Started: " + started.getAction() + " " + (started.getData() != null
                    ? started.getData() : started.getType()) + (started.getExtras() != null ? " " + started.getExtras() : ""));
        }
    }

    /**
     * Walks the tree depth-first in child order, so texts print top to bottom as laid out in XML.
     * EditText and Button are TextView subclasses and are included.
     */
    private static List<TextView> texts(View view, List<TextView> found) {
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}

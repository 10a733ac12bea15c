/*
 * Robolectric tests of the two list adapters, each laid out inside a real RecyclerView so rows are
 * bound and clickable. They check what each row shows, whether checkboxes appear, and what the
 * click and check listeners report. The reported list collects every callback in order, and
 * assertions compare it against the expected sequence.
 */
package com.prisazo.phonenumber.locator.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisazo.phonenumber.locator.R;
import com.prisazo.phonenumber.locator.classes.CallLogDetail;
import com.prisazo.phonenumber.locator.classes.Contact;
import com.prisazo.phonenumber.locator.classes.ContactDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import stubs.ContactsProviderStub;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Receives every listener callback in order, as either the item object or a text summary.
     */
    private final List<Object> reported = new ArrayList<>();

    /** Lays the adapter out in a RecyclerView, as a screen would, and returns it. */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // Measuring and laying out at exactly 1000 by 1000 pixels makes the RecyclerView create
        // and bind rows, which getChildAt needs. Rows that didn't fit would have no child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static CheckBox checkBox(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.selected);
    }

    @Test
    public void contactsAdapterShowsNamesAndReports() {
        List<ContactDetails> contacts = Arrays.asList(
                new ContactDetails(new Contact("Ann Lee"), true), new ContactDetails(new Contact("Bob Roe"), false));
        ContactsAdapter adapter = new ContactsAdapter(contacts, true);
        RecyclerView list = show(adapter);
        // Expects each contact's display name in the row's contactNumber view.
        assertEquals("Ann Lee", text(list, 0, R.id.contactNumber));
        assertEquals("Bob Roe", text(list, 1, R.id.contactNumber));
        assertTrue(checkBox(list, 0).isChecked());
        assertFalse(checkBox(list, 1).isChecked());

        adapter.setOnContactItemClickListener(new ContactsAdapter.OnContactItemClickListener() {
            @Override
            public void OnCheckChange(boolean isChecked, int position) {
                reported.add(isChecked + " " + position);
            }

            @Override
            public void OnContactItemClick(ContactDetails contactDetails) {
                reported.add(contactDetails);
            }
        });
        // The row click reports the ContactDetails object itself. Checking the unchecked second
        // box reports "true 1", meaning the new state followed by the position.
        list.getChildAt(1).performClick();
        checkBox(list, 1).performClick();
        assertEquals(Arrays.asList(contacts.get(1), "true 1"), reported);
        // After reFreshData with the same list, the test expects a row click to add no further
        // report.
        adapter.reFreshData(contacts);
        list.getChildAt(0).performClick();
        assertEquals(2, reported.size());

        assertEquals(View.GONE, checkBox(show(new ContactsAdapter(contacts, false)), 0).getVisibility());
    }

    @Test
    public void logAdapterShowsCallsAndReports() {
        // LogAdapter looks each number up in contacts, so the stub provider and a saved contact
        // are needed for row 0 to show a name instead of the number.
        Robolectric.setupContentProvider(ContactsProviderStub.class, ContactsContract.AUTHORITY);
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.PhoneLookup.DISPLAY_NAME, "Ann Lee");
        contact.put(ContactsContract.PhoneLookup.NUMBER, "+14155552671");
        context.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact);
        List<CallLogDetail> calls = Arrays.asList(
                new CallLogDetail("+14155552671", CallLog.Calls.OUTGOING_TYPE, "3725",
                        new GregorianCalendar(2026, 2, 7, 15, 30).getTime(), false),
                new CallLogDetail("+442079460000", CallLog.Calls.MISSED_TYPE, "59",
                        new GregorianCalendar(2025, 11, 31).getTime(), false),
                new CallLogDetail("+33123456789", CallLog.Calls.INCOMING_TYPE, "0",
                        new GregorianCalendar(2026, 0, 1).getTime(), false));
        LogAdapter adapter = new LogAdapter(calls, true, context);
        RecyclerView list = show(adapter);

        // The expected icons follow the three rows' call types: outgoing, missed, then incoming.
        int[] icons = {R.drawable.ic_dialled, R.drawable.ic_missed, R.drawable.ic_recieved_call};
        for (int row = 0; row < icons.length; row++) {
            ImageView icon = list.getChildAt(row).findViewById(R.id.callType);
            assertEquals(icons[row], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(View.VISIBLE, checkBox(list, row).getVisibility());
        }
        assertEquals("Ann Lee", text(list, 0, R.id.phoneNumber));
        assertEquals("+442079460000", text(list, 1, R.id.phoneNumber));
        // The duration is seconds shown as hh:mm:ss: 3725 = 3600 + 2×60 + 5 gives 01:02:05, and 59
        // gives 00:00:59.
        assertEquals("01:02:05", text(list, 0, R.id.duration));
        assertEquals("00:00:59", text(list, 1, R.id.duration));
        // GregorianCalendar months count from zero, so month 2 is shown as "03" and month 11 as
        // "12" in dd-MM-yyyy.
        assertEquals("07-03-2026", text(list, 0, R.id.dateTextView));
        assertEquals("31-12-2025", text(list, 1, R.id.dateTextView));

        adapter.setCallLogItemClickListener(new LogAdapter.OnCallLogItemClickListener() {
            @Override
            public void onCheckChange(int position, boolean isChecked, String callerNumber) {
                reported.add(position + " " + isChecked + " " + callerNumber);
            }

            @Override
            public void onCallLogItemClick(CallLogDetail callLogDetail) {
                reported.add(callLogDetail);
            }
        });
        list.getChildAt(1).performClick();
        checkBox(list, 2).performClick();
        // assertSame checks that the row click hands back the very CallLogDetail from the list,
        // not a copy.
        assertSame(calls.get(1), reported.get(0));
        // The check callback reports position, new state and the row's raw number, here for the
        // third row.
        assertEquals("2 true +33123456789", reported.get(1));

        assertEquals(View.GONE, checkBox(show(new LogAdapter(calls, false, context)), 0).getVisibility());
    }
}

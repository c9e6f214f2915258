/*
 * Checks the call-block feature under Robolectric against one fake provider that serves both
 * contacts and the call log. The list test drives CallBlockListActivity through its presenter and
 * the static filterMode, binds adapter rows by hand and checks what the lock icon writes into
 * ContactHelper. The receiver test sends phone-state intents through a context whose telephony
 * service counts ended calls.
 */
package com.eltadex.phonecooler.shop.callblock.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.a.a.a_2;
import com.eltadex.phonecooler.QueryOnlyProvider;
import com.eltadex.phonecooler.R;
import com.eltadex.phonecooler.shop.callblock.CallInComingReceiver;
import com.eltadex.phonecooler.shop.callblock.manage.data.CallBlockSource;
import com.eltadex.phonecooler.shop.callblock.model.CallContact;
import com.eltadex.phonecooler.shop.callblock.model.ContactHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class CallBlockTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Static because Robolectric creates the Phonebook instances itself, so a test can reach them
     * only through shared state; it is reset to null in a finally block so other tests see no
     * photo.
     */
    private static String callerPhoto;

    /** Two contacts, and a call log with two incoming calls from one number and an outgoing call. */
    public static class Phonebook extends QueryOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // One provider class serves both authorities registered in registerPhonebook, so the
            // authority picks the table; projection, selection and sort are ignored.
            if (uri.getAuthority().equals(CallLog.AUTHORITY)) {
                MatrixCursor calls = new MatrixCursor(new String[]{CallLog.Calls.PHONE_ACCOUNT_ID, CallLog.Calls.CACHED_NAME,
                        CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.CACHED_PHOTO_URI, CallLog.Calls.DATE, CallLog.Calls.DURATION});
                // The two 333 rows differ only in photo and date, newest first; with Bob's
                // outgoing call they are the three rows behind the single call-log entry checked
                // at the end of the list test.
                calls.addRow(new Object[]{"1", null, "333", CallLog.Calls.INCOMING_TYPE, callerPhoto, 1700000000000L, 10});
                calls.addRow(new Object[]{"1", null, "333", CallLog.Calls.INCOMING_TYPE, null, 1600000000000L, 10});
                calls.addRow(new Object[]{"1", "Bob", "222", CallLog.Calls.OUTGOING_TYPE, null, 1700000000000L, 10});
                return calls;
            }
            MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI});
            contacts.addRow(new Object[]{"1", "Alice", "111", null});
            contacts.addRow(new Object[]{"2", "Bob", "222", null});
            return contacts;
        }
    }

    @Before
    public void registerPhonebook() {
        Robolectric.buildContentProvider(Phonebook.class).create(ContactsContract.AUTHORITY);
        Robolectric.buildContentProvider(Phonebook.class).create(CallLog.AUTHORITY);
    }

    /** Waits for the presenter's background load to reach the list. */
    private RecyclerView.Adapter<?> awaitList(CallBlockListActivity activity, RecyclerView.Adapter<?> previous) throws Exception {
        RecyclerView list = activity.findViewById(R.id.rvCallLockManage);
        // Sleeps 10 ms and drains the main looper, at most 200 times, until an adapter other than
        // previous is set; after about two seconds it returns whatever is set, even null or
        // previous, so a stalled load fails at the next assertion.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter() == previous); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list.getAdapter();
    }

    private String row(RecyclerView.Adapter adapter, int position, int viewId) {
        // Creates and binds a holder outside any RecyclerView, with view type 0 and a bare
        // LinearLayout as parent, so each call inflates a fresh row.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new LinearLayout(app), 0);
        adapter.onBindViewHolder(holder, position);
        if (viewId == R.id.imglockItemCallLockManage) {
            holder.itemView.findViewById(viewId).performClick();
            return null;
        }
        return ((TextView) holder.itemView.findViewById(viewId)).getText().toString();
    }

    @Test
    public void listLocksSearchesFiltersAndReadsCallLog() throws Exception {
        CallBlockListActivity activity = Robolectric.buildActivity(CallBlockListActivity.class).setup().get();
        RecyclerView.Adapter adapter = awaitList(activity, null);
        assertEquals(2, adapter.getItemCount());
        assertEquals("Alice", row(adapter, 0, R.id.tvNameItemCallLockManage));

        // Row 1 is Bob; clicking his lock stores 222 in ContactHelper, which the next line reads
        // back.
        row(adapter, 1, R.id.imglockItemCallLockManage);
        assertEquals("222", new ContactHelper(app).getItems().get(0).getPhone());

        // A reload in the same mode must still install a new adapter, or awaitList waits its full
        // two seconds.
        activity.presenter.reload();
        adapter = awaitList(activity, adapter);

        // Mode 2 now yields one row, Bob, the contact locked above.
        CallBlockListActivity.filterMode = 2;
        activity.presenter.reload();
        adapter = awaitList(activity, adapter);
        assertEquals(1, adapter.getItemCount());
        assertEquals("Bob", row(adapter, 0, R.id.tvNameItemCallLockManage));

        CallBlockListActivity.filterMode = 3;
        activity.presenter.search("ali");
        adapter = awaitList(activity, adapter);
        assertEquals(1, adapter.getItemCount());
        assertEquals("Alice", row(adapter, 0, R.id.tvNameItemCallLockManage));

        CallBlockListActivity.filterMode = 1;
        activity.presenter.search("bo");
        adapter = awaitList(activity, adapter);
        assertEquals(1, adapter.getItemCount());
        // Bob is locked at this point, so clicking his lock removes him and leaves ContactHelper
        // empty.
        row(adapter, 0, R.id.imglockItemCallLockManage);
        assertTrue(new ContactHelper(app).getItems().isEmpty());

        // The menu item switches the list to the call log: its three rows give one entry, for 333,
        // whose null cached name shows the unknown-caller string and whose phone text starts with
        // the number and a dash.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_choose_from_calllog_calllock_manage));
        adapter = awaitList(activity, adapter);
        assertEquals(1, adapter.getItemCount());
        assertEquals(app.getString(R.string.calllock_manage_unknown), row(adapter, 0, R.id.tvNameItemCallLockManage));
        assertTrue(row(adapter, 0, R.id.tvPhoneNumberItemCallLockManage).startsWith("333 - "));
    }

    /** Telephony whose hidden getITelephony hands out a call ender that counts its calls. */
    static class Telephony extends TelephonyManager {
        /**
         * Counts the calls to a() on the call enders handed out by getITelephony.
         */
        int ended;

        Telephony(Context context) {
            super(context);
        }

        /**
         * Each call makes a new a_2, but every one counts into the same ended field.
         */
        private a_2 getITelephony() {
            return new a_2() {
                @Override
                public boolean a() {
                    ended++;
                    return true;
                }
            };
        }
    }

    @Test
    public void ringingCallFromBlockedNumberIsEnded() {
        // The blocked number is stored with spaces, while the ringing number 09012345 below has
        // none and must still be ended.
        new ContactHelper(app).addContact(new CallContact("Spam", "090 123 45"));
        final Telephony telephony = new Telephony(app);
        Context context = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return TELEPHONY_SERVICE.equals(name) ? telephony : super.getSystemService(name);
            }
        };
        Intent ringing = new Intent("android.intent.action.PHONE_STATE")
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);

        // Each copy of the ringing intent gets its own number extra; 0123 is not blocked, so
        // nothing is ended.
        new CallInComingReceiver().onReceive(context, new Intent(ringing).putExtra("incoming_number", "0123"));
        assertEquals(0, telephony.ended);
        new CallInComingReceiver().onReceive(context, new Intent(ringing).putExtra("incoming_number", "09012345"));
        assertEquals(1, telephony.ended);
    }

    @Test
    public void callLogEntryShowsTheCallersPhoto() {
        callerPhoto = "content://media/external/images/media/7";
        try {
            // The icon of the first loaded entry must be the bitmap for the photo URI on the first
            // call-log row.
            assertEquals("Bitmap for " + callerPhoto, shadowOf(CallBlockSource.loadCallLog(app).get(0).getIcon()).getDescription());
        } finally {
            callerPhoto = null;
        }
    }
}

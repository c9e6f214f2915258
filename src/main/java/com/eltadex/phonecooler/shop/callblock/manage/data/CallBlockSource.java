/*
 * Reads the device's phone contacts and call log into CallContact lists, and sets the status bar
 * colour for an activity. loadPhoneContacts returns phone rows sorted by display name, each with
 * its thumbnail or a default icon, and skips rows missing an id, name, number or icon. loadCallLog
 * keeps only incoming calls, formats each call's date, and adds a number only the first time it
 * appears. With the provider's default newest-first order, the date kept for a number is that of
 * its latest incoming call. All returned entries start unblocked.
 */
package com.eltadex.phonecooler.shop.callblock.manage.data;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.eltadex.phonecooler.R;
import com.eltadex.phonecooler.shop.callblock.model.CallContact;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CallBlockSource {
    public static ArrayList<CallContact> loadPhoneContacts(Context context) {
        ArrayList<CallContact> contacts = new ArrayList<>();
        ContentResolver cr = context.getContentResolver();
        // Rows come from the phone data table, so a contact with two numbers gives two entries
        // sharing one id.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                String photoPath = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));

                Bitmap icon;
                try {
                    // A thumbnail uri is decoded into a full Bitmap; without one the default
                    // drawable's bitmap is used.
                    if (photoPath != null) {
                        icon = MediaStore.Images.Media.getBitmap(cr, Uri.parse(photoPath));
                    } else {
                        icon = ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ic_contact_default)).getBitmap();
                    }
                } catch (Exception e) {
                    // A failed decode leaves icon null, and the check below then skips that
                    // contact entirely.
                    icon = null;
                    e.printStackTrace();
                }

                if (id != null && name != null && phoneNumber != null && icon != null) {
                    contacts.add(new CallContact(id, name, phoneNumber, icon, false));
                }
            }
            cursor.close();
        }
        return contacts;
    }

    public static ArrayList<CallContact> loadCallLog(Context context) {
        ArrayList<CallContact> callLog = new ArrayList<>();
        // Formats the weekday abbreviation followed by day/month/year, using the default locale.
        SimpleDateFormat sfd = new SimpleDateFormat("EE, dd/MM/yyyy");

        Cursor managedCursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null,
                null, CallLog.Calls.DEFAULT_SORT_ORDER);

        // The phone account id column fills the CallContact id in this list.
        int idColumn = managedCursor.getColumnIndex(CallLog.Calls.PHONE_ACCOUNT_ID);
        int nameColumn = managedCursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
        int numberColumn = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
        int callTypeColumn = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
        int photoColumn = managedCursor.getColumnIndex(CallLog.Calls.CACHED_PHOTO_URI);
        int dateColumn = managedCursor.getColumnIndex(CallLog.Calls.DATE);
        managedCursor.getColumnIndex(CallLog.Calls.DURATION);

        while (managedCursor.moveToNext()) {
            // phId stays empty when reading the account column throws.
            String phId = "";

            String phoneNumber = "";
            Bitmap imageIcon;

            try {
                phId = managedCursor.getString(idColumn);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String name = managedCursor.getString(nameColumn);
            // Calls with no cached contact name get the unknown label, so they can still be listed
            // and blocked.
            if (name == null) {
                name = context.getString(R.string.calllock_manage_unknown);
            }

            phoneNumber = managedCursor.getString(numberColumn);
            try {
                // A call without a cached photo has a null uri, and gets the default icon.
                imageIcon = MediaStore.Images.Media.getBitmap(context.getContentResolver(),Uri.parse(managedCursor.getString(photoColumn)));
            } catch (Exception e) {
                imageIcon = ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ic_contact_default)).getBitmap();
                e.printStackTrace();
            }

            String callType = managedCursor.getString(callTypeColumn);
            String callDate = managedCursor.getString(dateColumn);
            // DATE holds epoch milliseconds as text, which is parsed to a long and formatted with
            // the pattern above.
            String formattedDate = sfd.format(new Date(Long.parseLong(callDate)));

            // TYPE is numeric; only INCOMING_TYPE rows are kept, and every other type falls
            // through the switch unused.
            int dircode = Integer.parseInt(callType);
            switch (dircode) {
                case CallLog.Calls.INCOMING_TYPE:
                    CallContact incomingContact = new CallContact(phId, name, phoneNumber, imageIcon, false);
                    incomingContact.setDate(formattedDate);
                    Log.d("abcde", "id : " + phId + " - " + phoneNumber);
                    boolean isExist = false;
                    // The scan compares exact phone strings against entries already kept, so the
                    // cost grows with the square of the list size.
                    if(callLog.size()>0) {
                        for (int i = 0; i < callLog.size(); i++) {
                            if (callLog.get(i).getPhone().equals(incomingContact.getPhone())) {
                                isExist = true;
                                break;
                            }
                        }
                    }
                    if(!isExist) {
                        callLog.add(incomingContact);
                    }
                    break;
            }
        }
        managedCursor.close();
        return callLog;
    }
    /**
     * Does nothing before Lollipop. Otherwise it lets the window draw the bar background, clears
     * translucent status, and applies the given colour resource.
     */
    public static void applyStatusBarColor(Activity context, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = context.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(context,color));
        }
    }
}

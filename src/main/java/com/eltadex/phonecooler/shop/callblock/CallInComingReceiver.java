/*
 * Hangs up incoming calls whose number is on the block list read through ContactHelper. Each
 * broadcast reloads the list, and only a PHONE_STATE broadcast in the ringing state that carries
 * an incoming number is checked. A stored number matches when, with its spaces removed, it equals
 * the trimmed incoming number. On a match, endCall reaches the telephony service by reflection,
 * calls it, and then writes the audio mode back.
 */
package com.eltadex.phonecooler.shop.callblock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.a.a.a_2;
import com.eltadex.phonecooler.shop.callblock.model.CallContact;
import com.eltadex.phonecooler.shop.callblock.model.ContactHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class CallInComingReceiver extends BroadcastReceiver {

    private ContactHelper blockHelper;
    private ArrayList<CallContact> blockedContacts = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The list is reloaded on every broadcast, so changes made on the manage screen apply to
        // the next ringing call without any cache.
        blockHelper = new ContactHelper(context);
        blockedContacts = blockHelper.getItems();

        String action = intent.getAction();
        Log.d("action_incoming",action);

        // With an empty block list the broadcast is ignored before any extra is read.
        if (blockedContacts.size() > 0 && action.equals("android.intent.action.PHONE_STATE")) {
            String phone_number = intent.getStringExtra("incoming_number"); //Nhận số điện thoại gọi đến
            Log.d("action_incoming",phone_number+"-"+action);

            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (phone_number != null && state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {//Khi điện thoại reng rồi so sánh
                boolean blocked = false;
                for (int i = 0; i < blockedContacts.size(); i++) { //Check theo số điện thoại đã chặn
                    // Only spaces are stripped from the stored number, so a stored "090 123 4567"
                    // matches an incoming "0901234567", but a stored number with dashes never
                    // matches.
                    if (blockedContacts.get(i).getPhone().trim().replaceAll(" ", "").equals(phone_number.trim())) {
                        blocked = true;
                        break;
                    }
                }
                if (blocked) {
                    endCall(context);
                }
            }
        }
    }
    //Hủy cuộc gọi
    private void endCall(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // getITelephony is hidden, so it is found by name on the runtime class and made
            // accessible before being invoked; any failure along the way lands in the catch and
            // the call keeps ringing.
            Class c = Class.forName(telephonyManager.getClass().getName());
            Method m = c.getDeclaredMethod("getITelephony");
            m.setAccessible(true);
            a_2 telephonyService = (a_2) m.invoke(telephonyManager);
            telephonyService.a();

            AudioManager audioManager = (AudioManager) context
                    .getSystemService(Context.AUDIO_SERVICE);
            // The current mode is written back unchanged unless getMode returned -1, in which case
            // MODE_NORMAL is set.
            int originalMode = audioManager.getMode();
            if (audioManager != null && originalMode != -1) {
                audioManager.setMode(originalMode);
            } else audioManager.setMode(AudioManager.MODE_NORMAL);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

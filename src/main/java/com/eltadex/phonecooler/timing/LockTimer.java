package com.eltadex.phonecooler.timing;

import android.content.Context;
import android.content.SharedPreferences;

public class LockTimer {

    // true once at least an hour has passed since the lock time was first stored
    public static boolean isLockExpired(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "homecooler.floating", Context.MODE_PRIVATE);
        long lockDate = sharedPref.getLong("KEY_IS_LOCK", 0L);

        if (lockDate == 0) { // not locked before, so set the new lock time
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putLong("KEY_IS_LOCK", System.currentTimeMillis());
            editor.apply(); // asynchronous

            return false;
        }

        long currentTime = System.currentTimeMillis();
        if (currentTime - lockDate >= 3600000L) {
            return true;
        }

        return false;
    }

}

package com.eltadex.phonecooler.timing;

import android.content.Context;
import android.content.SharedPreferences;

public class ScreenIdleChecker {

    // true once more than 30 minutes have passed since the screen was last on
    public static boolean isScreenIdle(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "homecooler.SETTINGS", Context.MODE_PRIVATE);
        long lastScreenOn = sharedPref.getLong("KEY_LAST_SCREEN_ON", 0L);

        if (lastScreenOn == 0) {
            return false;
        }

        long currentTime = System.currentTimeMillis();
        if (currentTime - lastScreenOn > 1800000L) {
            return true;
        }

        return false;
    }

}

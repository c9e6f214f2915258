package com.eltadex.phonecooler.homesearch;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.eltadex.phonecooler.preferences.AppPreferences;
import com.eltadex.phonecooler.receiver.CheckOpenAppReceiver;
import com.eltadex.phonecooler.timing.LockTimer;
import com.eltadex.phonecooler.timing.ScreenIdleChecker;

/**
 * Watches the screen turning on. It records the screen-on time that ScreenIdleChecker reads, sends
 * the reminder when the screen comes on after a long idle, and turns a cooled phone hot again
 * once its LockTimer lock has expired.
 */
public class HomeFlashCoolerService extends Service {

    private final BroadcastReceiver screenOnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onScreenOn();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        recordScreenOn();
    }

    void onScreenOn() {
        if (ScreenIdleChecker.isScreenIdle(this)) {
            sendBroadcast(new Intent(this, CheckOpenAppReceiver.class));
        }
        recordScreenOn();

        // The lock starts at the first check after a cooling and ends it an hour later.
        if (AppPreferences.isPhoneCool(this) && LockTimer.isLockExpired(this)) {
            AppPreferences.setPhoneCool(this, false);
            getSharedPreferences("homecooler.floating", Context.MODE_PRIVATE).edit().remove("KEY_IS_LOCK").apply();
        }
    }

    private void recordScreenOn() {
        getSharedPreferences("homecooler.SETTINGS", Context.MODE_PRIVATE).edit()
                .putLong("KEY_LAST_SCREEN_ON", System.currentTimeMillis()).apply();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOnReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

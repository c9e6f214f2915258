/*
 * Robolectric tests for the other screens, the reminder and push notifications, the screen-on
 * service, and the temperature and time helpers. Each test starts from a fresh application with
 * empty preferences and sets up what it needs through extras, preferences or shadows. It then
 * drives the code and checks views, stored values, posted notifications or sent broadcasts.
 */
package com.eltadex.phonecooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.ListView;
import android.widget.TextView;

import com.eltadex.phonecooler.activity.DeviceInfoActivity;
import com.eltadex.phonecooler.activity.LogCoolerActivity;
import com.eltadex.phonecooler.activity.OverHeatingActivity;
import com.eltadex.phonecooler.activity.SettingsActivity;
import com.eltadex.phonecooler.activity.SplashActivity;
import com.eltadex.phonecooler.activity.UpgradeProActivity;
import com.eltadex.phonecooler.homesearch.HomeFlashCoolerService;
import com.eltadex.phonecooler.model.CoolingStatus;
import com.eltadex.phonecooler.preferences.AppPreferences;
import com.eltadex.phonecooler.preferences.TemperatureHelper;
import com.eltadex.phonecooler.receiver.CheckOpenAppReceiver;
import com.eltadex.phonecooler.receiver.CustomFirebaseMessagingService;
import com.eltadex.phonecooler.util.CoolingHistory;
import com.eltadex.phonecooler.util.DeviceInfo;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The application context used to read and write preferences and to build intents and
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void coolingEndsHotStateAndShowsInHistory() {
        Intent intent = new Intent(app, OverHeatingActivity.class).putExtra("temperature", "98.6°F")
                .putExtra("cpu_percent", 30).putExtra("ram_percent", 55);
        OverHeatingActivity overHeating = Robolectric.buildActivity(OverHeatingActivity.class, intent).setup().get();
        assertEquals("98.6°F", ((TextView) overHeating.findViewById(R.id.tvTemp)).getText().toString());
        assertEquals("RAM 55%", ((TextView) overHeating.findViewById(R.id.tvRAM)).getText().toString());
        overHeating.findViewById(R.id.btnCoolDown).performClick();
        assertTrue(AppPreferences.isPhoneCool(app));
        // toCelsius turns "98.6°F" into (98.6 − 32) / 1.8 rounded to tenths, which is 37.0.
        assertEquals("37.0", CoolingHistory.getHistory(app).get(0).formatCelsius());

        LogCoolerActivity log = Robolectric.buildActivity(LogCoolerActivity.class).setup().get();
        ListView list = log.findViewById(R.id.lvItems);
        // The row uses Celsius, the default unit, and the entry was written moments earlier, so
        // its time reads Just now.
        assertEquals("37.0°C - Just now", list.getAdapter().getItem(0));
    }

    @Test
    public void emptyHistoryShowsItIsEmptyAndClearEmptiesIt() {
        LogCoolerActivity log = Robolectric.buildActivity(LogCoolerActivity.class).setup().get();
        assertEquals(0, ((ListView) log.findViewById(R.id.lvItems)).getAdapter().getCount());
        // tvEmpty must be the list's empty view, so the screen shows it when the history has no
        // entries.
        assertEquals(log.findViewById(R.id.tvEmpty), ((ListView) log.findViewById(R.id.lvItems)).getEmptyView());

        CoolingHistory.addEntry(app, new CoolingStatus(35, 0));
        CoolingHistory.addEntry(app, new CoolingStatus(33, 0));
        assertEquals(2, CoolingHistory.getHistory(app).size());
        // Two entries are written and counted before clearHistory, so the empty result shows that
        // clearing removed them.
        CoolingHistory.clearHistory(app);
        assertTrue(CoolingHistory.getHistory(app).isEmpty());
    }

    @Test
    public void deviceInfoShowsTemperatureAndProperties() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Intent intent = new Intent(app, DeviceInfoActivity.class).putExtra("cpu_temp", "36.5°C");
        DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class, intent).setup().get();
        assertEquals("36.5°C", ((TextView) info.findViewById(R.id.tvTemp)).getText().toString());
        ListView list = info.findViewById(R.id.lvItems);
        // Rows follow DeviceInfoKeys order, so these indexes fix where each key sits. Labels drop
        // the DEVICE_ prefix and turn underscores into spaces.
        assertEquals("SYSTEM NAME: Android OS", list.getAdapter().getItem(2));
        assertEquals("SYSTEM VERSION: " + Build.VERSION.RELEASE, list.getAdapter().getItem(3));
        assertEquals("NETWORK: " + DeviceInfo.getMobileNetworkType(app), list.getAdapter().getItem(9));
        assertEquals("NUMBER OF PROCESSORS: " + Runtime.getRuntime().availableProcessors(), list.getAdapter().getItem(0));
    }

    @Test
    public void settingsSwitchUnitAndNotifications() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Both switches start on, since Celsius and notifications default to true, so one click
        // each turns them off.
        settings.findViewById(R.id.swCelsius).performClick();
        settings.findViewById(R.id.swNotification).performClick();
        assertFalse(AppPreferences.isCelsius(app));
        assertFalse(AppPreferences.shouldNotify(app));
    }

    @Test
    public void unpaidSubscriptionStaysUnpaid() {
        UpgradeProActivity upgrade = Robolectric.buildActivity(UpgradeProActivity.class).setup().get();
        upgrade.findViewById(R.id.btnMonthly).performClick();
        // Expects billing_error, which only UpgradeProActivity's a(int, Throwable) callback shows,
        // and premium must stay off.
        assertEquals(upgrade.getString(R.string.billing_error), ShadowToast.getTextOfLatestToast());
        assertFalse(AppPreferences.isPremium(app));
    }

    @Test
    public void reminderPostsNotificationUnlessTurnedOff() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        new CheckOpenAppReceiver().onReceive(app, new Intent());
        // 199 is the notification id the reminder is expected to use; its content intent must open
        // SplashActivity.
        Intent open = shadowOf(shadowOf(manager).getNotification(199).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());

        // Cancelling first keeps the earlier notification from satisfying the later check, so a
        // null there means nothing new was posted.
        manager.cancelAll();
        AppPreferences.setNotify(app, false);
        new CheckOpenAppReceiver().onReceive(app, new Intent());
        assertNull(shadowOf(manager).getNotification(199));
    }

    @Test
    public void pushMessagePostsItsText() {
        CustomFirebaseMessagingService service = Robolectric.setupService(CustomFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        service.onMessageReceived(new RemoteMessage());
        // A message with no text must post nothing under id 197.
        assertNull(shadowOf(manager).getNotification(197));
        service.onMessageReceived(new RemoteMessage("Time to cool down"));
        // The notification's android.text extra must carry the message text unchanged.
        assertEquals("Time to cool down",
                shadowOf(manager).getNotification(197).extras.getCharSequence("android.text").toString());
    }

    @Test
    public void serviceRemindsAfterIdleAndExpiredLockTurnsPhoneHot() {
        HomeFlashCoolerService service = Robolectric.setupService(HomeFlashCoolerService.class);
        long now = System.currentTimeMillis();
        // Creating the service records the screen-on time, so it must fall within the last 5
        // seconds.
        assertTrue(app.getSharedPreferences("homecooler.SETTINGS", 0).getLong("KEY_LAST_SCREEN_ON", 0) >= now - 5000);

        // A last screen-on an hour back and a lock set an hour back are expected to count as an
        // idle screen and an expired lock.
        app.getSharedPreferences("homecooler.SETTINGS", 0).edit().putLong("KEY_LAST_SCREEN_ON", now - 3600000L).commit();
        AppPreferences.setPhoneCool(app, true);
        app.getSharedPreferences("homecooler.floating", 0).edit().putLong("KEY_IS_LOCK", now - 3600000L).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Idling the main looper delivers the broadcast to the service's receiver before the
        // checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The expired lock must turn the phone hot again, and the idle screen must have sent a
        // broadcast addressed to CheckOpenAppReceiver.
        assertFalse(AppPreferences.isPhoneCool(app));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(CheckOpenAppReceiver.class.getName())));
    }

    @Test
    public void temperatureRules() {
        assertEquals(98.6, TemperatureHelper.toFahrenheit(37), 0.001);
        assertEquals(32.0, TemperatureHelper.toFahrenheit(0), 0.001);
        double t = 35;
        for (int i = 0; i < 30; i++) {
            // Starting at 35, above the cool band, each step lowers the reading by up to a degree
            // and never below 33.
            t = TemperatureHelper.nextCoolTemperature(t);
        }
        assertTrue(t >= 30 && t <= 33);
        for (int i = 0; i < 30; i++) {
            // From the cool band, below 36, each step raises the reading by up to a degree, and
            // never above 36 until it is inside the hot band.
            t = TemperatureHelper.nextHotTemperature(t);
        }
        assertTrue(t >= 36 && t <= 38);
        // 37 °C is 37 × 1.8 + 32 = 98.6 °F, the same figure toFahrenheit gives above.
        assertEquals("98.6", new CoolingStatus(37, 0).formatFahrenheit());
    }

    @Test
    public void timeSinceCooledUsesTheRightUnit() {
        long now = System.currentTimeMillis();
        // 5.5 seconds is expected to read as 5 seconds, so partial units are dropped.
        assertEquals("5 seconds ago", new CoolingStatus(30, now - 5500).formatTimeSinceCooled(app));
        assertEquals("2 minutes ago", new CoolingStatus(30, now - 125000).formatTimeSinceCooled(app));
        assertEquals("3 hours ago", new CoolingStatus(30, now - 3 * 3600000L - 1000).formatTimeSinceCooled(app));
        assertEquals("2 days ago", new CoolingStatus(30, now - 2 * 86400000L - 1000).formatTimeSinceCooled(app));
        // 8 days is one week and a day and must read "1 weeks ago", with the plural kept.
        assertEquals("1 weeks ago", new CoolingStatus(30, now - 8 * 86400000L).formatTimeSinceCooled(app));
        // 60 days must read as 2 months.
        assertEquals("2 months ago", new CoolingStatus(30, now - 60 * 86400000L).formatTimeSinceCooled(app));
    }
}

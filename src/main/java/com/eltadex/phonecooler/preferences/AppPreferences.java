package com.eltadex.phonecooler.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings and state, stored in the private "app.preferences" preference file.
 */
public class AppPreferences {
    private static final String APP_PREFERENCES = "app.preferences";

    private static final String KEY_SUBSCRIBED = "KEY_SUBSCRIBED";
    private static final String KEY_PHONE_COOL = "KEY_PHONE_COOL";
    private static final String KEY_CELSIUS = "KEY_CELSIUS";
    private static final String KEY_RATE_STARS = "KEY_RATE_STARS";
    private static final String KEY_LAUNCH_COUNT = "KEY_LAUNCH_COUNT";
    private static final String KEY_NOTIFY = "KEY_NOTIFY";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Premium is an active monthly or yearly subscription, as billing last reported it.
     */
    public static boolean isPremium(Context context) {
        return preferences(context).getBoolean(KEY_SUBSCRIBED, false);
    }

    public static boolean setSubscribed(Context context, boolean val) {
        return preferences(context).edit().putBoolean(KEY_SUBSCRIBED, val).commit();
    }

    /**
     * False until the phone has been cooled, and again once the cooling lock has expired.
     */
    public static boolean isPhoneCool(Context context) {
        return preferences(context).getBoolean(KEY_PHONE_COOL, false);
    }

    public static boolean setPhoneCool(Context context, boolean val) {
        return preferences(context).edit().putBoolean(KEY_PHONE_COOL, val).commit();
    }

    public static boolean isCelsius(Context context) {
        return preferences(context).getBoolean(KEY_CELSIUS, true);
    }

    public static boolean setCelsius(Context context, boolean val) {
        return preferences(context).edit().putBoolean(KEY_CELSIUS, val).commit();
    }

    /**
     * 0 until the user has rated the app.
     */
    public static int getRateStars(Context context) {
        return preferences(context).getInt(KEY_RATE_STARS, 0);
    }

    public static boolean setRateStars(Context context, int stars) {
        return preferences(context).edit().putInt(KEY_RATE_STARS, stars).commit();
    }

    public static int getLaunchCount(Context context) {
        return preferences(context).getInt(KEY_LAUNCH_COUNT, 0);
    }

    public static boolean increaseLaunchCount(Context context) {
        return preferences(context).edit().putInt(KEY_LAUNCH_COUNT, getLaunchCount(context) + 1).commit();
    }

    /**
     * Whether reminder notifications are on; they are until the user turns them off.
     */
    public static boolean shouldNotify(Context context) {
        return preferences(context).getBoolean(KEY_NOTIFY, true);
    }

    public static boolean setNotify(Context context, boolean val) {
        return preferences(context).edit().putBoolean(KEY_NOTIFY, val).commit();
    }
}

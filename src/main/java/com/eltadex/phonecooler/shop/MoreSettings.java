/*
 * Stores two on/off switches, call blocking and private photos, in one private SharedPreferences
 * file. Each getter opens the file and reads its key with false as the default, so a fresh install
 * reports both features off. Each setter writes through commit, which saves to disk before
 * returning and reports whether the write succeeded.
 */
package com.eltadex.phonecooler.shop;

import android.content.Context;
import android.content.SharedPreferences;

public class MoreSettings {
    private static final String MORE_PREFERENCES = "more.settings";

    /**
     * These strings are the stored keys; changing them makes previously saved values unreadable
     * and resets both switches to false.
     */
    private static final String KEY_CALL_BLOCK = "KEY_CALL_BLOCK";
    private static final String KEY_PRIVATE_PHOTOS = "KEY_PRIVATE_PHOTOS";

    public static boolean isCallBlockEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(MORE_PREFERENCES, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_CALL_BLOCK, false);
    }

    public static boolean setCallBlockEnabled(Context context, boolean val) {
        SharedPreferences preferences = context.getSharedPreferences(MORE_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_CALL_BLOCK, val);
        // commit blocks the calling thread until the value is on disk; its boolean result is
        // passed back to the caller.
        return editor.commit();
    }

    public static boolean isPrivatePhotosEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(MORE_PREFERENCES, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_PRIVATE_PHOTOS, false);
    }

    public static boolean setPrivatePhotosEnabled(Context context, boolean val) {
        SharedPreferences preferences = context.getSharedPreferences(MORE_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_PRIVATE_PHOTOS, val);
        return editor.commit();
    }
}

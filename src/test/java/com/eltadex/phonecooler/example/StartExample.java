/*
 * Builds the main cooler activity from the intent the splash screen started, so it receives
 * whatever extras the splash put there. Each of the three rounds advances the main looper by 1.5 s
 * of virtual time before printing, which lets posted or delayed updates run between readings.
 */
package com.eltadex.phonecooler.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.eltadex.phonecooler.R;
import com.eltadex.phonecooler.activity.MainCoolerActivity;
import com.eltadex.phonecooler.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, run under Robolectric: launches SplashActivity, follows it to the main screen and
 * prints what that screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainCoolerActivity main = Robolectric.buildActivity(MainCoolerActivity.class, next).setup().get();
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
            System.out.println("Date: " + text(main, R.id.tvDate) + " | Temperature: " + text(main, R.id.tvTemp)
                    + " | Status: " + text(main, R.id.tvTempStatus) + " | RAM: " + text(main, R.id.tvRAM)
                    + " | CPU: " + text(main, R.id.tvCPU));
        }
    }

    private static String text(Activity activity, int id) {
        // Casts the found view to TextView, and an id missing from the layout gives a
        // NullPointerException here.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

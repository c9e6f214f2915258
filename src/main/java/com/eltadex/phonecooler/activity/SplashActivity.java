/*
 * Increments the stored launch count, starts MainCoolerActivity and finishes itself, so Back from
 * the main screen does not return here.
 */
package com.eltadex.phonecooler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.eltadex.phonecooler.preferences.AppPreferences;

/**
 * The start: counts the launch and opens the main screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferences.increaseLaunchCount(this);
        startActivity(new Intent(this, MainCoolerActivity.class));
        finish();
    }
}

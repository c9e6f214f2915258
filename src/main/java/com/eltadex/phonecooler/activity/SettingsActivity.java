/*
 * Binds two switches to AppPreferences. Each starts from the stored value and writes its new state
 * back on every toggle, so later reads of the preference see the choice.
 */
package com.eltadex.phonecooler.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

import com.eltadex.phonecooler.R;
import com.eltadex.phonecooler.preferences.AppPreferences;

/**
 * Celsius or Fahrenheit, and reminder notifications on or off.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        SwitchCompat celsiusSwitch = (SwitchCompat) findViewById(R.id.swCelsius);
        // The stored value is applied before the listener is attached, so this initial setChecked
        // does not write the preference back.
        celsiusSwitch.setChecked(AppPreferences.isCelsius(this));
        celsiusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreferences.setCelsius(SettingsActivity.this, isChecked);
            }
        });

        SwitchCompat notificationSwitch = (SwitchCompat) findViewById(R.id.swNotification);
        // Starts on unless the user has turned reminders off, since shouldNotify defaults to true.
        notificationSwitch.setChecked(AppPreferences.shouldNotify(this));
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreferences.setNotify(SettingsActivity.this, isChecked);
            }
        });
    }
}

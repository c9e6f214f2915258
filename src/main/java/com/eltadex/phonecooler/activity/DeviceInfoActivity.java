/*
 * Builds a screen from the CPU temperature text in the "cpu_temp" extra and one list row per
 * DeviceInfoKeys constant, in declaration order. Each row pairs a readable label with the value
 * DeviceInfo.getProperty returns for that key.
 */
package com.eltadex.phonecooler.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltadex.phonecooler.R;
import com.eltadex.phonecooler.model.DeviceInfoKeys;
import com.eltadex.phonecooler.util.DeviceInfo;

import java.util.ArrayList;

/**
 * Shows the CPU temperature passed in and every property that DeviceInfo reads.
 */
public class DeviceInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        ((TextView) findViewById(R.id.tvTemp)).setText(getIntent().getStringExtra("cpu_temp"));

        ArrayList<String> rows = new ArrayList<>();
        for (DeviceInfoKeys key : DeviceInfoKeys.values()) {
            // Every key name must start with "DEVICE_": the prefix is cut off and underscores
            // become spaces, so a key such as DEVICE_NUMBER_OF_PROCESSORS shows as NUMBER OF
            // PROCESSORS.
            String label = key.name().substring("DEVICE_".length()).replace('_', ' ');
            rows.add(label + ": " + DeviceInfo.getProperty(this, key));
        }
        ((ListView) findViewById(R.id.lvItems)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}

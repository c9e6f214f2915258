/*
 * Turns the stored cooling history into one text row per entry, in the unit chosen in settings.
 * The rows go into a list that falls back to an empty-state view.
 */
package com.eltadex.phonecooler.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eltadex.phonecooler.R;
import com.eltadex.phonecooler.model.CoolingStatus;
import com.eltadex.phonecooler.preferences.AppPreferences;
import com.eltadex.phonecooler.util.CoolingHistory;

import java.util.ArrayList;

/**
 * Lists each cooling with its temperature and the time since, newest first.
 */
public class LogCoolerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        ArrayList<String> rows = new ArrayList<>();
        for (CoolingStatus status : CoolingHistory.getHistory(this)) {
            String temperature = AppPreferences.isCelsius(this) ? status.formatCelsius() + "°C" : status.formatFahrenheit() + "°F";
            // Inserting each row at index 0 reverses the order CoolingHistory.getHistory returns,
            // so its last entry ends up at the top.
            rows.add(0, temperature + " - " + status.formatTimeSinceCooled(this));
        }
        ListView historyList = (ListView) findViewById(R.id.lvItems);
        // With no history the list has no rows, and tvEmpty is shown in its place.
        historyList.setEmptyView(findViewById(R.id.tvEmpty));
        historyList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}

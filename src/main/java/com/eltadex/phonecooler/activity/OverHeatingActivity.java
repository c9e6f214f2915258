/*
 * Displays the temperature text, CPU and RAM percentages sent by the caller, and a checkable list
 * of other apps' running processes. processItems and the list share positions, so the click
 * listener copies each check mark into the matching item. The cool-down button ends the background
 * processes of the checked items and stores the phone as cool. It then appends a history entry
 * converted back to Celsius from the displayed text, and closes the screen.
 */
package com.eltadex.phonecooler.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltadex.phonecooler.R;
import com.eltadex.phonecooler.model.AppProcessItem;
import com.eltadex.phonecooler.model.CoolingStatus;
import com.eltadex.phonecooler.preferences.AppPreferences;
import com.eltadex.phonecooler.util.CoolingHistory;
import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.ArrayList;

/**
 * Shows the temperature, CPU and RAM passed in and the apps running in the background. Cooling
 * ends the checked apps, marks the phone cool and records the cooling in the history.
 */
public class OverHeatingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Index i here is row i of the list; the same loop fills both, and neither is reordered.
     */
    private final ArrayList<AppProcessItem> processItems = new ArrayList<>();
    private String temperature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_heating);

        // Kept for onClick, which parses it with toCelsius, so it must be display text with a
        // degree sign, such as "98.6°F".
        temperature = getIntent().getStringExtra("temperature");
        ((TextView) findViewById(R.id.tvTemp)).setText(temperature);
        ((TextView) findViewById(R.id.tvCPU)).setText(getString(R.string.cpu) + " " + getIntent().getIntExtra("cpu_percent", 0) + "%");
        ((TextView) findViewById(R.id.tvRAM)).setText(getString(R.string.ram) + " " + getIntent().getIntExtra("ram_percent", 0) + "%");

        ArrayList<String> names = new ArrayList<>();
        for (AndroidAppProcess process : AndroidProcesses.getRunningAppProcesses()) {
            // Leaves this app's own package out, so it is neither listed nor ended.
            if (!process.getPackageName().equals(getPackageName())) {
                processItems.add(new AppProcessItem(process));
                names.add(process.getPackageName());
            }
        }
        final ListView appList = (ListView) findViewById(R.id.lvApps);
        appList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        appList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < processItems.size(); i++) {
            appList.setItemChecked(i, processItems.get(i).isChecked());
        }
        appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Runs after the list has toggled the row, so isItemChecked already holds the new
                // state.
                processItems.get(position).setChecked(appList.isItemChecked(position));
            }
        });

        findViewById(R.id.btnCoolDown).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (AppProcessItem item : processItems) {
            if (item.isChecked()) {
                activityManager.killBackgroundProcesses(item.getProcess().getPackageName());
            }
        }
        AppPreferences.setPhoneCool(this, true);
        CoolingHistory.addEntry(this, new CoolingStatus(toCelsius(temperature), System.currentTimeMillis()));
        finish();
    }

    /**
     * Reads the main screen's display text, such as "36.2°C" or "97.2°F", back as Celsius.
     */
    static double toCelsius(String displayed) {
        double value = Double.parseDouble(displayed.substring(0, displayed.indexOf('°')));
        // For "98.6°F", 98.6 − 32 = 66.6 and / 1.8 ≈ 37.0; times 10 and rounded that is 370,
        // giving 37.0. A Celsius text is returned as parsed. Text without '°' makes indexOf return
        // −1, and substring then throws.
        return displayed.endsWith("F") ? Math.round((value - 32) / 1.8 * 10) / 10.0 : value;
    }
}

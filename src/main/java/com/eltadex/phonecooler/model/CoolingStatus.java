package com.eltadex.phonecooler.model;

import android.content.Context;

import com.eltadex.phonecooler.R;

public class CoolingStatus {

    private double temperature;
    private long lastCooledMillis;

    public CoolingStatus(double temperature, long lastCooledMillis) {
        this.temperature = temperature;
        this.lastCooledMillis = lastCooledMillis;
    }

    public String formatCelsius() {
        double temp = (int) (temperature * 10);
        temp = temp / 10;
        return temp + "";
    }

    public String formatFahrenheit() {
        double temp = temperature * 1.8 + 32;
        temp = (int) (temp * 10);
        temp = temp / 10;
        return temp + "";
    }

    public String formatTimeSinceCooled(Context context) {
        long time = System.currentTimeMillis() - lastCooledMillis;

        String[] units = context.getResources().getStringArray(R.array.last_time_cooled);
        String unit = "";

        if (time >= 1000) {
            time /= 1000;

            // seconds
            unit = units[1];
            if (time >= 60) {
                time /= 60;

                // minutes
                unit = units[2];
                if (time >= 60) {
                    time /= 60;

                    // hours
                    unit = units[3];
                    if (time >= 24) {
                        time /= 24;

                        // days
                        unit = units[4];
                        if (time >= 7) {
                            time /= 7;

                            // weeks
                            unit = units[5];
                            if (time >= 4) {
                                time /= 4;

                                // months
                                unit = units[6];
                            }
                        }
                    }
                }
            }
        } else {
            // less than a second
            return units[0];
        }

        return time + unit;
    }

}

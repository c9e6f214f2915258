package com.eltadex.phonecooler.preferences;

import java.util.Random;

/**
 * Makes the next reading of the temperature series from the previous one, in Celsius with one
 * decimal. A cool phone settles between 30 and 33 degrees, a hot one between 36 and 38.
 */
public class TemperatureHelper {

    private static final Random random = new Random();

    public static double nextCoolTemperature(double current) {
        return nextTemperature(current, 30, 33);
    }

    public static double nextHotTemperature(double current) {
        return nextTemperature(current, 36, 38);
    }

    /**
     * Outside the range the reading moves up to one degree towards it; inside, it wanders by up
     * to 0.3 degrees and stays within the range.
     */
    private static double nextTemperature(double current, double min, double max) {
        double next;
        if (current < min) {
            next = Math.min(min, current + random.nextDouble());
        } else if (current > max) {
            next = Math.max(max, current - random.nextDouble());
        } else {
            next = Math.max(min, Math.min(max, current + (random.nextDouble() - 0.5) * 0.6));
        }
        return round(next);
    }

    public static double toFahrenheit(double celsius) {
        return round(celsius * 1.8 + 32);
    }

    private static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }
}

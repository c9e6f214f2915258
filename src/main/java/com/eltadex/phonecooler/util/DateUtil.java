package com.eltadex.phonecooler.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    // today's date formatted as "dd MMM, yyyy"
    public static String formatToday() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy", Locale.getDefault());
        Date todayDate = new Date();
        return sdf.format(todayDate);
    }

}

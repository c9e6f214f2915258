package com.eltadex.phonecooler.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltadex.phonecooler.model.CoolingStatus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CoolingHistory {

    public static boolean addEntry(Context context, CoolingStatus status) {
        ArrayList<CoolingStatus> history = getHistory(context);

        history.add(status);

        SharedPreferences sharedPref = context.getSharedPreferences(
                "utils.history", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("history", new Gson().toJson(history));

        return editor.commit();
    }

    public static ArrayList<CoolingStatus> getHistory(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "utils.history", Context.MODE_PRIVATE);
        String jsonHistory = sharedPref.getString("history", "");

        if (jsonHistory.equals("")) {
            return new ArrayList<>();
        }

        Type type = new TypeToken<List<CoolingStatus>>() {}.getType();
        return new Gson().fromJson(jsonHistory, type);
    }

    public static boolean clearHistory(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "utils.history", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.clear();
        return editor.commit();
    }

}

/*
 * Posts a reminder notification that opens SplashActivity when tapped, but only when
 * AppPreferences.shouldNotify allows it for this context. onReceive checks that preference first
 * and returns without building anything if it is false. Otherwise it wraps a SplashActivity intent
 * in a pending intent, builds a notification with the app name and the cool-down prompt, and posts
 * it under a fixed id.
 */
package com.eltadex.phonecooler.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.eltadex.phonecooler.R;
import com.eltadex.phonecooler.activity.SplashActivity;
import com.eltadex.phonecooler.preferences.AppPreferences;

public class CheckOpenAppReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!AppPreferences.shouldNotify(context)) {
            return;
        }

        Intent intentNotify = new Intent(context, SplashActivity.class);
        intentNotify.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets this pending intent launch the activity only once, and
        // FLAG_ACTIVITY_CLEAR_TOP above reuses a running SplashActivity instead of stacking a new
        // one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentNotify, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(context.getString(R.string.cool_down_ask));
        builder.setAutoCancel(true);
        // From Lollipop a dedicated small icon with an accent colour is used; older versions fall
        // back to the launcher icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(Color.parseColor("#00afff"));
            builder.setSmallIcon(R.drawable.ic_noti_small_cooler);
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 199 makes a new reminder replace an earlier one still on screen, and a
        // failure while posting is only logged.
        try {
            notificationManager.notify(199, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

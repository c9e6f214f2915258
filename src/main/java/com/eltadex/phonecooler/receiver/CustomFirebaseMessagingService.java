/*
 * Turns incoming Firebase Cloud Messaging messages into local notifications that open
 * SplashActivity. onMessageReceived drops messages without a notification part and passes the body
 * text to showNotification. showNotification builds and posts the notification with the same steps
 * as CheckOpenAppReceiver, differing only in the text shown and the id. Firebase calls
 * onMessageReceived for notification messages while the app is in the foreground, so this path
 * covers that case.
 */
package com.eltadex.phonecooler.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.eltadex.phonecooler.R;
import com.eltadex.phonecooler.activity.SplashActivity;

public class CustomFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A data-only message has no notification part, and so nothing to show.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        String message = remoteMessage.getNotification().getBody();

        showNotification(message);
    }

    private void showNotification(String message) {
        Intent intentNotify = new Intent(this, SplashActivity.class);
        intentNotify.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT means the tap target can be used once, so tapping a later copy of the same
        // notification relies on the new one being posted.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intentNotify, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(message);
        builder.setAutoCancel(true);
        // Lollipop and later get the dedicated small icon plus accent colour, matching the
        // reminder notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(Color.parseColor("#00afff"));
            builder.setSmallIcon(R.drawable.ic_noti_small_cooler);
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Id 197 differs from the reminder's 199, so both can show at once, while a second push
        // replaces the first push notification.
        notificationManager.notify(197, builder.build());
    }
}

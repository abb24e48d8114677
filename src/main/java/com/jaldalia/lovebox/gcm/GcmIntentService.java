/*
 * Handles an incoming push intent on a worker thread. When the extras carry a regular message, it
 * saves the notification id, text and image URL as a Message row, then plays the default
 * notification sound and posts a notification that reopens StartActivity on that message.
 * Send-error and deleted types, and empty extras, store and show nothing.
 */
package com.jaldalia.lovebox.gcm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.StartActivity;
import com.jaldalia.lovebox.database.Message;
import com.jaldalia.lovebox.util.Log;

public class GcmIntentService extends IntentService {
    private NotificationManager notificationManager;
    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);
        Log.logDebug(GcmIntentService.class.getSimpleName(), "messageType: " + messageType);
        // Assumes the intent carries an extras bundle; an empty one skips all handling.
        if (!extras.isEmpty()) {
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {

            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {

            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
              try {
                  String notificationId = extras.getString("notification_id");
                  String message = extras.getString("message");
                  String imageUrl = extras.getString("image_url");
                  Message msg = new Message();
                  // Long.valueOf throws NumberFormatException for a missing or non-numeric id such
                  // as "abc", so the catch below skips both saving and showing.
                  msg.notification_id = Long.valueOf(notificationId);
                  msg.message = message;
                  msg.image_url = imageUrl;
                  // Saved before the notification is built, so a failure while showing it does not
                  // lose the stored message.
                  msg.save();
                  showNotification(msg);
              } catch (Exception e) {
                  e.printStackTrace();
              }
            }
        }
        // Placed after the try/catch so the wake lock held for this intent is released even when
        // parsing or saving fails.
        GcmBroadcastReceiver.completeWakefulIntent(intent);

    }
    private void showNotification(Message msg) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Nothing keeps a reference to the player after start, so it is released in its own
        // completion listener.
        MediaPlayer player = MediaPlayer.create(getApplicationContext(), notificationSound);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentTitle("EventApp")
                .setContentText(msg.message);

        Intent resultIntent = new Intent(this, StartActivity.class);

        Bundle data = new Bundle();
        data.putBoolean("openMessage", true);
        data.putLong("notification_id", msg.notification_id);

        // With FLAG_UPDATE_CURRENT, an existing pending intent with the same request code has its
        // extras replaced by these.
        resultIntent.putExtras(data);
        // One request code per message, so each notification opens its own message.
        PendingIntent pi = PendingIntent.getActivity(this, (int) msg.notification_id, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pi);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the same int as the request code, so a later message with an equal id replaces this
        // notification; the cast keeps the low 32 bits, e.g. 4294967297 becomes 1.
        manager.notify((int)msg.notification_id, builder.build());
    }
}

/*
 * Runs when an event's alarm comes due and finds the event by the event_id extra, which is 0 when
 * absent. If no Event row matches, it does nothing. Otherwise it clears and saves the alarm flag,
 * shows a toast, and plays the default notification sound. It then posts a notification that opens
 * StartActivity on that event.
 */
package com.jaldalia.lovebox.alarm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.widget.Toast;

import com.jaldalia.lovebox.R;
import com.jaldalia.lovebox.StartActivity;
import com.jaldalia.lovebox.database.Event;

public class OneShotAlarm extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        long event_id = intent.getLongExtra("event_id", 0L);

        Event e = Event.findByEventId(event_id);
        if (e != null) {

            // Clearing and saving the flag marks this alarm as spent, so Event.countAlarms drops
            // by one.
            e.alarm = false;
            e.save();

            Toast.makeText(context, e.artist.name + " will be start in 15 minutes.", Toast.LENGTH_SHORT).show();

            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            MediaPlayer player = MediaPlayer.create(context.getApplicationContext(), notification);
            // The player releases itself when the sound ends, since no other code holds it.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.statusbaricon)
                    .setAutoCancel(true)
                    .setContentTitle(e.artist.name)
                    .setContentText("Event will start in 15 minutes.");

            Intent resultIntent = new Intent(context, StartActivity.class);

            Bundle bundle = new Bundle();
            // These extras are what StartActivity receives when the notification is tapped.
            bundle.putBoolean("openEvent", true);
            bundle.putLong("event_id", e.event_id);
            resultIntent.putExtras(bundle);

            // The event id, cast to int, is the request code, so each event's notification keeps
            // its own PendingIntent and opens that event.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, (int) e.event_id, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(resultPendingIntent);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The same int id is used again for the notification, so a second alarm for one event
            // replaces the shown notification instead of adding another.
            notificationManager.notify((int) e.event_id, notificationBuilder.build());

        }

    }

}

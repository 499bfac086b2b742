/*
 * Posts a high-priority notification with the given title and text that opens MainActivity when
 * tapped. From Android 8 on it first registers the channel the builder names; registering it again
 * on each call is allowed. Each call picks a random ID, so notifications usually stack rather than
 * replace one another.
 */
package app.media;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import chat.recovery.deleted.messages.status.saver.R;

import com.velrania.activity.MainActivity;

import java.util.ArrayList;
import java.util.Random;

public class NotificationHelper {
    public void showNotification(Context context, String title, String message) {

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final  Random r = new Random();
        // nextInt(61) yields 0 to 60, so IDs run from 20 to 80; two calls that draw the same ID
        // make the later notification replace the earlier one.
        int notificationId = r.nextInt(61) + 20;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26; on older versions the channel ID given to the
            // builder is ignored.
            NotificationChannel channel = new NotificationChannel("Watcher_ID_Restore", "Watcher_ID_0101", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder ncompat =
                new NotificationCompat.Builder(context, "Watcher_ID_Restore")
                        .setSmallIcon(R.drawable.ic_outline_delete_24)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH);

        // Tapping the notification opens MainActivity in a new task
        Intent resultIntent = new Intent(context, MainActivity.class);

        ArrayList<Intent> intents = new ArrayList<>();
        intents.add(resultIntent);
        if (intents.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        }
        Intent[] intentArray = intents.toArray(new Intent[intents.size()]);
        // Copies the intent with flags that start a fresh task, clearing any existing one, and go
        // back to home when it ends.
        intentArray[0] = new Intent(intentArray[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, updated on each call.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivities(
                        context,
                        0,
                        intentArray,
                        PendingIntent.FLAG_UPDATE_CURRENT,
                        null
                );
        ncompat.setContentIntent(resultPendingIntent);
        Notification notification = ncompat.build();
        notificationManager.notify(notificationId, notification);
    }
}

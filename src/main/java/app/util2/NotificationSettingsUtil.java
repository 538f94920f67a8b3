/*
 * Checks whether the app may post notifications, sends the user to the system screen that allows
 * them, and builds the ongoing notification of a running voice room. openNotificationSettings
 * tries the per-app notification screen first and falls back to the app details screen.
 * createNotification makes sure its channel exists before building, so it can be called for every
 * post.
 */
package app.util2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.wangcheng.olive.R;

/**
 * Whether the app may post notifications, the way to the system screen that allows it, and the
 * ongoing notification of a running voice room.
 */
public class NotificationSettingsUtil {

    /**
     * One channel id for every room notification; the channel is created once, and later calls
     * reuse it with the settings it was created with.
     */
    private static final String CHANNEL_ID = "rtc_room";

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the app's notification settings, or its details screen where that is missing.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // From Android O the public constant and package extra are used; below it the same action
        // goes out as a literal string, with the package and uid extras that older settings
        // screens read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        // Starting an activity from a context that is not an Activity, such as a service or the
        // application, needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            if (!(context instanceof android.app.Activity)) {
                details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(details);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    /**
     * A quiet, ongoing notification on its own low-importance channel that opens the intent when
     * tapped.
     */
    public static Notification createNotification(Context context, String title, String content, PendingIntent pendingIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android O; the null check leaves an existing channel alone,
            // since the system no longer lets the app change its importance or sound.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.rtc_notification), NotificationManager.IMPORTANCE_LOW);
                channel.setSound(null, null);
                channel.enableLights(false);
                channel.setShowBadge(false);
                manager.createNotificationChannel(channel);
            }
        }
        // Ongoing keeps it from being swiped away while the room runs; only-alert-once lets a
        // repost with new text update it silently.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
    }
}

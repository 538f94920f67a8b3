/*
 * Keeps the app in the foreground with a quiet, low-importance notification that opens
 * MainActivity when tapped. onCreate calls startForegroundNotification, which posts the
 * notification built by createNotification under SERVICE_ID; on Android O and later that method
 * also registers the CHANNEL_ID channel. The service offers no binder. onDestroy calls
 * createChannelIfMissing, which registers the same channel ID with high importance only when no
 * channel with that ID exists.
 */
package com.dornera.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.dornera.app.activity.MainActivity;
import com.wangcheng.olive.R;

import x.lib.utils.XLog;

/**
 * 应用的前台服务
 */
public class ForegroundService extends Service {

    /**
     * Notification id passed to startForeground; the platform requires it to be non-zero.
     */
    private static final int SERVICE_ID = 8888;
    /**
     * Shared by createNotification and createChannelIfMissing, so both refer to the same channel.
     */
    private static final String CHANNEL_ID = "com.dornera.app.service.ForegroundService";

    /**
     * 创建通知
     */
    public final Notification createNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.ic_launcher); // 设置通知小图标

        //点击通知时打开APP的Activity
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // FLAG_IMMUTABLE exists from API 23 and is set there; newer Android releases require an
        // explicit mutability flag on a PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        builder.setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Created at minimum importance, then raised to low, with no sound, lights or badge
            // and hidden on the lock screen.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.rtc_notification), NotificationManager.IMPORTANCE_MIN);
            channel.setImportance(NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(CHANNEL_ID);
        }

        return builder.build();
    }

    /**
     * 创建通知通道
     */
    public final void createChannelIfMissing() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mChannel = notifyManager.getNotificationChannel(CHANNEL_ID);
            // An existing channel is left as it is; a new one is created at high importance with
            // lights off and public lock-screen visibility.
            if (mChannel == null) {
                mChannel = new NotificationChannel(CHANNEL_ID,
                        getString(R.string.rtc_notification), NotificationManager.IMPORTANCE_HIGH);
                mChannel.enableLights(false);
                mChannel.setLightColor(Color.RED);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notifyManager.createNotificationChannel(mChannel);
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: no binder is offered to clients.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        XLog.i("onCreate");
        // 创建通知
        startForegroundNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        XLog.i("onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XLog.i("onDestroy");
        createChannelIfMissing();
    }

    public final void startForegroundNotification() {
        //启动前台服务
        startForeground(SERVICE_ID, createNotification());
    }
}

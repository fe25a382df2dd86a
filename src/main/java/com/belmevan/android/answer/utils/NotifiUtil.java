/*
 * Posts the single ongoing progress notification from the application context. Each call ensures
 * the channel on Android 8.0 and later, builds the tap intent and posts under the fixed id. A
 * newer call therefore replaces the shown content instead of stacking a second notification.
 */
package com.belmevan.android.answer.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.belmevan.android.answer.AppApplication;
import com.belmevan.android.answer.R;
import com.belmevan.android.answer.ui.activity.MainActivity;

/**
 * The ongoing notification with the balance and the answers left to the next draw. Tapping it
 * brings MainActivity back with "NoticeLaunch", which onNewIntent reports.
 */
public class NotifiUtil {

    /**
     * The channel created in updataNotifi and the builder must use this same id; on Android 8.0
     * and later a notification posted to a channel that does not exist is not shown.
     */
    private static final String CHANNEL_ID = "quiz_balance";

    /**
     * Fixed id, so each notify call replaces the notification already shown instead of adding
     * another.
     */
    private static final int NOTIFI_ID = 1001;

    private static final NotifiUtil sInstance = new NotifiUtil();

    public static NotifiUtil getInstance() {
        return sInstance;
    }

    /**
     * Posts or replaces the notification.
     *
     * @param amount    微信余额，如 "1.20元"
     * @param answerNum 距下次抽奖还需答对的题数
     */
    public void updataNotifi(String amount, String answerNum) {
        Context context = AppApplication.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists keeps that channel, so this is repeated on
            // every update. IMPORTANCE_LOW posts without sound.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "答题进度", NotificationManager.IMPORTANCE_LOW));
        }
        Intent intent = new Intent(context, MainActivity.class)
                .putExtra("NoticeLaunch", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing pending intent with request code
        // 0. Android 12 requires a mutability flag, and FLAG_IMMUTABLE is that flag.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(NOTIFI_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("微信余额：" + amount)
                .setContentText("再答对" + answerNum + "题即可抽奖")
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .build());
    }
}

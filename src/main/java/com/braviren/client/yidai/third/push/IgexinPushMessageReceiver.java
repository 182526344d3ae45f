/*
 * Handles broadcasts from the Getui push SDK by reading the action code from the extras. For
 * action 10001 it turns the byte payload into a PushMessage, stores it in PendingPushHolder and
 * posts a system notification. Other actions, a missing action and any exception are only logged.
 * The tap target comes from PushMessage.createIntent.
 */
package com.braviren.client.yidai.third.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.braviren.client.yidai.PsydApplication;
import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.AppConfig;

public class IgexinPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppConfig.log("--Getui--onReceive: " +intent);
        try {
            Bundle bundle = intent.getExtras();

            int action;
            // getInt gives 0 for a missing key. A null bundle throws here and is caught, so it
            // also ends at 0 and skips all handling.
            try {
                action = bundle.getInt("action");
            } catch (Throwable e) {
                e.printStackTrace();
                action = 0;
            }
            AppConfig.log("--Getui--action is : " + action);
            if (action != 0) {
                switch (action) {
                    case 10001:
                        byte[] payload = bundle.getByteArray("payload");
                        if (payload != null) {
                            // Decoded with the platform default charset.
                            String data = new String(payload);
                            AppConfig.log("--message is : " + data);
                            final PushMessage notifyMessage = new PushMessage(data);
                            // Stored before the notification is built, so it stays available
                            // through takePendingMessage even if no notification is shown. A newer
                            // push replaces an unread one.
                            PendingPushHolder.getInstance().setPendingMessage(notifyMessage);
                            showNotification(context,notifyMessage);
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void showNotification(final Context context, final PushMessage notifyMessage) {

        AppConfig.log("notifyMessage.getContent(): " + notifyMessage.getDescription()
                + ",notifyMessage.getLoanId():" + notifyMessage.getLoanId());

        // A non-blank loan id starts the shortcut update, whether or not a notification follows.
        if (notifyMessage.getLoanId()!=null&& !notifyMessage.getLoanId().trim().equals("")) {
            PsydApplication.startNumShortcutUpdate();
        }

        // A blank description, or the literal text null in any letter case, posts nothing.
        if (notifyMessage.getDescription() == null
                || notifyMessage.getDescription().trim().equals("")
                || notifyMessage.getDescription().trim().toLowerCase().equals("null")) {

        } else {
            AppConfig.log("--Getui--do notify action-------");
            final NotificationManager manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            final NotificationCompat.Builder nbuilder = new NotificationCompat.Builder(context);
            nbuilder.setAutoCancel(true);
            nbuilder.setDefaults(3);
            nbuilder.setContentTitle(context.getString(R.string.app_name));
            nbuilder.setContentText(notifyMessage.getDescription());
            nbuilder.setSmallIcon(R.drawable.ic_logo);
            // generateNotificationId is random per call, so the request code and the notification
            // id differ. Each push normally gets its own notification instead of replacing the
            // last one.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    notifyMessage.generateNotificationId(), notifyMessage.createIntent(context),
                    PendingIntent.FLAG_CANCEL_CURRENT);
            nbuilder.setContentIntent(pendingIntent);
            manager.notify(notifyMessage.generateNotificationId(), nbuilder.build());
        }
    }

}

package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.quanorix.commoncore.core.broadcast.CoreReceiver;
import com.quanorix.notifications.library.enums.NotificationActionID;

/**
 * Makes the Android notification of a NotificationSpec. The spec's content text is its caption
 * (the dashboard card's header) and shows as the title; its title is the detail and shows as the
 * text, as NotificationCardView shows them. A tap opens the launcher activity with
 * NOTIFICATION_CLICK, a button or a swipe goes to CoreReceiver; both carry the notification id and
 * the NotificationActionID, which NotificationIntentHandler / NotificationActionReceiver hand to
 * the notification center as a NotificationAction2.
 */
public class NotificationBuilder {

    public Notification build(NotificationSpec spec) {
        Context context = ServiceLocator2.getContext();
        String channelId = spec.getChannelId();
        createChannel(context, channelId);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(spec.getSmallIconId())
                .setContentTitle(spec.getContentText())
                .setContentText(spec.getTitle())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(spec.getTitle()))
                .setSubText(spec.getSubText())
                .setLargeIcon(spec.getLargeIcon())
                .setPriority(spec.getPriority())
                .setNumber(spec.getNumber())
                .setOngoing(spec.isOngoing() || spec.isNotDismissible())
                .setAutoCancel(spec.isAutoCancel())
                .setContentIntent(clickIntent(context, spec))
                .setDeleteIntent(broadcastIntent(context, spec, "com.quanorix.ems2.action.NOTIFICATION_DELETE", NotificationActionID.CLOSE));

        if (spec.getIconResId() != -1) {
            builder.setColor(ResourceHelper.getColor2(spec.getIconResId()));
        } else if (spec.getColor() != 0) {
            builder.setColor(spec.getColor());
        }

        // No time is shown unless the spec gives one.
        builder.setShowWhen(spec.getTimestamp() != 0L);
        if (spec.getTimestamp() != 0L) {
            builder.setWhen(spec.getTimestamp());
        }

        if (spec instanceof ProgressStateBase) {
            ProgressStateBase progress = (ProgressStateBase) spec;
            builder.setProgress(progress.getProgressMax(), progress.getProgressValue(), false);
        }

        // The label of a button is the string given second to NotificationAction3.
        for (NotificationAction3 action : spec.getActions()) {
            builder.addAction(0, ResourceHelper.getString2(action.getRequestCode()),
                    broadcastIntent(context, spec, "com.quanorix.ems2.action.NOTIFICATION_BUTTON_ACTION", action.getActionId()));
        }
        return builder.build();
    }

    /**
     * Request codes differ per notification and action, so the intents of one notification do not
     * replace each other.
     */
    public final int requestCode(NotificationSpec spec, NotificationActionID actionId) {
        return spec.getId() * NotificationActionID.values().length + actionId.ordinal();
    }

    public final Intent actionIntent(Intent intent, NotificationSpec spec, NotificationActionID actionId) {
        intent.putExtra("NOTIFICATION_ID", spec.getId());
        intent.putExtra("com.quanorix.core.NOTIFICATION_ACTION", actionId);
        return intent;
    }

    public final PendingIntent clickIntent(Context context, NotificationSpec spec) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return broadcastIntent(context, spec, "com.quanorix.ems2.action.NOTIFICATION_CLICK", NotificationActionID.CLICK);
        }
        intent.setAction("com.quanorix.ems2.action.NOTIFICATION_CLICK");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, requestCode(spec, NotificationActionID.CLICK),
                actionIntent(intent, spec, NotificationActionID.CLICK), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public final PendingIntent broadcastIntent(Context context, NotificationSpec spec, String action, NotificationActionID actionId) {
        Intent intent = new Intent(context, CoreReceiver.class).setAction(action);
        return PendingIntent.getBroadcast(context, requestCode(spec, actionId), actionIntent(intent, spec, actionId),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * From API 26 a notification needs its channel; one the app did not create yet is created
     * here (high importance for HIGH_PRIORITY_CHANNEL_ID, low for the others).
     */
    public final void createChannel(Context context, String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && manager.getNotificationChannel(channelId) == null) {
            boolean permanent = "PERMANENT_CHANNEL_ID".equals(channelId);
            NotificationChannel channel = new NotificationChannel(channelId,
                    ResourceHelper.getString(permanent ? ResourceIds.permanentChannelName : ResourceIds.notificationChannelName),
                    "HIGH_PRIORITY_CHANNEL_ID".equals(channelId) ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(!permanent);
            manager.createNotificationChannel(channel);
        }
    }
}

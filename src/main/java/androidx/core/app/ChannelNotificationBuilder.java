package androidx.core.app;

import android.app.Notification;
import android.content.Context;

/** Outlined platform call: a notification builder on the given channel (API 26 and up). */
public class ChannelNotificationBuilder {

    public static Notification.Builder h(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}

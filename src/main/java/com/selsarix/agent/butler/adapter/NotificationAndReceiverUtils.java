/*
 * Static helpers for notification channels, broadcast receivers and content queries, each fixing
 * an importance level or flag. A channel built here has no effect until the caller passes it to
 * NotificationManager.createNotificationChannel. Sound, vibration and lights must therefore be set
 * before that call.
 */
package com.selsarix.agent.butler.adapter;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public final class NotificationAndReceiverUtils {
    public static NotificationChannel createChannel(String channelId, String channelName) {
        // Importance 1 is NotificationManager.IMPORTANCE_MIN.
        return new NotificationChannel(channelId, channelName, 1);
    }

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void clearSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this id has been created.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String channelName) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH, with this fixed channel id.
        return new NotificationChannel("com.google.android.gms.availability", channelName, 4);
    }

    public static NotificationChannel createLowImportanceChannel(String channelId, String channelName) {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW.
        return new NotificationChannel(channelId, channelName, 2);
    }

    public static Cursor queryWithBundle(ContentResolver resolver, Uri uri, Bundle queryArgs) {
        // A null projection returns all columns. The cursor may be null, and the caller must close
        // it.
        return resolver.query(uri, null, queryArgs, null);
    }

    public static void disableLights(NotificationChannel channel) {
        channel.enableLights(false);
    }

    // Flag 2 registers the receiver as exported
    public static void registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, 2);
    }

    // Flag 4 registers the receiver as not exported
    public static void registerPrivateReceiver(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, 4);
    }

    public static Cursor queryWithProjection(ContentResolver resolver, Uri uri, String[] projection, Bundle queryArgs) {
        return resolver.query(uri, projection, queryArgs, null);
    }

    public static void registerReceiverWithPermission(Context context, BroadcastReceiver receiver, IntentFilter intentFilter, String permission) {
        // Only broadcasters holding this permission can reach the receiver. The null scheduler
        // delivers onReceive on the main thread, and flag 4 keeps the receiver unexported.
        context.registerReceiver(receiver, intentFilter, permission, null, 4);
    }
}

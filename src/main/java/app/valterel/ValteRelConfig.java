/*
 * Keeps a process-wide flag that turns the focus-card drift animation on or off, and lets another
 * component flip it by broadcast. initBroadCast registers a receiver for the action, and each
 * intent it gets is passed to dealBroadCast, which reads an integer extra and calls the enable or
 * disable method.
 */
package app.valterel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class ValteRelConfig {
    public static final String BROADCAST_ANIM_CONFIG = "broadcast.anim.config";

    public static void initBroadCast(Context context) {
        // Registered on the application context, so the receiver is not tied to the caller's
        // activity lifetime.
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i("UIEnging_T_", "onReceive: " + intent.getExtras());
                ValteRelConfig.dealBroadCast(context, intent);
            }
        }, new IntentFilter(BROADCAST_ANIM_CONFIG));
    }

    /**
     * Starts true, so the animation stays on until a broadcast carrying 0 arrives.
     */
    public static boolean valteRelEnabled = true;

    public static void dealBroadCast(Context context, Intent intent) {
        // A missing extra yields -1, and any value other than 0 or 1 leaves the flag unchanged.
        int enable = intent.getIntExtra("enable_focus_card_anim", -1);
        if (enable == 1) {
            enableValteRel();
        } else if (enable == 0) {
            disableValteRel();
        }
    }

    public static void disableValteRel() {
        Log.i("UIEnging_T_", "enableValteRel onReceive: 关闭-落焦漂移动画");
        valteRelEnabled = false;
    }

    public static void enableValteRel() {
        Log.i("UIEnging_T_", "enableValteRel onReceive: 打开-落焦漂移动画");
        valteRelEnabled = true;
    }
}

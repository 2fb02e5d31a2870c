/*
 * Accessibility service that watches hardware key events and turns F6 presses and releases into a
 * broadcast with the SDK_KEYCODE action. Accessibility events and interrupts are ignored; only key
 * events have an effect. Every key, F6 included, is passed on unconsumed.
 */
package com.obbetia.ai.ourex.common;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

public class OurexKeyService extends AccessibilityService {

    private static final String TAG = "OurexKeyService";


    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: MyKeyService isStart !");
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

    }

    @Override
    public void onInterrupt() {

    }




    /**
     * A press sends ikeycode 359 and a release sends 360; any other action sends nothing.
     * setPackage limits delivery to receivers in this app's own package. Returning false lets the
     * system keep dispatching the key normally.
     */
    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        // F6 按键转发为 SDK 按键广播
        if(event.getKeyCode() == KeyEvent.KEYCODE_F6 ){
            int action = event.getAction();
            if(action == KeyEvent.ACTION_DOWN){
                Intent intent = new Intent();
                intent.setAction("com.xmic.intent.action.SDK_KEYCODE");
                intent.setPackage(getPackageName());
                intent.putExtra("ikeycode",359 );
                sendBroadcast(intent);
                Log.d(TAG, "onKeyEvent KEYCODE_F6 ACTION_DOWN");
            }else if(KeyEvent.ACTION_UP == action){
                Intent intent = new Intent();
                intent.setAction("com.xmic.intent.action.SDK_KEYCODE");
                intent.setPackage(getPackageName());
                intent.putExtra("ikeycode", 360);
                sendBroadcast(intent);
                Log.d(TAG, "onKeyEvent KEYCODE_F6 ACTION_UP");
            }


        }
        return false;
    }
}

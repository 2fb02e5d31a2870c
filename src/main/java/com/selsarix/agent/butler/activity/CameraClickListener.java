/*
 * Dispatches view clicks to camera or web view handlers, chosen by an index fixed at construction.
 * Index 0 is capture, 1 is back and 2 is switch on a CameraActivity, and any other index goes to
 * WebViewActivity's back handler.
 */
package com.selsarix.agent.butler.activity;

import android.view.View;

import com.ralvifen.cooui.component.base.BaseVBActivity;

public final class CameraClickListener implements View.OnClickListener {
    public final int index;
    public final BaseVBActivity handler;

    public CameraClickListener(BaseVBActivity handler, int n) {
        this.index = n;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        // The clicked View is passed through unchanged. The stored handler must be the activity
        // class its index names, or the cast throws on click.
        switch (this.index) {
            case 0: {
                CameraActivity.onCaptureClick((CameraActivity) handler, view);
                return;
            }
            case 1: {
                CameraActivity.onBackClick((CameraActivity) handler, view);
                return;
            }
            case 2: {
                CameraActivity.onSwitchClick((CameraActivity) handler, view);
                return;
            }
            default:
                WebViewActivity.onBackClick((WebViewActivity) handler, view);
                return;
        }
    }
}

/*
 * Turns a press-and-hold on a video message into start and stop actions. Pressing down launches a
 * coroutine and stores its Job on the layout, and lifting or cancelling the touch calls the
 * layout's stop.
 */
package com.selsarix.agent.butler.activity.message;

import android.view.MotionEvent;
import android.view.View;

import com.ralvifen.cooui.component.ext.AnysKt;

public final class VideoMsgTouchListener implements View.OnTouchListener {
    public final FamilyVideoMsgLayout layout;

    public VideoMsgTouchListener(FamilyVideoMsgLayout familyVideoMsgLayout) {
        this.layout = familyVideoMsgLayout;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        FamilyVideoMsgLayout layout = this.layout;
        if (action == MotionEvent.ACTION_DOWN) {
            layout.job = AnysKt.launch(new FamilyVideoMsgLayout$initListener$1$1(layout, null));
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            layout.stop();
        }
        // Returning true consumes every event, which keeps the UP or CANCEL for this gesture
        // coming to this listener.
        return true;
    }
}

/*
 * Forwards every touch on a chat view to AbsChatViewHolder.requestFocusOnTouch and returns its
 * result as whether the touch was consumed.
 */
package com.selsarix.agent.butler.chat.viewholder;

import android.view.MotionEvent;
import android.view.View;

public final class AbsChatTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return AbsChatViewHolder.requestFocusOnTouch(view, motionEvent);
    }
}

/*
 * Touch listener that holds no state, passes every touch on its view to
 * VoiceInputAnimateLayout.onBgTouch and returns that handler's consumed flag.
 */
package com.selsarix.agent.butler.input;

public final class VoiceAnimateTouchListener implements android.view.View.OnTouchListener {
    @Override
    public final boolean onTouch(android.view.View view, android.view.MotionEvent event) {
        return VoiceInputAnimateLayout.onBgTouch(view, event);
    }
}

/*
 * Forwards touch events either to the chat input layout or to a sliding selector, casting the
 * stored view and the extra object to the types that the chosen handler expects.
 */
package com.selsarix.agent.butler.input;

import com.selsarix.agent.butler.setting.SlidingSelectorView;

public final class ChatTouchListener implements android.view.View.OnTouchListener {
    public ChatTouchListener(androidx.constraintlayout.widget.ConstraintLayout views, Object object, int type) {
        this.type = type;
        this.views = views;
        this.object = object;
    }

    public final androidx.constraintlayout.widget.ConstraintLayout views;
    public final int type;
    public final Object object;

    @Override
    public final boolean onTouch(android.view.View view, android.view.MotionEvent event) {
        // Type 0 needs views to be a ChatInputLayout and object to be a Context. Every other type
        // needs a SlidingSelectorView and a SliderLayout, or the cast throws ClassCastException.
        // The returned boolean tells Android whether the touch was consumed.
        switch (this.type) {
            case 0:
                return ChatInputLayout.onInputTouch((ChatInputLayout) views, (android.content.Context) object, view, event);
            default:
                return SlidingSelectorView.onSliderTouch((SlidingSelectorView) views, (SlidingSelectorView.SliderLayout) object, view, event);
        }
    }
}

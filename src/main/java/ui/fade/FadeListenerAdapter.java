/*
 * Adapts the fade callbacks of OnFadeListener to a LegacyOnFadeListener held in a FadeHolder,
 * passing the holder's tag with each call.
 */
package ui.fade;

import com.facebook.fresco.ui.common.LegacyOnFadeListener;
import com.facebook.fresco.ui.common.OnFadeListener;

/**
 * an adapter for new fade listener interface
 */
public final class FadeListenerAdapter implements OnFadeListener {
    public final FadeHolder mFadeHolder;

    public FadeListenerAdapter(FadeHolder holder) {
        mFadeHolder = holder;
    }

    @Override
    public void onFadeStarted() {
        // The listener is read from the holder on every call, so a listener replaced or cleared
        // later is picked up, and a null one makes the call do nothing.
        FadeHolder holder = mFadeHolder;
        LegacyOnFadeListener fadeListener = holder.fadeListener;
        if (null != fadeListener) {
            fadeListener.onFadeStarted(holder.tag);
        }
    }

    @Override
    public void onFadeFinished() {
        FadeHolder holder = mFadeHolder;
        LegacyOnFadeListener fadeListener = holder.fadeListener;
        if (null != fadeListener) {
            fadeListener.onFadeFinished(holder.tag);
        }
    }

    @Override
    public void onShownImmediately() {
        // do nothing
    }
}

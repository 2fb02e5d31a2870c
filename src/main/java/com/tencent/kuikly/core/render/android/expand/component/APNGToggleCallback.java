/*
 * Runs one of two playback changes on a KRAPNGView when invoked, chosen by the action code, and
 * always returns Unit. Stopping and starting both go through the view's animationStopped flag, so
 * the flag records the last request even when no apngView exists yet. Starting also notifies
 * playCallback with a null argument.
 */
package com.tencent.kuikly.core.render.android.expand.component;

import com.tencent.kuikly.core.render.android.adapter.IAPNGView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class APNGToggleCallback implements Function0 {

    // 0 stops the animation, any other value starts it.
    public final int action;

    public final KRAPNGView view;

    public APNGToggleCallback(KRAPNGView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                KRAPNGView fensaVio = this.view;
                // Because of this guard, repeated stop requests reach stopAnimation only once
                // until a start clears the flag again.
                if (!fensaVio.animationStopped) {
                    fensaVio.animationStopped = true;
                    IAPNGView apngView = fensaVio.apngView;
                    if (apngView != null) {
                        apngView.stopAnimation();
                    }
                }
                return Unit.INSTANCE;
            default:
                KRAPNGView fensaVio2 = this.view;
                // Starting has no guard: every call clears the flag, calls playAnimation and fires
                // playCallback, even if playback is already running.
                fensaVio2.animationStopped = false;
                IAPNGView apngView2 = fensaVio2.apngView;
                if (apngView2 != null) {
                    apngView2.playAnimation();
                }
                Function1<Object, Unit> function1 = fensaVio2.playCallback;
                if (function1 != null) {
                    function1.invoke(null);
                }
                return Unit.INSTANCE;
        }
    }
}

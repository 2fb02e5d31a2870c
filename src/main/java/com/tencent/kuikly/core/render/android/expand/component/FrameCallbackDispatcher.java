/*
 * Adapts a Choreographer frame callback to either a DispatchLambda or a CancellableContinuation
 * held in the untyped target field, chosen by the action code. Codes 0 to 4 all do the same thing:
 * they box the frame time in nanoseconds as a Long for the lambda. Any other code hands the raw
 * time, together with the continuation, to HandlerDispatcherKt.a.
 */
package com.tencent.kuikly.core.render.android.expand.component;

import android.view.Choreographer;

import app.jalderel.DispatchLambda;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.android.HandlerDispatcherKt;

public final class FrameCallbackDispatcher implements Choreographer.FrameCallback {

    // 0 to 4 forward the frame time to a lambda, any other value resumes a continuation.
    public final int action;

    /**
     * Must be a DispatchLambda for codes 0 to 4 and a CancellableContinuation otherwise; a
     * mismatch only fails, with ClassCastException, when a frame arrives.
     */
    public final Object target;

    public FrameCallbackDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        Object target = this.target;
        switch (this.action) {
            case 0:
                ((DispatchLambda) target).invoke(Long.valueOf(frameTimeNanos));
                break;
            case 1:
                ((DispatchLambda) target).invoke(Long.valueOf(frameTimeNanos));
                break;
            case 2:
                ((DispatchLambda) target).invoke(Long.valueOf(frameTimeNanos));
                break;
            case 3:
                ((DispatchLambda) target).invoke(Long.valueOf(frameTimeNanos));
                break;
            case 4:
                ((DispatchLambda) target).invoke(Long.valueOf(frameTimeNanos));
                break;
            default:
                HandlerDispatcherKt.a((CancellableContinuation) target, frameTimeNanos);
                break;
        }
    }
}

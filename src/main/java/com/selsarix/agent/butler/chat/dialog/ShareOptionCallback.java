/*
 * Wraps one of two StoryActivity handlers as a one-argument function, picked by kind.
 */
package com.selsarix.agent.butler.chat.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShareOptionCallback implements Function1 {
    public final int kind;
    public final StoryActivity activity;

    public ShareOptionCallback(StoryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument type depends on the kind: kind 0 casts it to Unit and any other kind to
        // Integer, so a mismatched argument fails the cast with ClassCastException.
        switch (kind) {
            case 0: return StoryActivity.invoke$lambda$6(activity, (Unit) arg);
            default: return StoryActivity.invoke$lambda$7(activity, ((Integer) arg).intValue());
        }
    }
}

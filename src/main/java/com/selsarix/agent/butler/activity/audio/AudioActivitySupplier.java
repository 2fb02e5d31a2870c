/*
 * Gives access to pieces of one AudioMessageActivity through a Kotlin no-argument function.
 * Selector 0 calls createRoot and any other value calls createPresenter, and this happens again on
 * each invoke.
 */
package com.selsarix.agent.butler.activity.audio;

public final class AudioActivitySupplier implements kotlin.jvm.functions.Function0<Object> {
    public final int selector;
    public final AudioMessageActivity activity;

    public AudioActivitySupplier(AudioMessageActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: {
                return AudioMessageActivity.createRoot(activity);
            }
            default: {
                return AudioMessageActivity.createPresenter(activity);
            }
        }
    }
}

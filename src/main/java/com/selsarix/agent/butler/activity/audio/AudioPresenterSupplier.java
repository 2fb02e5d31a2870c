/*
 * Supplies the presenter's layout and its in and out animations as Kotlin no-argument functions.
 * Selector 0 calls createLayout, 1 calls createInAnim, and any other value calls createOutAnim.
 * Each invoke calls the factory again, and nothing is kept here.
 */
package com.selsarix.agent.butler.activity.audio;

public final class AudioPresenterSupplier implements kotlin.jvm.functions.Function0<Object> {
    public final int selector;
    public final AudioMessagePresenter presenter;

    public AudioPresenterSupplier(AudioMessagePresenter presenter, int selector) {
        this.selector = selector;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: {
                return AudioMessagePresenter.createLayout(presenter);
            }
            case 1: {
                return AudioMessagePresenter.createInAnim(presenter);
            }
            default: {
                return AudioMessagePresenter.createOutAnim(presenter);
            }
        }
    }
}

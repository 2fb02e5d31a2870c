/*
 * Connects an AudioMessagePresenter's buttons to its static click handlers through one
 * OnClickListener class, with each instance fixed to one presenter and one selector. Selectors 0
 * to 5 pick restart, pause, reset, device icon, device name and close.
 */
package com.selsarix.agent.butler.activity.audio;

public final class AudioPresenterClickListener implements android.view.View.OnClickListener {
    public final int selector;
    public final AudioMessagePresenter presenter;

    public AudioPresenterClickListener(AudioMessagePresenter presenter, int selector) {
        this.selector = selector;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (selector) {
            case 0: {
                AudioMessagePresenter.onRestartClick(presenter, view);
                return;
            }
            case 1: {
                AudioMessagePresenter.onPauseClick(presenter, view);
                return;
            }
            case 2: {
                AudioMessagePresenter.onResetClick(presenter, view);
                return;
            }
            case 3: {
                AudioMessagePresenter.onDeviceIconClick(presenter, view);
                return;
            }
            case 4: {
                AudioMessagePresenter.onDeviceNameClick(presenter, view);
                return;
            }
            case 5: {
                AudioMessagePresenter.onCloseClick(presenter, view);
                return;
            }
            // Because onStartClick is the default, a selector outside 0 to 5, including a negative
            // one, acts as the start handler instead of failing.
            default: {
                AudioMessagePresenter.onStartClick(presenter, view);
                return;
            }
        }
    }
}

/*
 * Forwards view clicks to one of two static StoryPresenter handlers, chosen by the kind stored at
 * construction alongside the presenter.
 */
package com.selsarix.agent.butler.chat.dialog;

import android.view.View;

public final class StoryPresenterClickListener implements View.OnClickListener {
    public final int kind;
    public final StoryPresenter presenter;

    public StoryPresenterClickListener(StoryPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 picks the first handler; every other value, not just 1, picks the second.
        switch (kind) {
            case 0: StoryPresenter.createDefaultViewNonStory$lambda$4$lambda$0(presenter, view); return;
            default: StoryPresenter.createDefaultViewNonStory$lambda$4$lambda$1(presenter, view); return;
        }
    }
}

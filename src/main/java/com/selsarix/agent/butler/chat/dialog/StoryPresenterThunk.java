/*
 * Produces one of two StoryPresenter values on request: invoke returns the result of the static
 * method that the kind selects.
 */
package com.selsarix.agent.butler.chat.dialog;

import kotlin.jvm.functions.Function0;

public final class StoryPresenterThunk implements Function0 {
    public final int kind;
    public final StoryPresenter presenter;

    public StoryPresenterThunk(StoryPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        // Kind 0 yields the bgMusicPlayer_delegate value, and any other kind yields the
        // player_delegate value.
        switch (kind) {
            case 0: return StoryPresenter.bgMusicPlayer_delegate$lambda$1(presenter);
            default: return StoryPresenter.player_delegate$lambda$0(presenter);
        }
    }
}

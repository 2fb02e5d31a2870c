/*
 * Lazily builds one view or drawable for media cards from a Context. Kind 0 makes the card
 * background, and kinds 1 to 9 build the parts of a single movie item, from poster to detail
 * button. Nothing is cached here, so each invoke calls the factory again, and a caller needing one
 * instance must keep the result.
 */
package com.selsarix.agent.butler.chat.view.media;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class MediaContextFunction0 implements Function0 {
    // Selects which call this instance makes.
    public final int kind;
    public final Context context;

    public MediaContextFunction0(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SingleMediaCardLayout.createCardBackground(this.context);
            case 1:
                return SingleMovieItem.createPosterView(this.context);
            case 2:
                return SingleMovieItem.createTitleView(this.context);
            case 3:
                return SingleMovieItem.createScoreView(this.context);
            case 4:
                return SingleMovieItem.createDescView(this.context);
            case 5:
                return SingleMovieItem.createTagView(this.context);
            case 6:
                return SingleMovieItem.createBlurBgView(this.context);
            case 7:
                return SingleMovieItem.createMaskView(this.context);
            case 8:
                return SingleMovieItem.createPlayButton(this.context);
            // Any kind outside 0 to 8, including 9, 42 or a negative value, lands here and builds
            // the detail button.
            default:
                return SingleMovieItem.createDetailButton(this.context);
        }
    }
}

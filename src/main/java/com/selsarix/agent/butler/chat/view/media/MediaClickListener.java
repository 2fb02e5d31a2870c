/*
 * Routes a click on a media view to a handler chosen by kind. Kinds 0 and 1 call the movie item's
 * play and detail handlers with the clicked view. Any other kind launches a new
 * ItemMusicLayout$setItemData$1$1 through AnysKt.launch, with the container as its layout.
 */
package com.selsarix.agent.butler.chat.view.media;

import android.view.View;
import android.view.ViewGroup;

import com.ralvifen.cooui.component.ext.AnysKt;

public final class MediaClickListener implements View.OnClickListener {
    // Selects which call this instance makes.
    public final int kind;
    public final ViewGroup container;

    public MediaClickListener(ViewGroup container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public final void onClick(View it) {
        ViewGroup viewGroup = this.container;
        switch (this.kind) {
            case 0:
                SingleMovieItem.onPlayClick((SingleMovieItem) viewGroup, it);
                return;
            case 1:
                SingleMovieItem.onDetailClick((SingleMovieItem) viewGroup, it);
                return;
            default:
                int i = ItemMusicLayout.ZERO;
                // Here the container must be an ItemMusicLayout, or the cast throws; the second
                // constructor argument is passed as null.
                AnysKt.launch(new ItemMusicLayout$setItemData$1$1((ItemMusicLayout) viewGroup, null));
                return;
        }
    }
}

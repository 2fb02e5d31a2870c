/*
 * Wraps one of three media actions as a no-argument Kotlin callback chosen by kind. Kinds 0 and 1
 * pass target and value to static helpers and return their result. Every other kind paints a
 * bitmap onto a movie item's blurred background.
 */
package com.selsarix.agent.butler.chat.view.media;

import android.content.Context;
import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MediaActionFunction0 implements Function0 {
    // Selects which call this instance makes.
    public final int kind;
    /**
     * Its class depends on kind: a String for 0, a Context for 1 and a SingleMovieItem otherwise.
     * value is the matching ItemMusicLayout, SingleMediaCardLayout or Bitmap, and a mismatch
     * throws ClassCastException in invoke.
     */
    public final Object target;
    public final Object value;

    public MediaActionFunction0(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ItemMusicLayout$setItemData$1$1.applyToLayout((String) this.target, (ItemMusicLayout) this.value);
            case 1:
                return SingleMediaCardLayout.createCardContent((Context) this.target, (SingleMediaCardLayout) this.value);
            default:
                SingleMovieItem singleMovieItem = (SingleMovieItem) this.target;
                // The bitmap is set first and the view is then dimmed to 0.8 opacity; Unit is
                // returned because the callback must yield an object.
                singleMovieItem.getBlurBgView().setImageBitmap((Bitmap) this.value);
                singleMovieItem.getBlurBgView().setAlpha(0.8f);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Delivers a drawable loaded for a given source string to a KRImageView. Code 0 calls
 * applyDrawable on the view and returns Unit. Any other code returns whatever the static
 * KRImageView.onDrawableLoaded produces. ImageLoadCallback creates these instances and runs them
 * through the view's runTask.
 */
package com.tencent.kuikly.core.render.android.expand.component;

import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageDrawableCallback implements Function0 {

    // Selects how the loaded drawable is handed to the view.
    public final int action;

    public final KRImageView view;

    public final String src;

    public final Drawable drawable;

    public ImageDrawableCallback(KRImageView view, String src, Drawable drawable, int action) {
        this.action = action;
        this.view = view;
        this.src = src;
        this.drawable = drawable;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                Drawable drawable = this.drawable;
                String str = this.src;
                KRImageView imageView = this.view;
                imageView.applyDrawable(str, drawable);
                return Unit.INSTANCE;
            default:
                return KRImageView.onDrawableLoaded(this.view, this.src, this.drawable);
        }
    }
}

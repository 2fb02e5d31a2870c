/*
 * Receives the loaded image as an untyped argument, casts it to Drawable and schedules an
 * ImageDrawableCallback on the same view through runTask. It passes on 0 for its own code 0 and 1
 * for any other code, so the result is applied in the scheduled task rather than here.
 */
package com.tencent.kuikly.core.render.android.expand.component;

import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageLoadCallback implements Function1 {

    // Selects which drawable callback variant is scheduled.
    public final int action;

    public final KRImageView view;

    public final String src;

    public ImageLoadCallback(KRImageView view, String src, int action) {
        this.action = action;
        this.view = view;
        this.src = src;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str = this.src;
        KRImageView imageView = this.view;
        // A non-Drawable argument fails here with ClassCastException; null passes the cast and is
        // forwarded unchanged.
        Drawable drawable = (Drawable) obj;
        switch (this.action) {
            case 0:
                imageView.runTask(new ImageDrawableCallback(imageView, str, drawable, 0));
                return Unit.INSTANCE;
            default:
                imageView.runTask(new ImageDrawableCallback(imageView, str, drawable, 1));
                return Unit.INSTANCE;
        }
    }
}

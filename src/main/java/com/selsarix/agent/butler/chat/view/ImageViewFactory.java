/*
 * Creates a new ImageView on each invoke and shows the drawable resource id captured at
 * construction in it.
 */
package com.selsarix.agent.butler.chat.view;

import android.content.Context;
import android.widget.ImageView;

import kotlin.jvm.functions.Function0;

public final class ImageViewFactory implements Function0 {
    public final Context context;
    /**
     * Resource id applied with setImageResource every time a view is built.
     */
    public final int imageRes;

    public ImageViewFactory(Context context, int i) {
        this.context = context;
        this.imageRes = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Reading the field triggers the class's static initialization.
        int i = TongueDiagnosisCardLayout.IconLabelView.STATIC_INIT;
        ImageView imageView = new ImageView(this.context);
        imageView.setImageResource(this.imageRes);
        return imageView;
    }
}

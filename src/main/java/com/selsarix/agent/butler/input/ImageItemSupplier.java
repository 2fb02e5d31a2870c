/*
 * Lazily builds a horizontally centered ImageView that shows a given drawable resource, in one of
 * two sizes picked by the type code.
 */
package com.selsarix.agent.butler.input;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selsarix.engine.ext.NumbersKt;

public final class ImageItemSupplier implements kotlin.jvm.functions.Function0 {
    public final int type;

    public ImageItemSupplier(android.content.Context context, int res, int type) {
        this.context = context;
        this.res = res;
        this.type = type;
    }

    public final android.content.Context context;
    public final int res;

    @Override
    public final Object invoke() {
        // Type 0 gives a 28 by 28 image with a top margin of 13, all as values from getDp. Any
        // other type gives a 22 by 22 image with no top margin.
        switch (this.type) {
            case 0: {
                ImageView view = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(NumbersKt.getDp(28),
                        NumbersKt.getDp(28));
                // These are LinearLayout.LayoutParams, so the gravity and margin are read by a
                // LinearLayout parent.
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.topMargin = NumbersKt.getDp(13);
                view.setLayoutParams(params);
                view.setImageResource(res);
                return view;
            }
            default: {
                ImageView view = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(NumbersKt.getDp(22),
                        NumbersKt.getDp(22));
                params.gravity = Gravity.CENTER_HORIZONTAL;
                view.setLayoutParams(params);
                view.setImageResource(res);
                return view;
            }
        }
    }
}

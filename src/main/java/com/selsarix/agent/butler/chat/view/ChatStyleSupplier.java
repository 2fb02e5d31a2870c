/*
 * Supplies a newly built drawing object on each invoke, picked by the kind code fixed at
 * construction: an oval drawable filled with the brand text colour, a round-capped stroke paint, a
 * fill paint, or whatever ThinkingReferenceLayout.createRegex returns. Because nothing is cached,
 * callers that need one shared instance must keep the result themselves.
 */
package com.selsarix.agent.butler.chat.view;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

import com.selsarix.agent.butler.R;
import com.ralvifen.cooui.component.ext.ResourceKt;
import com.selsarix.engine.ext.NumbersKt;

import kotlin.jvm.functions.Function0;

public final class ChatStyleSupplier implements Function0 {
    public final int kind;

    public ChatStyleSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Reading the field triggers the class's static initialization.
                int i = ThinkingDotsAnim.STATIC_INIT;
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.OVAL);
                gradientDrawable.setColor(ResourceKt.getColor(R.color.brand_text1));
                return gradientDrawable;
            }
            case 1: {
                int i = SongProgressBar.STATIC_INIT;
                // Flags 5 combine ANTI_ALIAS_FLAG (1) and DITHER_FLAG (4); the 3 dp stroke width
                // goes through getDp so it follows screen density.
                Paint paint = new Paint(5);
                paint.setStrokeWidth(NumbersKt.getDp(3.0f));
                paint.setStrokeCap(Paint.Cap.ROUND);
                return paint;
            }
            case 2: {
                int i = SongProgressBar.STATIC_INIT;
                Paint paint = new Paint(1);
                paint.setStyle(Paint.Style.FILL);
                return paint;
            }
            // Any kind other than 0, 1 or 2 ends up here, so an unexpected code is never rejected.
            default:
                return ThinkingReferenceLayout.createRegex();
        }
    }
}

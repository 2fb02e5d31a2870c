/*
 * Produces values from a KRRichTextShadow on demand: either the current text layout's size as a
 * SizeF or a freshly built TextPaint. Code 0 and every code other than 1 share the size path. That
 * path reads textLayout at call time, so calling it before a layout exists reports 0 by 0.
 */
package com.tencent.kuikly.core.render.android.expand.component;

import android.text.Layout;
import android.text.TextPaint;
import android.util.SizeF;

import app.util.ArgUtils;

import kotlin.jvm.functions.Function0;

public final class RichTextSizeSupplier implements Function0 {

    // 1 builds the text paint, any other value reports the layout size.
    public final int action;

    public final KRRichTextShadow shadow;

    public RichTextSizeSupplier(KRRichTextShadow shadow, int action) {
        this.action = action;
        this.shadow = shadow;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SizeF sizeF;
        switch (this.action) {
            case 0:
                Layout layout = this.shadow.textLayout;
                if (layout != null) {
                    // The layout's integer pixel sizes are widened to float, so a layout 320 wide
                    // and 48 high gives SizeF(320.0, 48.0).
                    sizeF = new SizeF(layout.getWidth(), layout.getHeight());
                } else {
                    sizeF = new SizeF(0.0f, 0.0f);
                }
                return sizeF;
            case 1:
                // A new paint is built on every call, so a change to the font size in textProps
                // shows up on the next invoke.
                TextPaint textPaint = new TextPaint();
                textPaint.setAntiAlias(true);
                textPaint.setDither(true);
                textPaint.setColor(-16777216);
                textPaint.setTextSize(ArgUtils.spToPxI(this.shadow.getJalderelRenderContext(), this.shadow.textProps.getFontSize()));
                return textPaint;
            default:
                Layout layout2 = this.shadow.textLayout;
                if (layout2 != null) {
                    sizeF = new SizeF(layout2.getWidth(), layout2.getHeight());
                } else {
                    sizeF = new SizeF(0.0f, 0.0f);
                }
                return sizeF;
        }
    }
}

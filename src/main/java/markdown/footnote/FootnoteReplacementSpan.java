/*
 * Replaces a footnote label with a badge. When style() is 1 the badge is a rounded rectangle that
 * widens to fit the label; otherwise it is a circle of fixed width. getSize reports the badge
 * width to layout, and draw paints the background and then centers the label over it. Both methods
 * change the shared Paint while working and then restore it.
 */
package markdown.footnote;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fluid.afm.styles.FootnoteStyle;

import markdown.display.DisplayUtils;
import markdown.span.SpanUtils;

/**
 * 脚注编号的背景图标
 */
public class FootnoteReplacementSpan extends ReplacementSpan {

    /**
     * Default badge size and side gap, used when style.size() is not positive.
     */
    public static final int iconSizePx = DisplayUtils.dpToPx(16.0F);
    public static final int gapPx = DisplayUtils.dpToPx(2.0F);

    public final String label;

    public final FootnoteStyle style;

    public FootnoteReplacementSpan(String label, FootnoteStyle style) {
        this.label = label;
        this.style = style;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       @Nullable Paint.FontMetricsInt fm
    ) {
        // Example for style 1 with size 0: a label wider than 16dp yields the label width plus two
        // gaps, otherwise 16dp, and the +0.5 rounds to the nearest pixel.
        if (style.style() == 1) {
            float prevSize = paint.getTextSize();
            boolean isBold = paint.isFakeBoldText();

            if (style.fontSize() > 0)
                paint.setTextSize(style.fontSize());
            paint.setFakeBoldText(style.isBold());

            float w = paint.measureText(label);
            float aimW = style.size() > 0 ? style.size() : iconSizePx;
            if (w > aimW) {
                // 居中保证了左右边距相同
                aimW = w + gapPx + gapPx;
            }

            // restore
            paint.setTextSize(prevSize);
            paint.setFakeBoldText(isBold);
            return (int) (aimW + 0.5f);
        } else {
            // 2 + 16 + 2
            return (style.size() > 0 ? (int) (style.size() + gapPx + gapPx) : iconSizePx + gapPx + gapPx);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint
    ) {
        if (!SpanUtils.isSelf(start,end,text,this)){
            return;
        }

        float prevSize = paint.getTextSize();
        int prevColor = paint.getColor();
        int prevCount = canvas.save();
        boolean isBold = paint.isFakeBoldText();


        // With a transparent background setting, the shape is filled in the paint's current color.
        if (style.backgroundColor() != Color.TRANSPARENT)
            paint.setColor(style.backgroundColor());

        float ww = style.size() > 0 ? style.size() : iconSizePx;
        float fw = paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
        // Centers the badge on a point fw/2 - fw/9 above the baseline; for example, fw 36 and ww
        // 48 put its top at y - 38.
        canvas.translate(x + gapPx, y - fw / 2.0f + fw * 1.0f / 9.0f - ww / 2.0f);

        if (style.fontSize() > 0)
            paint.setTextSize(style.fontSize());

        float w = paint.measureText(label);
        if (style.style() == 1) {
            if (w > ww) {
                // 居中保证了左右边距相同
                ww = w + gapPx + gapPx;
            }

            // The rectangle's height stays size() or iconSizePx even when its width grew for a
            // long label.
            canvas.drawRoundRect(0, 0, ww, style.size() > 0 ? style.size() : iconSizePx,
                    style.radius(), style.radius(), paint
            );
        } else
            canvas.drawCircle(ww / 2.0f, ww / 2.0f, ww / 2.0f, paint);

        // Undoes the translation so the label is placed in line coordinates.
        canvas.restoreToCount(prevCount);

        if (style.textColor() != Color.TRANSPARENT)
            paint.setColor(style.textColor());
        else
            paint.setColor(prevColor);

        if (style.isBold())
            paint.setFakeBoldText(true);

        // fw comes from the original text size, so a label font of height 24 in a line font of
        // height 36 gets its baseline 6px above y, horizontally centered in the badge.
        canvas.drawText(label,
                x + gapPx +
                        (ww - w) / 2.0f,
                y - (fw - (paint.descent() - paint.ascent())) / 2.0f,
                paint
        );

        paint.setTextSize(prevSize);
        paint.setColor(prevColor);
        paint.setFakeBoldText(isBold);
    }
}

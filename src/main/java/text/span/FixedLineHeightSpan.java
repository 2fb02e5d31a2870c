/*
 * Line-height span that forces the line where the span ends to exactly height pixels. It rescales
 * the font metrics so the descent keeps its share of the original font height.
 */
package text.span;

import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.LineHeightSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Px;

/**
 * 固定行高Span
 */

public class FixedLineHeightSpan implements LineHeightSpan {

    /**
     * 样式创建方法
     *
     * @param height 高度
     * @return 返回样式
     */
    @NonNull
    public static FixedLineHeightSpan create(@Px int height) {
        return new FixedLineHeightSpan(height);
    }

    public final int height;

    /**
     * @param height 固定行高
     */
    public FixedLineHeightSpan(@Px int height) {
        this.height = height;
    }

    @Override
    public void chooseHeight(CharSequence text,
                             int start,
                             int end,
                             int spanstartv,
                             int lineHeight,
                             @NonNull Paint.FontMetricsInt fm) {

        // Only the line where the span ends is changed, with room for one trailing character such
        // as a newline; the cast requires the text to be Spanned.
        int spanEnd = ((Spanned) text).getSpanEnd(this);

        //this must be last line
        if (spanEnd == end || spanEnd == end - 1) {

            final int originHeight = fm.descent - fm.ascent;

            // Metrics with no height are skipped, so the ratio below never divides by zero.
            if (originHeight <= 0) {
                return;
            }

            // For example, ascent -30 and descent 10 give an origin height of 40; with height 60
            // the ratio is 1.5, the descent becomes 15 and the ascent -45.
            final float ratio = height * 1.0F / originHeight;

            final int descent = Math.round(fm.descent * ratio);

            fm.descent = descent;

            fm.ascent = descent - height;
        }
    }
}

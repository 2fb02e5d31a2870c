/*
 * Sets the height of the line where the span ends, like FixedLineHeightSpan. The descent is scaled
 * against a target reduced by one ninth of the original font height, so the baseline sits higher
 * than with plain proportional scaling.
 */
package text.span;

import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.LineHeightSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Px;

public class ScaledLineHeightSpan implements LineHeightSpan {

    /**
     * 按比例调整行高
     *
     * @param height 行高
     * @return 返回样式
     */
    @NonNull
    public static ScaledLineHeightSpan create(@Px int height) {
        return new ScaledLineHeightSpan(height);
    }

    public final int height;

    /**
     * @param height 行高
     */
    public ScaledLineHeightSpan(@Px int height) {
        this.height = height;
    }

    @Override
    public void chooseHeight(CharSequence text,
                             int start,
                             int end,
                             int spanstartv,
                             int lineHeight,
                             @NonNull Paint.FontMetricsInt fm) {

        int spanEnd = ((Spanned) text).getSpanEnd(this);

        //this must be last line
        if (spanEnd == end || spanEnd == end - 1) {

            final int originHeight = fm.descent - fm.ascent;

            if (originHeight <= 0) {
                return;
            }

            // For example, ascent -30, descent 10 and height 60: largeY is (int)(60.5 - 4.44) =
            // 56, the ratio is 1.4, the descent becomes 14 and the ascent -46, so the line is
            // still 60 px tall.
            int largeY = (int) (height + 0.5f - 0.11111111f*originHeight);

            final float ratio = largeY * 1.0F / originHeight;

            final int descent = Math.round(fm.descent * ratio);

            fm.descent = descent;

            fm.ascent = descent - height;
        }
    }
}

/*
 * Image span fixed to the text-centered mode that skips drawing unless its own range covers the
 * chunk being drawn.
 */
package markdown.footnote;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spanned;

import androidx.annotation.NonNull;

/**
 * 居中对齐的图片Span，仅在本span覆盖当前绘制范围时绘制
 */
public class FootnoteImageSpan extends AlignedImageSpan {

    public FootnoteImageSpan(@NonNull Drawable b) {
        super(b, ALIGN_CENTER);
    }

    @Override
    public void draw(@NonNull Canvas canvas,
                     CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     @NonNull Paint paint
    ) {
        int spanStart = ((Spanned) text).getSpanStart(this);
        int spanEnd = ((Spanned) text).getSpanEnd(this);
        // Example: a span over 5..6 drawn with start 5 and end 6 passes (5 <= 5, 6 >= 5), while a
        // chunk starting at 4 is skipped.
        if (spanStart <= start && spanEnd >= end - 1) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }
    }
}

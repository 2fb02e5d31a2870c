/*
 * Draws an ImageSpan's drawable shifted by an offset chosen from its alignment mode, adding a
 * text-centered mode and a top mode to the platform's baseline and bottom modes.
 */
package markdown.footnote;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 支持居中对齐的ImageSpan
 */

public class AlignedImageSpan extends ImageSpan {
    /**
     * 16 matches none of the switch cases, so ALIGN_TOP reaches the default branch and draws at
     * the line top.
     */
    public static final int ALIGN_TOP = 16;
    public static final int ALIGN_CENTER = 2;

    public AlignedImageSpan(@NonNull Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public AlignedImageSpan(@NonNull Drawable b) {
        super(b, ALIGN_TOP);//默认顶部对齐
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        // The translate sits between save and restore so the offset does not shift later drawing
        // on the shared canvas.
        canvas.save();
        float tranY;
        float transX = x;
        float icpH;
        float pxMTxt;
        switch (this.mVerticalAlignment) {
            case DynamicDrawableSpan.ALIGN_BASELINE:
                tranY = (bottom - b.getBounds().bottom) - paint.getFontMetricsInt().descent;
                break;
            case ALIGN_CENTER:
                // 图标相对文字高度居中，文字顶部按字号的0.88889倍估算
                icpH = b.getBounds().height();
                // Example: a 40px-high drawable with 30px text gives pxMTxt 5 and tranY = y -
                // 26.67 - 5, so the icon top sits about 31.7px above the baseline.
                pxMTxt = (icpH - paint.getTextSize()) / 2.0f;
                tranY = (y - paint.getTextSize() * 0.8888889f) -pxMTxt;
                break;
            case DynamicDrawableSpan.ALIGN_BOTTOM:
                tranY = bottom - b.getBounds().bottom;
                break;
            default:
                tranY = top;
                break;
        }
        canvas.translate(transX, tranY);
        b.draw(canvas);
        canvas.restore();
    }
}

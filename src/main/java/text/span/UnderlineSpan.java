/*
 * Draws its text unchanged with a line beneath it in the given color and stroke width, and reports
 * the plain text width as its size.
 */
package text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 下划线样式
 *
 */
public class UnderlineSpan extends ReplacementSpan {

    public final int color;

    public final float thickness;

    /**
     * @param color 颜色
     * @param thickness 粗细
     */
    public UnderlineSpan(int color, float thickness) {
        super();
        this.color = color;
        this.thickness = thickness;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // 保存原始的颜色
        int originalColor = paint.getColor();
        // The color is swapped only for the line and restored before the text is drawn, so the
        // text keeps the paint's original color.
        paint.setColor(color);
        // 设置下划线的粗细和颜色
        paint.setStrokeWidth(thickness);

        // 计算下划线的位置
        float lineY = y + (paint.getTextSize() * 0.11111111f);
        // The line sits one ninth of the text size below baseline y, which is 4 px for a 36 px
        // font, and spans the measured text width from x.
        float lineStartX = x;

        // 绘制下划线
        canvas.drawLine(lineStartX, lineY, lineStartX + paint.measureText(text, start, end), lineY, paint);
        // 恢复原始的颜色
        paint.setColor(originalColor);
        // 继续绘制文本内容
        canvas.drawText(text, start, end, x, y, paint);
    }

    /**
     * The width is the measured text width truncated to an int; fm is never modified here.
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // 返回文本的宽度
        return (int) paint.measureText(text, start, end);
    }

    public int getColor() {
        return color;
    }

    public float getThickness() {
        return thickness;
    }

}

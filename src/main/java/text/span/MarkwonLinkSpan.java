/*
 * Replaces link text with the same text drawn in the markwon object's link style, plus an optional
 * trailing icon. Both getSize and draw first call applyStyle, which styles the paint, records the
 * text size and the icon's vertical offset, and creates and starts loading the icon. getSize also
 * stores iconSpace, the x offset where draw later places the icon, so measuring must happen before
 * drawing for the icon to land after the text.
 */
package text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fluid.afm.styles.LinkStyle;

import icons.IconFactory;
import icons.IconLoadCallback;
import icons.LoadableIcon;

public class MarkwonLinkSpan extends ReplacementSpan {

    public final io.noties.markwon.core.b markwon;
    public LinkStyle linkStyle;
    public float textSize;
    public float iconOffsetY;
    public LoadableIcon icon;
    public IconLoadCallback iconCallback;
    public float iconSpace;

    public MarkwonLinkSpan(@NonNull io.noties.markwon.core.b markwon) {
        this.markwon = markwon;
    }

    public final void applyStyle(@NonNull final Paint paint) {
        linkStyle = this.markwon.getLinkStyles();

        if (paint instanceof TextPaint) {
            this.markwon.applyLinkStyle((TextPaint) paint, 0, false, null);
        } else {
            this.markwon.applyLinkStyle(paint);
        }
        textSize = paint.getTextSize();
        // The offset is eight ninths of the text size, so a 36 px font raises the icon 32 px above
        // the baseline.
        iconOffsetY = textSize * 0.88888889f;

        if (null != this.markwon.getTextView()) {
            // The icon is square at the truncated text size and is created only once; if there is
            // no TextView, no icon is ever made and draw outputs text only.
            if (null == this.icon) {
                this.icon = IconFactory.getIcon(this.linkStyle.icon(), (int) textSize, (int) textSize);
            }
            if (null == this.icon.getDrawable()) {
                if (null == iconCallback)
                    iconCallback = new IconLoadCallback(this.markwon.getTextView());
                this.icon.load(this.markwon.getTextView().getContext(), iconCallback);
            }
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        applyStyle(paint);
        canvas.drawText(text, start, end, x, y, paint);
        if (null != this.icon && null != this.icon.getDrawable()) {
            canvas.save();
            // The canvas origin moves iconSpace right of x and iconOffsetY above the baseline;
            // save and restore keep this translation from affecting later drawing.
            canvas.translate(x + iconSpace, y - iconOffsetY);
            this.icon.getDrawable().draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        applyStyle(paint);
        int w = (int) (paint.measureText(text, start, end) + 0.5F);

        if (null == this.linkStyle || TextUtils.isEmpty(this.linkStyle.icon()))
            return w;
        // With an icon, the width is the text width plus the style's spacing plus one text-size
        // square, so 100 px of text, a space of 8 and a size of 36 give 144.
        iconSpace = w + this.linkStyle.space();
        return (int) (iconSpace + textSize);
    }
}

// Stand-in for the link theme in com.fluid.afm's build of markwon (not served; named
// io.noties.markwon.core.b there): the view it renders into, the link style and colour.
package io.noties.markwon.core;

import android.graphics.Paint;
import android.text.TextPaint;
import android.widget.TextView;

import com.fluid.afm.styles.LinkStyle;

public class b {
    private final TextView textView;
    private final LinkStyle linkStyles;
    private final int linkColor;

    public b(TextView textView, LinkStyle linkStyles, int linkColor) {
        this.textView = textView;
        this.linkStyles = linkStyles;
        this.linkColor = linkColor;
    }

    public TextView getTextView() {
        return textView;
    }

    public LinkStyle getLinkStyles() {
        return linkStyles;
    }

    /** A color of 0 takes the theme's link colour. */
    public void applyLinkStyle(TextPaint paint, int color, boolean underline, Object url) {
        paint.setUnderlineText(underline);
        paint.setColor(color != 0 ? color : linkColor);
    }

    public void applyLinkStyle(Paint paint) {
        paint.setColor(linkColor);
    }
}

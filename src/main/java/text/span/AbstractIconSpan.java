/*
 * Base span that sizes an icon from the current text paint and loads it lazily. Subclasses style
 * the paint and supply the icon name. Both the measure pass and the draw pass call prepareIcon,
 * which applies that style and sets iconSize to the rounded text size. When no drawable exists
 * yet, it starts a load through an IconLoadCallback tied to the TextView.
 */
package text.span;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import icons.IconFactory;
import icons.IconLoadCallback;
import icons.LoadableIcon;

public abstract class AbstractIconSpan extends MetricAffectingSpan implements LeadingMarginSpan {

    public final TextView textView;

    public int iconSize;
    public LoadableIcon icon;
    public IconLoadCallback iconCallback;

    public float iconWidth;

    public AbstractIconSpan(final TextView textView) {
        this.textView = textView;
    }

    /**
     * 图标名称，为空时不加载图标
     */
    abstract public String getIconName();

    abstract public void applyPaint(TextPaint paint);

    public final void prepareIcon(final TextPaint textPaint) {
        applyPaint(textPaint);

        // Adding 0.5 before truncating rounds to the nearest pixel, so 14.6 becomes 15.
        iconSize = (int) (textPaint.getTextSize() + 0.5F);
        if (!TextUtils.isEmpty(getIconName()) && null != this.textView) {
            // The icon is created once at the first computed size; later text-size changes update
            // iconSize but not the existing icon.
            if (null == this.icon) {
                this.icon = IconFactory.getIcon(getIconName(), iconSize, iconSize);
            }
            if (null == this.icon.getDrawable()) {
                if (null == iconCallback)
                    iconCallback = new IconLoadCallback(this.textView);
                this.icon.load(this.textView.getContext(), iconCallback);
            }
        }

        // The width is eight ninths of the size, so a 36 px text size gives 32.
        iconWidth = iconSize * 8 / 9.0F;
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint textPaint) {
        prepareIcon(textPaint);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        prepareIcon(textPaint);
    }
}

/*
 * Text span that sets the paint's alpha for the text it covers. UpdateAppearance marks it as
 * changing appearance only, not layout.
 */
package text;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public class AlphaCharacterStyle
        extends CharacterStyle
        implements UpdateAppearance {
    public final int alpha;

    public AlphaCharacterStyle(int alpha) {
        this.alpha = alpha;
    }

    public void updateDrawState(TextPaint paint) {
        // The value goes straight to Paint.setAlpha, which expects 0 to 255.
        paint.setAlpha(this.alpha);
    }
}

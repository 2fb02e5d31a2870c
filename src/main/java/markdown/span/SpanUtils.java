package markdown.span;

import android.text.Spanned;

public class SpanUtils {

    /**
     * Whether the span covers exactly [start, end) of the text; a span that the layout splits is
     * drawn only on its own range.
     */
    public static boolean isSelf(int start, int end, CharSequence text, Object span) {
        if (!(text instanceof Spanned)) {
            return true;
        }
        Spanned spanned = (Spanned) text;
        return spanned.getSpanStart(span) == start && spanned.getSpanEnd(span) == end;
    }
}

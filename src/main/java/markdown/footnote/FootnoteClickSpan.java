/*
 * Clickable span that reports a click on a footnote marker by passing its stored id to the click
 * callback.
 */
package markdown.footnote;

import android.annotation.SuppressLint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.fluid.afm.markdown.ElementClickEventCallback;

/**
 * 点击footnote
 */
public class FootnoteClickSpan extends ClickableSpan {

    /**
     * The id is handed to the callback exactly as given, including null.
     */
    public final String footnoteId;
    public final ElementClickEventCallback clickCallback;

    public FootnoteClickSpan(String footnoteId, ElementClickEventCallback clickCallback) {
        this.footnoteId = footnoteId;
        this.clickCallback = clickCallback;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onClick(@NonNull View widget) {
        // A null callback makes the click do nothing.
        if (clickCallback != null)
            clickCallback.onFootnoteClicked(footnoteId);
    }
}

package icons;

import android.widget.TextView;

/**
 * Redraws the text once its icon has loaded.
 */
public class IconLoadCallback {
    public final TextView textView;

    public IconLoadCallback(TextView textView) {
        this.textView = textView;
    }

    public void onIconLoaded(LoadableIcon icon) {
        textView.invalidate();
    }
}

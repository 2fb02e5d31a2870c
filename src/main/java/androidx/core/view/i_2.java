package androidx.core.view;

import android.view.WindowInsetsController;

/** Outlined platform call made on the window insets controller when the bars come back; its body can't be known, so it does nothing. */
public class i_2 {

    public static void j(WindowInsetsController controller) {
    }
}

package androidx.core.view;

import android.view.WindowInsetsController;

/** Outlined platform call made on the window insets controller after the bars are hidden; its body can't be known, so it does nothing. */
public class k {

    public static void o(WindowInsetsController controller) {
    }
}

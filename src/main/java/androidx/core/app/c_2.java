package androidx.core.app;

/** Outlined platform call made before a notification channel is created; it has nothing to do. */
public class c_2 {

    public static void m() {
    }
}

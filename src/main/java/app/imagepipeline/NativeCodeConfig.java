/*
 * Holds one process-wide flag, true by default, that says whether native code is enabled. The
 * public field and its static accessors read and write the same value.
 */
package app.imagepipeline;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public final class NativeCodeConfig {

    public static boolean useNativeCode = true;

    /** Returns whether native code is enabled. */
    public static boolean getUseNativeCode() {
        return useNativeCode;
    }

    /** @see #getUseNativeCode() */
    public static void setUseNativeCode(boolean useNativeCode){
        NativeCodeConfig.useNativeCode = useNativeCode;
    }
}

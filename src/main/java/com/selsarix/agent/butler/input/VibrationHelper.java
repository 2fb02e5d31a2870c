/*
 * Creates a one-shot vibration effect of 50 milliseconds at the device's default amplitude, for
 * passing to a Vibrator.
 */
package com.selsarix.agent.butler.input;

public final class VibrationHelper {

    public static android.os.VibrationEffect oneShotVibration() {
        return android.os.VibrationEffect.createOneShot(
                50L,
                android.os.VibrationEffect.DEFAULT_AMPLITUDE);
    }
}

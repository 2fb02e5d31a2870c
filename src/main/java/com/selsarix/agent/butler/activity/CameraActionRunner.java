/*
 * Builds one of two camera objects for a given CameraActivity. Selector 0 returns its camera
 * provider and any other selector its image capture, so both come through one Function0 type.
 */
package com.selsarix.agent.butler.activity;

import kotlin.jvm.functions.Function0;

public final class CameraActionRunner implements Function0 {
    public final int selector;
    public final CameraActivity activity;

    public CameraActionRunner(CameraActivity owner, int selector) {
        this.selector = selector;
        this.activity = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                return CameraActivity.createCameraProvider(this.activity);
            }
            default:
                return CameraActivity.createImageCapture(this.activity);
        }
    }
}

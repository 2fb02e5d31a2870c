/*
 * Maps a Float to a result through one of three helpers picked by index. The helpers belong to
 * EduActivity's image launcher and MainActivity's file and picture inputs.
 */
package com.selsarix.agent.butler.activity;

import kotlin.jvm.functions.Function1;

public final class ImageScaleFunction implements Function1 {
    public final int index;

    public ImageScaleFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.index;
        // The argument is unboxed before the switch, so a null or non-Float value throws whichever
        // helper the index picks.
        float value = (Float) object;
        switch (n) {
            case 0: {
                return EduActivity$selectImageLauncher$1$4$1$1.apply(value);
            }
            case 1: {
                return MainActivity$inputFile$2$1$1.apply(value);
            }
            default:
                return MainActivity$inputPic$2$1.apply(value);
        }
    }
}

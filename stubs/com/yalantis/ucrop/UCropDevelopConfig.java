// Stand-in for UCropDevelopConfig of PictureSelector's uCrop fork (io.github.lucksiege:ucrop, not
// served): the picture loader the crop screen uses.
package com.yalantis.ucrop;

public final class UCropDevelopConfig {
    public static UCropImageEngine imageEngine;

    private UCropDevelopConfig() {
    }
}

// Stand-in for the crop options that PictureSelector's uCrop fork (io.github.lucksiege:ucrop, not
// served) adds to UCrop.Options; the served com.yalantis ucrop 2.2.0 lacks them. Each keeps its
// value in the options bundle, where nothing in ucrop 2.2.0 reads it.
package com.yalantis.ucrop

fun UCrop.Options.setCropOutputPathDir(dir: String) = optionBundle.putString("com.yalantis.ucrop.CropOutputPathDir", dir)

fun UCrop.Options.isCropDragSmoothToCenter(isCropDragSmoothToCenter: Boolean) =
    optionBundle.putBoolean("com.yalantis.ucrop.isDragCenter", isCropDragSmoothToCenter)

fun UCrop.Options.isForbidSkipMultipleCrop(isForbidSkipCrop: Boolean) =
    optionBundle.putBoolean("com.yalantis.ucrop.ForbidSkipCrop", isForbidSkipCrop)

fun UCrop.Options.isDarkStatusBarBlack(isDarkStatusBarBlack: Boolean) =
    optionBundle.putBoolean("com.yalantis.ucrop.isDarkStatusBarBlack", isDarkStatusBarBlack)

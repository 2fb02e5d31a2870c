// Stand-in for the two UCrop members that PictureSelector's uCrop fork (io.github.lucksiege:ucrop, not
// served) adds: an image engine for loading the picture and a start from a fragment for the edit
// screen. The served com.yalantis ucrop 2.2.0 loads pictures itself and starts through its intent.
package com.yalantis.ucrop

import android.content.Context
import androidx.fragment.app.Fragment

/** ucrop 2.2.0 loads the picture itself, so the engine is not kept. */
fun UCrop.setImageEngine(engine: UCropImageEngine) = Unit

/** Opens the crop screen for the fragment's result under the request code. */
fun UCrop.startEdit(context: Context, fragment: Fragment, requestCode: Int) =
    fragment.startActivityForResult(getIntent(context), requestCode)

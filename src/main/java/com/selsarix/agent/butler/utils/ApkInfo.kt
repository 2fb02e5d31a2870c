/*
 * Holds an archive's label, byte size, icon and package name.
 */
package com.selsarix.agent.butler.utils

import android.graphics.drawable.Drawable

class ApkInfo(
    var name: String? = null,
    var size: Long? = null,
    var icon: Drawable? = null,
    var packageName: String? = null
)

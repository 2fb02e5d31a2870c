// Stand-in for Kuikly's IKRImageAdapter (com.tencent.kuikly render adapter, not served): loads an
// image by its source and hands the drawable back.
package com.tencent.kuikly.core.render.android.adapter

import android.graphics.drawable.Drawable

interface IKRImageAdapter {
    fun fetchDrawable(src: String, callback: (Drawable?) -> Unit): Boolean
}

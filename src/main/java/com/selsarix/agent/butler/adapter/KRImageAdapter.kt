package com.selsarix.agent.butler.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.kuikly.core.render.android.adapter.IKRImageAdapter

/** Loads the images of rendered pages with Glide. */
class KRImageAdapter(private val context: Context) : IKRImageAdapter {
    override fun fetchDrawable(src: String, callback: (Drawable?) -> Unit): Boolean {
        Glide.with(context).load(src).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                callback(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback(null)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
        return true
    }
}

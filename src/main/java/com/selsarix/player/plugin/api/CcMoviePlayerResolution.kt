package com.selsarix.player.plugin.api

import android.os.Bundle

import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Every parameter has a default, so Java callers also get a no-arg constructor.
 * A Bundle is not Serializable: extraParam is written as the bytes of a Parcel holding it (BundleBytes.kt).
 */
class CcMoviePlayerResolution(
    var title: String = "",
    var resolution: String = "",
    var description: String = "",
    var definition: Float = 0f,
    var codecType: Float = 0f,
    var frameRate: Float = 0f,
    var right: Int = 0,
    @Transient var extraParam: Bundle? = null
) : Serializable {
    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        out.writeObject(extraParam.toParcelBytes())
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        extraParam = (input.readObject() as ByteArray?).toBundle(CcMoviePlayerResolution::class.java.classLoader)
    }
}

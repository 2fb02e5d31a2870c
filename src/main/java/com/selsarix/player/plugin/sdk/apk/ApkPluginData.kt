package com.selsarix.player.plugin.sdk.apk

import android.os.Bundle
import android.os.Parcel
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Every field defaults to null, so ApkPluginData() builds an instance without arguments.
 * A Bundle is not Serializable: extraParams is written as the bytes of a Parcel holding it.
 */
class ApkPluginData(
    val urlType: String? = null,
    val pluginUrl: String? = null,
    @Transient var extraParams:Bundle? = null
): Serializable {
    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        out.writeObject(extraParams?.let { bundle -> Parcel.obtain().run { writeBundle(bundle); marshall().also { recycle() } } })
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        extraParams = (input.readObject() as ByteArray?)?.let { bytes ->
            Parcel.obtain().run { unmarshall(bytes, 0, bytes.size); setDataPosition(0); readBundle(ApkPluginData::class.java.classLoader).also { recycle() } }
        }
    }
}

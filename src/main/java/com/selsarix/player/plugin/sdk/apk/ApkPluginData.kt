package com.selsarix.player.plugin.sdk.apk

import android.os.Bundle
import com.selsarix.player.plugin.api.toBundle
import com.selsarix.player.plugin.api.toParcelBytes
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Every field defaults to null, so ApkPluginData() builds an instance without arguments.
 * A Bundle is not Serializable: extraParams is written as the bytes of a Parcel holding it (BundleBytes.kt).
 */
class ApkPluginData(
    val urlType: String? = null,
    val pluginUrl: String? = null,
    @Transient var extraParams:Bundle? = null
): Serializable {
    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        out.writeObject(extraParams.toParcelBytes())
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        extraParams = (input.readObject() as ByteArray?).toBundle(ApkPluginData::class.java.classLoader)
    }
}

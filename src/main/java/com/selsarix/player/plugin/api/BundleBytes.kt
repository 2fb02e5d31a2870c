package com.selsarix.player.plugin.api

import android.os.Bundle
import android.os.Parcel

/**
 * A Bundle is not Serializable: the plug-in's Serializable data write theirs as the bytes of a
 * Parcel holding it and read it back from them. A null bundle stays null.
 */
internal fun Bundle?.toParcelBytes(): ByteArray? =
    this?.let { bundle -> Parcel.obtain().run { writeBundle(bundle); marshall().also { recycle() } } }

internal fun ByteArray?.toBundle(loader: ClassLoader?): Bundle? =
    this?.let { bytes -> Parcel.obtain().run { unmarshall(bytes, 0, bytes.size); setDataPosition(0); readBundle(loader).also { recycle() } } }

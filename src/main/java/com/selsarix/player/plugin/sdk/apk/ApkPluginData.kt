package com.selsarix.player.plugin.sdk.apk

import android.os.Bundle
import java.io.Serializable

/**
 * Every field defaults to null, so ApkPluginData() builds an instance without arguments.
 */
class ApkPluginData(
    val urlType: String? = null,
    val pluginUrl: String? = null,
    val extraParams:Bundle? = null
): Serializable

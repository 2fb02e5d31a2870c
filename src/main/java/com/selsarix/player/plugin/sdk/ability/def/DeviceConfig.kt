/*
 * Immutable record of four nullable strings and a required Long tcVersion, Serializable so that
 * BlackConfig's lists can be serialized.
 */
package com.selsarix.player.plugin.sdk.ability.def

import java.io.Serializable

class DeviceConfig(
    val device: String?,
    val chip: String?,
    val model: String?,
    val hardware: String?,
    val tcVersion: Long
) : Serializable

/*
 * Holds three nullable DeviceConfig lists, one for each feature named in its fields, as one
 * Serializable object.
 */
package com.selsarix.player.plugin.sdk.ability.black

import com.selsarix.player.plugin.sdk.ability.def.DeviceConfig
import java.io.Serializable

class BlackConfig(
    var unsupportedH265: List<DeviceConfig>?,
    var unsupported4k: List<DeviceConfig>?,
    var unsupportedDolby: List<DeviceConfig>?,
) : Serializable

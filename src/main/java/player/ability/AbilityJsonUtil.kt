/*
 * Parses JSON text into a BlackConfig of three device lists, each built entry by entry into
 * DeviceConfig values.
 */
package player.ability

import com.selsarix.player.plugin.sdk.ability.black.BlackConfig
import com.selsarix.player.plugin.sdk.ability.def.DeviceConfig
import org.json.JSONArray as JsonArray2
import org.json.JSONObject as JsonObject2
import app.player.log.Logger2
import kotlin.ranges.until

object AbilityJsonUtil {
    /**
     * A null array gives null; entries that are not objects are skipped, and missing fields read
     * as empty strings, or 0 for tcVersion.
     */
    @JvmStatic
    fun parseDeviceConfigs(array: JsonArray2?): ArrayList<DeviceConfig>? =
        array?.let {
            (0 until it.length()).map { index ->
                it.optJSONObject(index)?.let { obj ->
                    DeviceConfig(
                        device = obj.optString("device"),
                        chip = obj.optString("chip"),
                        model = obj.optString("model"),
                        hardware = obj.optString("hardware"),
                        tcVersion = obj.optLong("tcVersion"),
                    )
                }
            }.filterNotNull() as ArrayList<DeviceConfig>?
        }

    /**
     * Malformed JSON or any other exception is logged with its message and stack trace and yields
     * null, while a missing key leaves only that list null.
     */
    fun parseBlackConfig(jsonString: String): BlackConfig? = runCatching {
        val obj = JsonObject2(jsonString)
        BlackConfig(
            unsupportedH265 = parseDeviceConfigs(obj.optJSONArray("unsupportedH265")),
            unsupported4k = parseDeviceConfigs(obj.optJSONArray("unsupported4k")),
            unsupportedDolby = parseDeviceConfigs(obj.optJSONArray("unsupportedDolby")),
        )
    }.onFailure {
        Logger2.e("AbilityJsonUtil", "parseBlackConfig error: ${it.message}")
        it.printStackTrace()
    }.getOrNull()
}

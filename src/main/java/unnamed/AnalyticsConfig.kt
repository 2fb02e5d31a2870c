/*
 * Keeps the analytics settings as string key/value pairs in one process-wide object, along with
 * the excluded event ids parsed from one of those settings and two timestamps. Call init first. It
 * writes the defaults, passes a row callback to AppContextHolder.loadConfig, then builds the
 * exclusion map and stores appCode and appSecret.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.text.TextUtils
import org.json.JSONArray as JsonArray2

object AnalyticsConfig {

    /**
     * Insertion-ordered. getConfigMap returns this same mutable map, so any write made by a caller
     * changes the live config.
     */
    private val configMap = LinkedHashMap<String, String>()

    /**
     * Each id maps to itself, so this map works as a set. Only loadExcludeEventIds rebuilds it.
     */
    private val excludeEventIds = LinkedHashMap<String, String>()
    private var lastRefreshTime = 0L
    private var lastSendTime = 0L

    fun setRefreshTime(refreshTime: Long) {
        this.lastRefreshTime = refreshTime
    }

    fun getConfigMap(): MutableMap<String, String> {
        return configMap
    }

    fun getExcludeEventIds():MutableMap<String, String> {
        return excludeEventIds
    }

    fun getRefreshTime(): Long {
        return lastRefreshTime
    }

    fun getSendTime(): Long {
        return lastSendTime
    }

    fun init(context: Context, appCode: String, appSecret: String) {
        configMap["batchSize"] = "10"
        configMap["lingerInterval"] = "60"
        configMap["retryCtn"] = "1"
        configMap["retryInterval"] = "60"
        configMap["refreshInterval"] = "3600"
        configMap["excludeEventIds"] = EventDefaults.DEFAULT_EXCLUDE_EVENT_IDS.toString()
        // Must come after the defaults above, because the callback either overwrites them with
        // stored rows or saves them unchanged.
        AppContextHolder.loadConfig(context, ConfigRowCallback(context))
        // Parses whatever excludeEventIds value the map holds at this point, whether the default
        // or a stored one.
        loadExcludeEventIds()
        // These are written after the load call, so the arguments replace any stored appCode or
        // appSecret entries applied before this line.
        configMap["appCode"] = appCode
        configMap["appSecret"] = appSecret
    }

    fun setSendTime(sendTime: Long) {
        this.lastSendTime = sendTime
    }


    /**
     * Implements the function type itself, so an instance can be passed where a (Boolean,
     * ContentValues?) -> Unit is expected. A null row with isNotEmpty true is ignored.
     */
    class ConfigRowCallback(private val context: Context) :
            (Boolean, ContentValues?) -> Unit {
        // Stored rows override the defaults; with nothing stored, the current config is saved.
        override fun invoke(isNotEmpty: Boolean, row: ContentValues?) {
            if (isNotEmpty) {
                row?.let {
                    getConfigMap()[row.getAsString("key")] =
                            row.getAsString("value")
                }
            } else {
                val rows = AppContextHolder.toConfigRows(getConfigMap())
                AppContextHolder.saveConfig(context, rows)
            }

        }
    }

    fun loadExcludeEventIds() {
        // This local shadows the field of the same name, which is why the map is reached through
        // getExcludeEventIds below.
        val excludeEventIds = (configMap["excludeEventIds"])
        getExcludeEventIds().clear()
        if (!TextUtils.isEmpty(excludeEventIds)) {
            // A malformed array is dropped without an error, and entries read before the failing
            // element stay in the map. Example: ["a",1] gives keys "a" and "1".
            runCatching {
                val array = JsonArray2(excludeEventIds)
                for (i in 0 until array.length()) {
                    getExcludeEventIds()[array.get(i).toString()] = array.get(i).toString()
                }
                }
        }
    }

}

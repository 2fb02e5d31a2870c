package com.ralvifen.cooui.network.server

import com.ralvifen.cooui.component.ext.launchIO
import app.player.log.Logger2
import kotlinx.coroutines.runBlocking

/**
 * 请求头工具类: the common headers of every server request.
 */
object CooHeader {

    /**
     * Insertion-ordered map. Both getters return this same instance, not a copy.
     */
    @JvmField
    val headerMap = LinkedHashMap<String, String>()

    @Volatile
    private var initialized = false

    private var tvHeaderLoader: (suspend () -> Map<String, String>)? = null

    fun upSetSysType(cSysType: String) {
        headerMap["cSysType"] = cSysType
    }

    fun updatePrivacyRec(cPrivacyRec: String) {
        headerMap["cPrivacyRec"] = cPrivacyRec
    }

    fun setTVHeader(map: Map<String, String>) {
        headerMap.putAll(map)
    }

    @Synchronized
    private fun generatorCommonHeader() {
        if (initialized) {
            return
        }
        val loader = tvHeaderLoader ?: return
        // Set before the loader runs: its own requests (the recent device's list) go out with the
        // headers there so far instead of waiting for the ones they help to build.
        initialized = true
        try {
            runBlocking { headerMap.putAll(loader()) }
        } catch (e: Throwable) {
            initialized = false
            throw e
        }
        headerMap["isCooUI"] = "yes"
        Logger2.d("libNetWork", "generator: header === $headerMap")
    }

    fun generatorHeaderAsync(loader: suspend () -> Map<String, String>) {
        tvHeaderLoader = loader
        launchIO {
            generatorCommonHeader()
        }
    }

    /**
     * This does not wait, so it can return an empty or partly filled map.
     */
    fun getHeaderMap(): MutableMap<String, String> {
        return headerMap
    }

    fun getHeaderMapWait(): Map<String, String> {
        if (!initialized) {
            generatorCommonHeader()
        }
        return headerMap
    }
}

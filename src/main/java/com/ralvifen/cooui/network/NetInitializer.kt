/*
 * Holds process-wide network setup: header values and providers, registration of the server config
 * store and client, platform SDK init, and flags that other code reads. initHeader must run before
 * anything reads sourceSignProvider, which is lateinit and throws if it is still unset.
 * initServerApi starts the SDK init on an IO coroutine but sets up ServerApiV2 at once, without
 * waiting for it.
 */
package com.ralvifen.cooui.network

import com.ralvifen.cooui.cache.IGlobalPersistence
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.cache.ISharedPersistence
import com.ralvifen.cooui.network.server.CooHeader
import com.ralvifen.cooui.network.server.domain.ServerEntryProvider
import com.ralvifen.cooui.network.verify.ServerConfigClient
import com.selsarix.server.v2.api.ServerApiV2
import com.obbetia.framework.skysdk.ipc.SkyApplication
import app.player.log.Logger2

object NetInitializer {

    /**
     * Stores the provider in personRecommdProvider, which stays null until this is called.
     */
    fun initBody(personProvider: () -> Int) {
        personRecommdProvider = personProvider
    }

    fun getTVHeader(): Map<String, String> {
        return CooHeader.getHeaderMap()
    }

    suspend fun setTVHeader(headerMap: Map<String, String>) {
        CooHeader.setTVHeader(headerMap)
    }

    /**
     * Empty defaults for the sys type and the privacy value are passed to CooHeader unchanged; the
     * header map itself is built asynchronously from tvHeaderLoader.
     */
    fun initHeader(
        cSysType: String = "",
        cPrivacyRec: String = "",
        tvHeaderLoader: suspend () -> Map<String, String>,
        sourceSignProvider: () -> String,
    ) {
        Logger2.i("libNetWork", "init: ")
        this.sourceSignProvider = sourceSignProvider
        // The server config repository reads its store and its client from here.
        ServerEntryProvider.registerListener(ISharedPersistence::class.java, ISharedPersistence.get("server_config"))
        ServerEntryProvider.registerListener(ServerConfigClient::class.java, ServerConfigClient())
        CooHeader.upSetSysType(cSysType)
        CooHeader.updatePrivacyRec(cPrivacyRec)
        CooHeader.generatorHeaderAsync(tvHeaderLoader)
    }

    internal lateinit var sourceSignProvider: () -> String
    internal var personRecommdProvider: (() -> Int)? = null

    /**
     * These flags are read and written from different coroutines and threads; personRecommed
     * starts at -1.
     */
    @Volatile
    var isSkyAppInit: Boolean = false
    @Volatile
    var supportTvod = false
    @Volatile
    var isPrivacyAgree = false
    @Volatile
    var isAISource = false
    @Volatile
    var personRecommed = -1

    fun initServerApi() {
        launch {
            withIO {
                // The flag is set only after init returns, so an init that throws leaves it false
                // and a later call tries again.
                if (!isSkyAppInit) {
                    Logger2.i("libNetWork", "io initServerApi: SkyApplication.init")
                    SkyApplication.init(glContext)
                    isSkyAppInit = true
                }
            }
        }
        // These lines run on the caller's thread right after the launch, so they may run before
        // SkyApplication.init finishes.
        ServerApiV2.databaseHelper = androidx.room.util.a_2(12)
        ServerApiV2.init(glContext, androidx.room.util.a_2(13))
    }

    /**
     * Reads both values from ServerApiV2.getApi() inside the IO coroutine and stores them under
     * fixed keys in global persistence.
     */
    fun putSysLicense() {
        launch {
            withIO {
                Logger2.i("libNetWork", "putSysLicense: ")
                IGlobalPersistence.default.putString("selsarix_movie_source", ServerApiV2.getApi().sourceWait)
                IGlobalPersistence.default.putString("selsarix_movie_license", ServerApiV2.getApi().liscenseWait)
                Logger2.i("libNetWork", "putSysLicense: finish")
            }
        }
    }

}

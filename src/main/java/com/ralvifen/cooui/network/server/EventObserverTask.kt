/*
 * Registers LiveEventBus observers and builds the default server map, picking one job by the index
 * given at construction. Indices 0 to 17 each attach an EventValueHandler to one event key and
 * return the Unit result of observeForever. Indices 0 to 9 route to handlers that update CooBody
 * or CooHeader, and indices 10 to 17 route to handlers that update CustomerQrCooBody or
 * CustomerQrCooHeader. Any other index reads the application's meta-data into a new mutable map
 * keyed by ServerUrl and returns it. ServerConfig uses index 18 as the lazy initializer for that
 * map.
 */
package com.ralvifen.cooui.network.server

import android.content.pm.PackageManager
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.network.server.ServerUrl.*
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Implements the zero-argument function type, so an instance can be passed straight to lazy or
 * called as task(). The index is the only state and fixes which branch runs.
 */
class EventObserverTask(private val index:Int): () -> Any? {

    override fun invoke(): Any? {
        // Event keys and handler indices do not line up: for example, index 0 observes the openid
        // event with handler 6, and index 5 observes the province event with handler 0. The
        // payload type given to get must match the cast in the chosen handler, or that handler
        // throws when an event arrives.
        return when(index) {
            0 -> {
                LiveEventBus.get<String>("UPDATE_OPENID_EVENT").observeForever(
                    EventValueHandler(6)
                )
            }
            1 -> {
                LiveEventBus.get<String>("UPDATE_USER_LEVEL_SIGN_EVENT")
                    .observeForever(
                        EventValueHandler(3)
                    )
            }
            2 -> {
                LiveEventBus.get<Boolean>("UPDATE_PERSONAL_SUBSCRIBE")
                    .observeForever(
                        EventValueHandler(1)
                    )
            }
            3 -> {
                LiveEventBus.get<Boolean>("UPDATE_DETAIL_PAGE_REC")
                    .observeForever(EventValueHandler(2))
            }
            4 -> {
                LiveEventBus.get<String>("UPDATE_RESOLUTION").observeForever(
                    EventValueHandler(7)
                )
            }
            5 -> {
                LiveEventBus.get<String>("UPDATE_IPTV_PROVINCE").observeForever(
                    EventValueHandler(0)
                )
            }
            6 -> {
                LiveEventBus.get<String>("UPDATE_IPTV_SOURCE").observeForever(
                    EventValueHandler(4)
                )
            }
            7 -> {
                LiveEventBus.get<String>("UPDATE_CF_MODE").observeForever(
                    EventValueHandler(8)
                )

            }
            // updateCloseRec
            8 -> {
                // This is the only Int payload. Handler 5 passes it to NetInitializer as well as
                // to CooBody.
                LiveEventBus.get<Int>("KEY_PEASONAL_RECOMMEND").observeForever(
                    EventValueHandler(5)
                )
            }
            9 -> {
                // UPDATE_RESOLUTION gets four observers in all (indices 4, 9, 14 and 17). One
                // event therefore updates both bodies and both headers, provided each of those
                // indices has been run.
                LiveEventBus.get<String>("UPDATE_RESOLUTION").observeForever(
                    EventValueHandler(9)
                )
            }
            10 -> {
                LiveEventBus.get<String>("UPDATE_OPENID_EVENT").observeForever(
                    EventValueHandler(14)
                )
            }
            11 -> {
                LiveEventBus.get<String>("UPDATE_USER_LEVEL_SIGN_EVENT")
                    .observeForever(
                        EventValueHandler(15)
                    )
            }
            12 -> {
                LiveEventBus.get<Boolean>("UPDATE_PERSONAL_SUBSCRIBE")
                    .observeForever(
                        EventValueHandler(13)
                    )
            }
            13 -> {
                LiveEventBus.get<Boolean>("UPDATE_DETAIL_PAGE_REC")
                    .observeForever(EventValueHandler(11))
            }
            14 -> {
                LiveEventBus.get<String>("UPDATE_RESOLUTION").observeForever(
                    EventValueHandler(16)
                )
            }
            15 -> {
                LiveEventBus.get<String>("UPDATE_IPTV_PROVINCE").observeForever(
                    EventValueHandler(10)
                )
            }
            16 -> {
                LiveEventBus.get<String>("UPDATE_IPTV_SOURCE").observeForever(
                    EventValueHandler(12)
                )
            }
            17 -> {
                // Handler 17 has no case of its own and falls to the handler's else branch, which
                // writes the CustomerQrCooHeader map.
                LiveEventBus.get<String>("UPDATE_RESOLUTION").observeForever(
                    EventValueHandler(17)
                )
            }
            else -> {
                // 从meta-data读取默认baseUrl
                mutableMapOf<ServerUrl, String>().apply {
                    // Every put below uses getString with an empty default, so a key missing from
                    // the meta-data stores "" rather than null.
                    val meta = glContext.packageManager.getApplicationInfo(
                        glContext.packageName,
                        PackageManager.GET_META_DATA
                    ).metaData
                    put(HOMEPAGE_SERVER, meta.getString("HOMEPAGE_SERVER", ""))
                    put(HOMEPAGE_SERVER_V8, meta.getString("HOMEPAGE_SERVER_V8", ""))
                    put(NEW_THEATER_SERVER, meta.getString("NEW_THEATER_SERVER", ""))
                    put(MALL_SERVER, meta.getString("MALL_SERVER", ""))
                    put(HOMEPAGE_VIP_SERVER, meta.getString("HOMEPAGE_VIP_SERVER", ""))
                    // Some entries read a key whose name differs from the entry, such as
                    // CC_SYSTEM_SERVER from CC_SYSTEM_SERVER_NEWADD. ServerConfig.updateServer
                    // reads the same keys for its production case.
                    put(CC_SYSTEM_SERVER, meta.getString("CC_SYSTEM_SERVER_NEWADD", ""))
                    put(MEMBER_CENTER, meta.getString("MEMBER_CENTER_NEWADD", ""))
                    put(ACTIVE, meta.getString("ACTIVE_NEWADD", ""))
                    put(WEB_ACTIVITY_URL, meta.getString("WEB_ACTIVITY_URL", ""))
                    put(OLYMPICS, meta.getString("OLYMPICS_NEWADD", ""))
                    // MOVIE, GUANGDIAN_LIVE_REFERENCE and RELATIVE_VIDEO_LIST_SERVER_NEWADD all
                    // start from the same RELATIVE_VIDEO_LIST_SERVER value.
                    put(MOVIE, meta.getString("RELATIVE_VIDEO_LIST_SERVER", ""))
                    put(MOVIE_NO_PATH, meta.getString("MOVIE_DOMAIN_NO_PATH_ADD", ""))
                    // APP_STORE and RELATIVE_VIDEO_LIST_SERVER_NEWADD are set only here.
                    // ServerConfig.updateServer never rewrites them, so they keep these values.
                    put(APP_STORE, meta.getString("APP_STORE_NEWADD", ""))
                    put(GOLD_SHOP, meta.getString("GOLD_SHOP_NEWADD", ""))
                    put(WISDOM_SCREEN, meta.getString("WISDOM_SCREEN_NEWADD", ""))
                    put(MOJI_WEATHER, meta.getString("MOJI_WEATHER_NEWADD", ""))
                    put(GUANGDIAN_LIVE, meta.getString("GUANGDIAN_LIVE_NEWADD", ""))
                    put(CIRCLE_MOVIE, meta.getString("CIRCLE_MOVIE_NEWADD", ""))
                    put(GUANGDIAN_LIVE_REFERENCE, meta.getString("RELATIVE_VIDEO_LIST_SERVER", ""))
                    //newAdd:补充没有的
                    put(RELATIVE_VIDEO_LIST_SERVER_NEWADD, meta.getString("RELATIVE_VIDEO_LIST_SERVER", ""))
                    put(HOMEPAGE_VIP_SERVER_NEWADD, meta.getString("HOMEPAGE_VIP_SERVER_NEWADD", ""))

                    put(AI_MANAGER_SERVER, meta.getString("AI_MANAGER_SERVER", ""))
                }
            }
        }
    }

}

/*
 * Keeps the base URL for each ServerUrl entry and the environment flags that choose among those
 * URLs. EventObserverTask(18) builds the map lazily from meta-data defaults on first access.
 * updateServer then overwrites most entries with production, channel, test, pre or dev values, and
 * getBaseUrl reads them. The object's init reads a system property and two flag files to set
 * testMode, devMode and preMode, and updateServer reads those flags, so any flag set by hand must
 * be set before updateServer runs.
 */
package com.ralvifen.cooui.network.server

import android.content.pm.PackageManager
import android.text.TextUtils
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.network.server.ServerUrl.*
import app.player.log.Logger2
import app.player.log.SystemPropertyHelper as SystemProperties2
import java.io.File

object ServerConfig {
    // 默认baseUrl表，首次访问时从meta-data读取
    private val serverMap by lazy(EventObserverTask(18))

    // 测试环境地址
    var testMode = false

    // 生产分支开发环境
    var devMode = false

    //是否是灰度验证环境
    var preMode = false

    /**
     * Only updateServer assigns this flag.
     */
    private var testServerApplied = false

    init {
        // orEmpty turns an unset property into "", which matches neither mode.
        val localMandatoryUrl: String = SystemProperties2.getProperty("third.get.home.server.ep").orEmpty()
        if ("test" == localMandatoryUrl) {
            testMode = true
            devMode = false
        }
        if ("dev" == localMandatoryUrl) {
            devMode = true
            testMode = true
        }
        if (!testMode) {
            try {
                // The beta file is checked only when the property set neither test nor dev. An
                // exception from the file check is logged and leaves the flags as they were.
                val beta = File("/data/ccos/home_beta_flag")
                if (beta.exists()) {
                    testMode = true
                    devMode = false
                }
            } catch (exception: Exception) {
                Logger2.e("CooServer", "init()", exception)
            }
        }

        // preMode starts false, so the pre flag file is always checked and, when present, clears
        // testMode and devMode. For example, the property dev plus the pre file ends with only
        // preMode true.
        if (!preMode) {
            try {
                val preFile = File("/data/ccos/home_pre_flag")
                if (preFile.exists()) {
                    preMode = true
                    testMode = false
                    devMode = false
                }
            } catch (exception: Exception) {
                Logger2.e("CooServer", "init()", exception)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getServerMap(): MutableMap<ServerUrl, String> {
        // The cast is unchecked. It holds because the lazy initializer returns a mutableMapOf
        // keyed by ServerUrl.
        return serverMap as MutableMap<ServerUrl, String>
    }

    /**
     * The `cooui.server.url` setting, where set (a loopback stand-in), else the meta-data entry.
     * This throws only for an entry that was never put. A key absent from the meta-data yields an
     * empty string, which is returned as is.
     */
    fun getBaseUrl(serverEntry: ServerUrl): String {
        // When the JVM property is set, the map is not touched, so calling this alone does not
        // build it.
        return System.getProperty("cooui.server.url") ?: getServerMap()[serverEntry] ?: throw UninitializedPropertyAccessException("请在mate-data中声明默认baseUrl!!!")
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun updateServer(channel: String) {
        // Once a call has run with testMode set, whether by init, a test, dev or beta channel, or
        // the domain property below, every later call returns here and the map keeps its contents.
        if (testServerApplied) return
        // Unlike the default map, these reads have no default, so a missing key gives null, which
        // is stored as "" below.
        val meta = glContext.packageManager.getApplicationInfo(
            glContext.packageName,
            PackageManager.GET_META_DATA
        ).metaData
        var hpServer = meta.getString("HOMEPAGE_SERVER")
        var hpServerV8 = meta.getString("HOMEPAGE_SERVER_V8")
        var theaterServer = meta.getString("NEW_THEATER_SERVER")
        var mallServer = meta.getString("MALL_SERVER")
        var hpVipServer = meta.getString("HOMEPAGE_VIP_SERVER")
        var hpVipServerNewadd = meta.getString("HOMEPAGE_VIP_SERVER_NEWADD")
        var ccSystemServer = meta.getString("CC_SYSTEM_SERVER_NEWADD")
        var memberCenter = meta.getString("MEMBER_CENTER_NEWADD")
        var activeServer = meta.getString("ACTIVE_NEWADD")
        var olympicsServer = meta.getString("OLYMPICS_NEWADD")
        var movieServer = meta.getString("RELATIVE_VIDEO_LIST_SERVER")
        var movieNoPathServer = meta.getString("MOVIE_DOMAIN_NO_PATH_ADD")
        var goldShopServer = meta.getString("GOLD_SHOP_NEWADD")
        var wisdomScreenServer = meta.getString("WISDOM_SCREEN_NEWADD")
        var mojiWeatherServer = meta.getString("MOJI_WEATHER_NEWADD")
        var guangdianLiveServer = meta.getString("GUANGDIAN_LIVE_NEWADD")
        var circleMovieServer = meta.getString("CIRCLE_MOVIE_NEWADD")
        var guangdianLiveReferenceServer = meta.getString("RELATIVE_VIDEO_LIST_SERVER")
        var webActivityUrl = meta.getString("WEB_ACTIVITY_URL")
        var aiServer = meta.getString("AI_MANAGER_SERVER")
        // The channel can only raise testMode and devMode, never clear them. The two JSCN channels
        // replace only the homepage, VIP and system servers, and the test block below can still
        // overwrite the homepage one.
        when (channel) {
            "test" -> testMode = true
            "dev" -> {
                testMode = true
                devMode = true
            }
            "beta" -> testMode = true
            "OCN_JSCN" -> {
                hpServer = meta.getString("OCN_JSCN_HOMEPAGESERVER_NEWADD")
                hpVipServer = meta.getString("OCN_JSCN_HOMEPAGEVIPSERVER_NEWADD")
                ccSystemServer = meta.getString("OCN_JSCN_CCSYSTEMSERVER_NEWADD")
            }
            "STB_JSCN" -> {
                hpServer = meta.getString("STB_JSCN_HOMEPAGESERVER_NEWADD")
                hpVipServer = meta.getString("STB_JSCN_HOMEPAGEVIPSERVER_NEWADD")
                ccSystemServer = meta.getString("STB_JSCN_CCSYSTEMSERVER_NEWADD")
            }
            else -> {}
        }
        // Test keys cover most entries but not the mall, VIP, system or guangdian live servers,
        // which keep their production or channel values. For example, OCN_JSCN with testMode
        // already set by init takes HOMEPAGE_SERVER from the test key, but takes VIP and system
        // servers from the OCN_JSCN keys.
        if (testMode) {
            hpServer = meta.getString("TEST_HOMEPAGESERVER_NEWADD")
            hpServerV8 = meta.getString("TEST_HOMEPAGESERVER_V8_NEWADD")
            theaterServer = meta.getString("TEST_THEATER_NEWADD")
            memberCenter = meta.getString("TEST_MYCENTERSERVER_NEWADD")
            activeServer = meta.getString("TEST_ACTIVESERVER_NEWADD")
            olympicsServer = meta.getString("TEST_OLYMPICS_SERVER_NEWADD")
            movieServer = meta.getString("TEST_MOVIESERVER_NEWADD")
            movieNoPathServer = meta.getString("TEST_MOVIE_SERVER_NO_PATH_ADD")
            goldShopServer = meta.getString("TEST_GOLDSHOPSERVER_NEWADD")
            wisdomScreenServer = meta.getString("TEST_WISDOMSERVER_NEWADD")
            mojiWeatherServer = meta.getString("TEST_MOJIWEATHERSERVER_NEWADD")
            circleMovieServer = meta.getString("TEST_CIRCLEMOVIESERVER_NEWADD")
            guangdianLiveReferenceServer = meta.getString("TEST_GUANGDIANLIVEREFERENCESERVER_NEWADD")
            webActivityUrl = meta.getString("TEST_WEB_ACTIVITY_URL")
            aiServer = meta.getString("BETA_AI_MANAGER_SERVER")
        }

        // preMode changes only the no-path movie entry. It stacks with testMode when a test
        // channel sets testMode after init.
        if (preMode) {
            movieNoPathServer = meta.getString("PRE_MOVIE_SERVER_NO_PATH_ADD")
        }
        // Runs after the test block, so a dev run takes its homepage from the dev key and its
        // movie server from a fixed address. Every other test value stays.
        if (devMode) {
            hpServer = meta.getString("DEV_HOMEPAGESERVER_NEWADD")
            movieServer = "http://movie.example/pre/v2/"
        }

        // Reached only outside test mode, so the production or channel values stay and only the
        // homepage changes. Setting testMode here makes testServerApplied true, which freezes the
        // map on later calls.
        if (!testMode && !TextUtils.isEmpty(SystemProperties2.getProperty("third.get.home.server.domain"))) {
            testMode = true
            hpServer = SystemProperties2.getProperty("third.get.home.server.domain")
        }

        // Writing through getServerMap first builds the default map if it was not built yet, then
        // replaces each entry. A null read becomes "".
        getServerMap()[HOMEPAGE_SERVER] = hpServer ?: ""
        getServerMap()[HOMEPAGE_SERVER_V8] = hpServerV8 ?: ""
        getServerMap()[NEW_THEATER_SERVER] = theaterServer ?: ""
        getServerMap()[MALL_SERVER] = mallServer ?: ""
        getServerMap()[HOMEPAGE_VIP_SERVER] = hpVipServer ?: ""
        getServerMap()[HOMEPAGE_VIP_SERVER_NEWADD] = hpVipServerNewadd ?: ""
        getServerMap()[CC_SYSTEM_SERVER] = ccSystemServer ?: ""
        getServerMap()[MEMBER_CENTER] = memberCenter ?: ""
        getServerMap()[ACTIVE] = activeServer ?: ""
        getServerMap()[OLYMPICS] = olympicsServer ?: ""
        getServerMap()[MOVIE] = movieServer ?: ""
        getServerMap()[MOVIE_NO_PATH] = movieNoPathServer ?: ""
        getServerMap()[GOLD_SHOP] = goldShopServer ?: ""
        getServerMap()[WISDOM_SCREEN] = wisdomScreenServer ?: ""
        getServerMap()[MOJI_WEATHER] = mojiWeatherServer ?: ""
        getServerMap()[GUANGDIAN_LIVE] = guangdianLiveServer ?: ""
        getServerMap()[CIRCLE_MOVIE] = circleMovieServer ?: ""
        getServerMap()[GUANGDIAN_LIVE_REFERENCE] = guangdianLiveReferenceServer ?: ""
        getServerMap()[WEB_ACTIVITY_URL] = webActivityUrl ?: ""
        getServerMap()[AI_MANAGER_SERVER] = aiServer ?: ""
        // When testMode is false, the next call runs again and can rebuild the entries for a
        // different channel.
        testServerApplied = testMode
    }
}

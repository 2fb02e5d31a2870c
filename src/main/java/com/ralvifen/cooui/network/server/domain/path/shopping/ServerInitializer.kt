/*
 * Picks the shopping server environment from the persisted third.get.shopping.server property and
 * writes the test flag, the pre-release flag and the salt into shared ShoppingPath state. Every
 * branch sets all three, so a later run replaces an earlier choice.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.cache.ISyspropPersistence
import app.player.log.Logger2

/**
 * @ClassName ServerInitializer
 * @Description 单例，服务器配置信息初始化
 */
object ServerInitializer {

    // ShoppingPath.salt as it was before run() first wrote to it
    private val defaultSalt = ShoppingPath.salt

    suspend fun run() {
        // A missing value, the empty default, or any unknown value falls through to the online
        // branch.
        val serverValue = ISyspropPersistence.default.getString("third.get.shopping.server", "")
        when (serverValue) {
            "test" -> {
                // 测试服
                ShoppingPath.isTestServer = true
                ShoppingPath.isPreReleaseServer = false
                ShoppingPath.salt = "YOUR_TEST_SALT"
            }

            "pre" -> {
                // 预发服
                ShoppingPath.isTestServer = false
                ShoppingPath.isPreReleaseServer = true
                // defaultSalt was read when the object was first accessed, so this puts the salt
                // back after an earlier test run overwrote it.
                ShoppingPath.salt = defaultSalt
            }

            else -> {
                // 线上
                ShoppingPath.isTestServer = false
                ShoppingPath.isPreReleaseServer = false
                ShoppingPath.salt = defaultSalt
            }
        }
        // Logs the raw property value, so the log shows which branch was taken.
        Logger2.i("Shopping", "HistoryHomePath constructor: serverValue $serverValue")
    }
}

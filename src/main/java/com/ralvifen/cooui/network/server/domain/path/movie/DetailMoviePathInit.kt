/*
 * Sets DetailMoviePath's test and pre-release server flags from the persisted system property
 * third.get.detail.test, then logs the test flag.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.cache.ISyspropPersistence
import app.player.log.Logger2

suspend fun DetailMoviePath.Companion.initTestServer() {
    val value: String? =
        ISyspropPersistence.default.getString("third.get.detail.test", "")
    // The two flags are set as a pair so that at most one of them is turned on here.
    if (value == "test") {
        isTestServer = true
        isPreReleaseServer = false
    } else if (value == "pre") {
        isPreReleaseServer = true
        isTestServer = false
    }
    Logger2.i("ServerEntry2", "DetailMoviePath constructor: isTestServer $isTestServer")
}

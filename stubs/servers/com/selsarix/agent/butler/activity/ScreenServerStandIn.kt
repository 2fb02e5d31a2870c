// Stand-in for the screens' home-page servers on loopback, for tests and tries.
package com.selsarix.agent.butler.activity

import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import okhttp3.mockwebserver.Dispatcher
import com.selsarix.agent.butler.user.PassportStandIn
import okhttp3.mockwebserver.MockWebServer

/**
 * The loopback server for the screens' home-page servers (HomeServerEntry's domain bundle): the
 * library keeps each server's retrofit service with the address it was first built with, so every
 * screen test answers at the one port the passport stand-in also serves, with its own dispatcher.
 */
object ScreenServerStandIn {
    private val shared get() = PassportStandIn().server

    /** Points the named bundle entries (release, pre-release and test) at the server, answered by [dispatcher]. */
    fun serve(dispatcher: Dispatcher, vararg names: String): MockWebServer {
        shared.dispatcher = dispatcher
        val url = shared.url("/").toString()
        for (name in names) for (key in listOf(name, "PRE_$name", "TEST_$name")) HomeServerEntry.getBundle().putString(key, url)
        return shared
    }

    /** The movie API's server (`movie.api.url`): the media detail client keeps the address it was first built with. */
    val movies by lazy { MockWebServer().also { it.start(); System.setProperty("movie.api.url", it.url("/v2/").toString()) } }
}

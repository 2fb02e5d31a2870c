// Stand-in for the call server (`butler.call.server`, the call screen's role config) on loopback, for tests and tries.
package com.selsarix.agent.butler.call

import com.google.gson.Gson
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.ConcurrentHashMap

/**
 * The call server's config store: `api/configs/redis/<key>` answers the key with the values kept
 * under it (none for a key not kept).
 */
class CallServerStandIn : Dispatcher() {
    val server = MockWebServer()

    /** The values kept under each config key (the call roles under `selsarix_agent_calling_role_config`). */
    val configs = ConcurrentHashMap<String, List<Any>>()

    fun start(): CallServerStandIn {
        server.dispatcher = this
        server.start(java.net.InetAddress.getLoopbackAddress(), 0)
        System.setProperty("butler.call.server", server.url("/").toString())
        return this
    }

    fun stop() {
        System.clearProperty("butler.call.server")
        server.shutdown()
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val key = request.requestUrl!!.encodedPath.removePrefix("/api/configs/redis/")
        if (key.contains('/')) return MockResponse().setResponseCode(404)
        return MockResponse().setBody(Gson().toJson(mapOf("key" to key, "value" to configs[key].orEmpty())))
    }
}

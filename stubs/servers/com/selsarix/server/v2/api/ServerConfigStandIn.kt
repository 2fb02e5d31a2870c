// Stand-in for the server config's licence host (the TV's sky.general.licenseHost) on loopback, for tests and tries.
package com.selsarix.server.v2.api

import com.alibaba.fastjson.JSON
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress

/**
 * The licence host and the address file it points at; answers follow the request: the licence and the data source
 * name the port asked, and [hosts] gives the address file for the base URL asked.
 */
class ServerConfigStandIn(private val hosts: (base: String) -> Map<String, List<String>>) {
    val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                val base = "http://${url.host}:${url.port}"
                return when (url.encodedPath) {
                    "/v2/getAppConfig" -> MockResponse().setBody(JSON.toJSONString(mapOf("code" to 0, "data" to mapOf(
                        "license" to "L-${url.port}", "license_host" to base, "domain_config" to "$base/address.json",
                        "data_source" to JSON.toJSONString(mapOf("source" to "src-${url.port}")), "domain_effective_time" to 3600))))
                    "/address.json" -> MockResponse().setBody(JSON.toJSONString(hosts(base)))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        start(InetAddress.getLoopbackAddress(), 0)
    }
}

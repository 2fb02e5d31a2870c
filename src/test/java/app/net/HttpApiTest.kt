package app.net

import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * The passport calls against a loopback stand-in that answers from the form it gets: "true" for
 * a well-formed mobile number, a JSON error otherwise.
 */
@RunWith(RobolectricTestRunner::class)
class HttpApiTest {
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/sms/code") { exchange ->
            val form = exchange.requestBody.readBytes().toString(Charsets.UTF_8).split("&").associate {
                val (k, v) = it.split("=", limit = 2)
                k to URLDecoder.decode(v, "UTF-8")
            }
            val ok = form["mobile"]?.matches(Regex("1\\d{10}")) == true && form["client_id"] == HttpApi.clientId
            val body = (if (ok) "true" else "{\"code\":1001,\"msg\":\"bad mobile\"}").toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("passport.base.url", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stopServer() {
        runCatching { server.stop(0) }
        System.clearProperty("passport.base.url")
    }

    @Test
    fun smsCodeForValidMobile() {
        assertEquals("true", HttpApi.getSmsCode("13800000000", "key", "abcd"))
    }

    @Test
    fun smsCodeErrorBodyIsPassedOn() {
        assertEquals("{\"code\":1001,\"msg\":\"bad mobile\"}", HttpApi.getSmsCode("12", "key", "abcd"))
    }

    @Test
    fun unreachableServerGivesNull() {
        server.stop(0)
        assertNull(HttpApi.checkCanRegister("13800000000"))
    }
}

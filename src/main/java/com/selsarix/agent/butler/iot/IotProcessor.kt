/*
 * Logs in to the IoT server inside a coroutine and then sends a set_properties door request using
 * the returned token as a bearer credential. Both network calls run in withIO wrapped in
 * runCatching, so errors are logged and turned into null rather than thrown. The door request is
 * sent only after login has produced a token.
 */
package com.selsarix.agent.butler.iot

import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.network.server.domain.path.voice.IOTServerPath
import com.ralvifen.cooui.util.JsonUtil
import com.obbetia.angel.voice.push.dialog.body.IOTDoorBody
import com.obbetia.angel.voice.push.dialog.body.IOTLoginBody
import com.obbetia.angel.voice.push.dialog.data.IOTToken
import app.player.log.Logger2

object IotProcessor {

    /**
     * All the work happens inside launch, so openDoor hands back no token, response or error to
     * its caller.
     */
    fun openDoor() {
        launch {
            val iotServer = HomeServerEntry.IOT_SERVER
            val loginParam = IOTLoginBody(email = "butler@home.example", tenant = "tenant")

            // Login and parse the token; failures are logged and yield null
            val token = withIO {
                val result: Result<IOTToken?> = runCatching {
                    // If the entry's service is another type, this cast throws; runCatching turns
                    // that into a logged null token.
                    val service = iotServer.service as IOTServerPath.IotService
                    val jsonString: String = service.login(loginParam)
                    JsonUtil.parseObject(jsonString, IOTTokenTypeToken().type)
                }
                result.exceptionOrNull()?.let { Logger2.e("ServerEntry2", "login failed: ${it.message}", it) }
                return@withIO result.getOrNull()
            }

            val doorServer = HomeServerEntry.IOT_SERVER
            // Without a token from login there is nothing to authorise the door call with.
            val accessToken = token?.token ?: return@launch
            // For example, a token abc becomes the header value "Bearer abc".
            val validToken = "Bearer $accessToken"
            val doorParam = IOTDoorBody(
                method = "set_properties",
                params = listOf(IOTDoorBody.Params(did = 4, siid = 1, piid = 1))
            )
            withIO {
                // Same catch-and-log pattern as login.
                val result: Result<String?> = runCatching {
                    val service = doorServer.service as IOTServerPath.IotService
                    val jsonString: String = service.door(validToken, doorParam)
                    JsonUtil.parseObject(jsonString, StringTypeToken().type)
                }
                result.exceptionOrNull()?.let { Logger2.e("ServerEntry2", "door failed: ${it.message}", it) }
                result.getOrNull()
            }
        }
    }
}

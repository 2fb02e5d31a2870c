/*
 * Sends messages to the TV side through a single voice-service endpoint, pushOpenidCameraImage.
 * Each function builds the same JSON envelope: pushType, sendPushId, pushId, openid, deviceType
 * set to "tv", and a data payload. The network call and response parsing run inside withIO. The
 * pushId from PushInitializer and the openid from AgentUseApi are read fresh on every call. Five
 * functions wrap a type constant and payload in a serialized PushMsg under the "phone_data"
 * envelope, while sendIOTMsg sends raw data under "iot"; only the sendTVMsg overloads report
 * success as a Boolean.
 */
package com.selsarix.agent.butler.push

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.network.server.domain.path.VoicePath
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.google.gson.JsonObject
import app.player.log.Logger2
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds no mutable state of its own, so calls can be made in any order, and each call picks up the
 * current pushId and openid.
 */
object SendPush {
    // 点播push type
    const val PUSH_TYPE_TV_PLAY_CONTROL = "tv_play_control"
    const val PUSH_TYPE_TV_PLAY_VIDEO_LIST = "tv_play_video_list"
    const val PUSH_TYPE_TV_PLAY_MUSIC_LIST = "tv_play_music_list"
    const val PUSH_TYPE_TV_DOCUMENT_VIEW = "tv_document_view"

    /**
     * These values go into PushMsg as its type, inside the data string, not into the outer
     * pushType field.
     */
    const val PUSH_TYPE_VIDEO_MESSAGE = "tv_message_video"
    const val PUSH_TYPE_AUDIO_MESSAGE = "tv_message_audio"
    const val PUSH_TYPE_TV_MARKDOWN = "tv_markdown"

    const val PUSH_TYPE_TV_WATER_FALL = "tv_water_fall"
    const val PUSH_TYPE_TV_IMG_VIEW = "tv_img_view"
    const val PUSH_TYPE_TONGUE_DIAGNOSIS = "tongue_diagnosis"
    const val PUSH_TYPE_FACE_DIAGNOSIS = "face_diagnosis"
    /**
     * The outer "iot" pushType in sendIOTMsg is a separate string literal, so changing this
     * constant does not change that envelope field.
     */
    const val PUSH_TYPE_IOT = "iot"
    const val PUSH_TYPE_LEARNING_IMAGE_ANSWER = "learning_image_answer"


    /**
     * Takes an already built PushMsg. It returns true once the service call and parse finish
     * without throwing. The parsed reply is discarded, so what the server answers does not affect
     * the result.
     */
    suspend fun sendTVMsg(msg: PushMsg, sendPushId: String = ""): Boolean =
        try {
            val json = JsonUtil.toJSONString(msg)
            Logger2.i("SendPush", "sendTVMsg: data: $json")
            val path = HomeServerEntry.VOICE_PATH
            val openId = AgentUseApi.getOpenId()
            // Before PushInitializer has set a pushId, it is sent as an empty string instead of
            // the request failing.
            val pushId = PushInitializer.pushId ?: ""
            val params = JsonObject().apply {
                // "phone_data" is only the envelope type; the receiver finds the actual message
                // type inside the data JSON.
                addProperty("pushType", "phone_data")
                addProperty("sendPushId", sendPushId)
                addProperty("pushId", pushId)
                addProperty("openid", openId)
                addProperty("deviceType", "tv")
                // The serialized PushMsg is added as a string value, not as a nested object, so it
                // arrives as escaped JSON text.
                addProperty("data", json)
            }
            // Only the service call and parsing are moved into withIO; serialization, logging and
            // envelope building run on the caller's dispatcher.
            withIO {
                val service: VoicePath.VoiceService = path.service
                val response = service.pushOpenidCameraImage(params)
                // The parsed string is unused; if parsing throws, the catch block turns it into a
                // false result.
                JsonUtil.parseObject<String>(response, object : TypeToken2<String>() {}.type)
            }
            true
        } catch (e: Throwable) {
            // Cancellation propagates to the caller; any other Throwable is logged here and becomes
            // false rather than propagating to the caller.
            if (e is CancellationException) throw e
            Logger2.e("SendPush", ": ", e)
            false
        }

    /**
     * Returns Unit and only logs failures, so a caller cannot tell whether the face diagnosis push
     * reached the server. sendPushId is sent as an empty string.
     */
    suspend fun sendFaceDiagnosis(data: String) {
        try {
            val json = JsonUtil.toJSONString(PushMsg(PUSH_TYPE_FACE_DIAGNOSIS, data))
            val path = HomeServerEntry.VOICE_PATH
            val openId = AgentUseApi.getOpenId()
            val pushId = PushInitializer.pushId ?: ""
            val params = JsonObject().apply {
                addProperty("pushType", "phone_data")
                addProperty("sendPushId", "")
                addProperty("pushId", pushId)
                addProperty("openid", openId)
                addProperty("deviceType", "tv")
                addProperty("data", json)
            }
            withIO {
                val service: VoicePath.VoiceService = path.service
                val response = service.pushOpenidCameraImage(params)
                JsonUtil.parseObject<String>(response, object : TypeToken2<String>() {}.type)
            }
        } catch (e: Throwable) {
            Logger2.e("SendPush", ": ", e)
        }
    }

    /**
     * Sends data unwrapped under pushType "iot" with an empty sendPushId. Failures are logged and
     * not reported to the caller.
     */
    suspend fun sendIOTMsg(data: String) {
        try {
            // The serialized message is not sent; the raw data goes out as is.
            val json = JsonUtil.toJSONString(PushMsg(PUSH_TYPE_IOT, data))
            // Logs the raw data, which is what actually goes out, rather than the serialized
            // message.
            Logger2.i("SendPush", "sendIOTMsg: data: $data")
            val path = HomeServerEntry.VOICE_PATH
            val openId = AgentUseApi.getOpenId()
            val pushId = PushInitializer.pushId ?: ""
            val params = JsonObject().apply {
                addProperty("pushType", "iot")
                addProperty("sendPushId", "")
                addProperty("pushId", pushId)
                addProperty("openid", openId)
                addProperty("deviceType", "tv")
                // The caller's string is placed verbatim, so it must already be in the form the
                // receiver expects for IoT pushes.
                addProperty("data", data)
            }
            withIO {
                val service: VoicePath.VoiceService = path.service
                val response = service.pushOpenidCameraImage(params)
                JsonUtil.parseObject<String>(response, object : TypeToken2<String>() {}.type)
            }
        } catch (e: Throwable) {
            Logger2.e("SendPush", ": ", e)
        }
    }

    /**
     * Builds the PushMsg from pushType and data, then sends the same envelope as the PushMsg
     * overload. For example, ("tv_markdown", text) becomes a serialized PushMsg inside a
     * "phone_data" push.
     */
    suspend fun sendTVMsg(pushType: String, data: String, sendPushId: String = ""): Boolean =
        try {
            val json = JsonUtil.toJSONString(PushMsg(pushType, data))
            Logger2.i("SendPush", "sendTVMsg: data: $json")
            val path = HomeServerEntry.VOICE_PATH
            val openId = AgentUseApi.getOpenId()
            val pushId = PushInitializer.pushId ?: ""
            val params = JsonObject().apply {
                addProperty("pushType", "phone_data")
                addProperty("sendPushId", sendPushId)
                addProperty("pushId", pushId)
                addProperty("openid", openId)
                addProperty("deviceType", "tv")
                addProperty("data", json)
            }
            withIO {
                val service: VoicePath.VoiceService = path.service
                val response = service.pushOpenidCameraImage(params)
                JsonUtil.parseObject<String>(response, object : TypeToken2<String>() {}.type)
            }
            true
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Logger2.e("SendPush", ": ", e)
            false
        }

    /**
     * Accepts a nullable sendPushId and maps null to an empty string at the envelope step,
     * matching the other functions' default. The payload type is fixed to
     * PUSH_TYPE_LEARNING_IMAGE_ANSWER.
     */
    suspend fun sendLearningAnswerMsg(sendPushId: String?, data: String) {
        try {
            val json = JsonUtil.toJSONString(PushMsg(PUSH_TYPE_LEARNING_IMAGE_ANSWER, data))
            val path = HomeServerEntry.VOICE_PATH
            val openId = AgentUseApi.getOpenId()
            val pushId = PushInitializer.pushId ?: ""
            val params = JsonObject().apply {
                addProperty("pushType", "phone_data")
                addProperty("sendPushId", sendPushId ?: "")
                addProperty("pushId", pushId)
                addProperty("openid", openId)
                addProperty("deviceType", "tv")
                addProperty("data", json)
            }
            withIO {
                val service: VoicePath.VoiceService = path.service
                val response = service.pushOpenidCameraImage(params)
                JsonUtil.parseObject<String>(response, object : TypeToken2<String>() {}.type)
            }
        } catch (e: Throwable) {
            Logger2.e("SendPush", ": ", e)
        }
    }

    /**
     * Same flow as sendFaceDiagnosis, but with the tongue diagnosis type. It sends an empty
     * sendPushId and only logs failures.
     */
    suspend fun sendTongueDiagnosis(data: String) {
        try {
            val json = JsonUtil.toJSONString(PushMsg(PUSH_TYPE_TONGUE_DIAGNOSIS, data))
            val path = HomeServerEntry.VOICE_PATH
            val openId = AgentUseApi.getOpenId()
            val pushId = PushInitializer.pushId ?: ""
            val params = JsonObject().apply {
                addProperty("pushType", "phone_data")
                addProperty("sendPushId", "")
                addProperty("pushId", pushId)
                addProperty("openid", openId)
                addProperty("deviceType", "tv")
                addProperty("data", json)
            }
            withIO {
                val service: VoicePath.VoiceService = path.service
                val response = service.pushOpenidCameraImage(params)
                JsonUtil.parseObject<String>(response, object : TypeToken2<String>() {}.type)
            }
        } catch (e: Throwable) {
            Logger2.e("SendPush", ": ", e)
        }
    }
}

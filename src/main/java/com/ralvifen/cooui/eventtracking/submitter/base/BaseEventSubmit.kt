/*
 * Sends analytics events for subclasses to the BeeAnalytics SDK, or to a home-server report
 * endpoint for API events. Each call runs inside a launched IO coroutine, so the caller returns at
 * once. Subclasses supply getProductId. Its value is cached in curProductId, fetched again by each
 * submit path while it is empty, and replaced for a single event by a non-empty product id in
 * EventParam. SDK and network exceptions are caught and logged instead of reaching the caller.
 */
package com.ralvifen.cooui.eventtracking.submitter.base

import bee.facade.BeeAnalytics
import com.alibaba.fastjson.JSONObject
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.eventtracking.SystemStatus
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.util.CcAppUtil
import com.ralvifen.cooui.util.CcSystemUtil
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.bee.event.IBasicsEvent
import com.elraro.movieplatform.tvevent.method.data.ApiEventData
import app.player.log.Logger2

abstract class BaseEventSubmit {
    /**
     * Taken from the runtime class, so log lines carry the concrete subclass name, not
     * BaseEventSubmit.
     */
    var TAG: String = this.javaClass.simpleName

    open var curProductId: String = ""

    // Product id used for events that carry none of their own
    abstract fun getProductId(): String


    /**
     * getProductId is called here during base-class construction, before any subclass property
     * initializers run; if it yields an empty string, the submit paths call it again later.
     */
    init {
        curProductId = getProductId()
        Logger2.i(TAG, "constructor curProductId: $curProductId")
    }

    /**
     * Sets a property through BeeAnalytics.setPublicProperty off the caller's thread; any
     * Throwable is logged, not propagated.
     */
    open fun setPublicProperty(key: String, property: String) {
        launch {
            withIO {
                try {
                    BeeAnalytics.setPublicProperty(key, property)
                    Logger2.i(TAG, "setPublicProperty(), key: $key, value: $property")

                } catch (e: Throwable) {
                    Logger2.e(TAG, "setPublicProperty(), $key - exception = ${e.message}")
                }
            }
        }

    }

    /**
     * Sets one profile key through the SDK's profile builder; it catches Throwable, while the
     * submit paths below catch only Exception.
     */
    open fun submitProfileEvent(profileKey: String, profile: Any) {
        launch {
            withIO {
                try {
                    BeeAnalytics.profileEvent().profileSet(profileKey, profile)
                    Logger2.i(TAG, "submitProfileEvent() success, key: $profileKey, value: $profile, curProductId: $curProductId")
                } catch (e: Throwable) {
                    Logger2.e(TAG, "submitProfileEvent(), profileSet exception = ${e.message}")
                }
            }
        }
    }

    open fun submitEvent(eventName: String) {
        submitEvent(eventName, EventParam())
    }

    /**
     * The product id comes from param when it is non-empty, otherwise from curProductId. For
     * example, param "" with curProductId "p1" sends "p1", and param "p2" sends "p2". The builder
     * returned by withEventName is cast to IBasicsEvent to reach withParams and withChain; a
     * mismatched type throws inside the try and is only logged.
     */
    open fun submitEvent(eventName: String, param: EventParam) {
        launch {
            withIO {
                try {
                    if (curProductId.isNullOrEmpty()) {
                        curProductId = getProductId()
                    }
                    (BeeAnalytics.event().withProductId(if (param.getProductId().isNotEmpty()) param.getProductId() else curProductId)
                            .withEventName(eventName) as IBasicsEvent)
                            .withParams(param.getParamsMap())
                            .withChain(param.getChainBean())
                            .submit()
                    Logger2.i(TAG, "submitEvent() success, eventName : $eventName, param : $param,  curProductId: $curProductId")
                } catch (e: Exception) {
                    Logger2.e(TAG, "submitEvent() fail, eventName : $eventName, reason:", e)
                }

            }

        }

    }


    open fun submitEventByte(eventName: String) {
        submitEventByte(eventName, EventParam())
    }

    /**
     * Both gates are read on the caller's thread before launching, so nothing is queued or logged
     * as a failure when the switch is off or privacy consent is missing.
     */
    open fun submitEventByte(eventName: String, param: EventParam) {
        if (!SystemStatus.getByteSwitch()) {
            Logger2.w(TAG, "submitEventByte(), byte switch off")
            return
        }

        if (!SystemStatus.isAgreePrivacy) {
            Logger2.w(TAG, "submitEventByte(), privacy not agree")
            return
        }


        launch {
            withIO {
                try {
                    if (curProductId.isNullOrEmpty()) {
                        curProductId = getProductId()
                    }

                    // Unlike submitEvent, this path sends the byte variant of the chain bean and
                    // submits with submitToByte.
                    val params = param.getParamsMap()
                    val chainBean = param.getChainByteBean()
                    (BeeAnalytics.event().withProductId(if (param.getProductId().isNotEmpty()) param.getProductId() else curProductId)
                            .withEventName(eventName) as IBasicsEvent)
                            .withParams(params)
                            .withChain(chainBean)
                            .submitToByte()

                    // The chain bean is serialized to JSON only for this log line.
                    Logger2.i(TAG, "submitEventByte() success, $curProductId, $eventName, $params, ${JsonUtil.toJSONString(chainBean)}")
                } catch (e: Exception) {
                    Logger2.e(TAG, "submitEventByte() fail, $eventName, reason:", e)
                }
            }

        }

    }

    open fun submitEventSync(eventName: String) {
        submitEventSync(eventName, EventParam())
    }

    /**
     * submitSync is still called inside the launched IO block, so the caller is not blocked even
     * though the SDK call is synchronous.
     */
    open fun submitEventSync(eventName: String, param: EventParam) {
        launch {
            withIO {
                try {
                    if (curProductId.isNullOrEmpty()) {
                        curProductId = getProductId()
                    }
                    (BeeAnalytics.event().withProductId(if (param.getProductId().isNotEmpty()) param.getProductId() else curProductId)
                            .withEventName(eventName) as IBasicsEvent)
                            .withParams(param.getParamsMap())
                            .withChain(param.getChainBean())
                            .submitSync()
                    Logger2.i(TAG, "submitEvent() success, eventName : $eventName, param : $param,  curProductId: $curProductId")
                } catch (e: Exception) {
                    Logger2.e(TAG, "submitEvent() fail, eventName : $eventName, reason:", e)
                }
            }

        }
    }

    /**
     * Reports straight to the home server instead of the SDK. The payload holds the device MAC,
     * the event name, the params as a JSONObject, the chosen product id, the current time in
     * milliseconds and the app version code and name.
     */
    open fun submitApiEvent(eventName: String, param: EventParam) {
        launch {
            withIO {
                if (curProductId.isNullOrEmpty()) {
                    curProductId = getProductId()
                }
                // runCatching turns any exception from building the payload, the request or
                // parsing into a failed Result, which is logged below.
                val result = runCatching {
                    val data = ApiEventData(
                        CcSystemUtil.getMac(),
                        eventName,
                        JSONObject(param.getParamsMap()),
                        if (param.getProductId()
                                .isEmpty()
                        ) curProductId else param.getProductId(),
                        System.currentTimeMillis(),
                        CcAppUtil.getVersionCode(),
                        CcAppUtil.getVersionName(),
                    )

                    withIO {
                        val result = HomeServerEntry.APIHOME_SERVER.getService()
                            .reportEvent(data)
                        // The raw response string is parsed into a JSONObject, which may be null,
                        // and becomes the Result value.
                        JsonUtil.parseObject<JSONObject?>(
                            result,
                            object : TypeToken2<JSONObject?>() {}.type
                        )
                    }
                }
                if (result.isFailure) {
                    Logger2.e(
                        TAG,
                        "submitApiEvent() fail, eventName: $eventName, reason:",
                        result.exceptionOrNull()
                    )
                }
                if (result.isSuccess) {
                    val value = result.getOrNull()
                    val code = value?.getString("code")
                    // 说明:上报成功return code 为"0"
                    if (value!=null && !code.isNullOrEmpty() && value.getString("code") == "0") {
                        Logger2.i(
                            TAG,
                            "submitApiEvent() success, eventName: $eventName, param: $param,  curProductId: $curProductId"
                        )
                    } else {
                        Logger2.d(TAG, "submitApiEvent() fail, eventName: $eventName, reason: ${value}")
                    }
                }
            }
        }
    }
}

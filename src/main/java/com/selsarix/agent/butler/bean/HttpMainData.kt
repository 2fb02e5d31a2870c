/*
 * Wraps a server response envelope whose data field holds either plain text or a nested MainData
 * JSON string, and turns it into WaterFallBean views. The style field picks the path: the two GPT
 * styles wrap the data text directly in a single widget, and any other style parses data as
 * MainData and passes it to WaterFallBeanConverter. Each parser catches its own exceptions, logs a
 * warning and yields null.
 */
package com.selsarix.agent.butler.bean

import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.utils.WaterFallBeanConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import app.player.log.Logger2
import java.io.Serializable

data class HttpMainData(var data: String? = null, var code: Int = 0, var msg: String? = null, var style: String? = null) :
    Serializable {
    companion object {
        const val TAG = "HttpMainData"
        const val GPT_STYLE = "GPT_STYLE"
        const val GPT_THINKING_STYLE = "GPT_THINKING_STYLE"
        /**
         * Shared pretty-printing Gson instance, used by prettyJson to write parsed trees back out
         * with indentation.
         */
        val GSON: Gson = GsonBuilder()
            .setPrettyPrinting()
            .create();

        fun asWaterFallBean(data: String?): WaterFallBean? {
            return runCatching {
                // This return exits asWaterFallBean itself with null, because the runCatching
                // lambda is inlined.
                val mainData = JsonUtil.parseObject(data, MainData::class.java) ?: return null
                Logger2.i(TAG, "asWaterFallBean mainData:$mainData")
                WaterFallBeanConverter.asWaterFallBean(mainData)
            }.onFailure {
                Logger2.w(TAG, "asWaterFallBean")
            }.getOrNull()
        }

        fun asMainData(data: String?): MainData? {
            return runCatching {
                // Two-stage parse: the input is read as the envelope, then its data string is
                // parsed again as MainData; a null data yields null.
                JsonUtil.parseObject(data, HttpMainData::class.java)?.data?.let {
                    JsonUtil.parseObject(it, MainData::class.java)
                }
            }.onFailure {
                Logger2.w(TAG, "asMainData")
            }.getOrNull()
        }

        fun httpAsWaterFallBean(data: String?): WaterFallBean? {
            return runCatching {
                JsonUtil.parseObject(data, HttpMainData::class.java).let {
                    Logger2.i(TAG, "httpAsWaterFallBean httpData:${it?.style} -> ${it?.data}")
                    // Style decides how data is read. For example, toGptContentString("hi", null)
                    // stores style GPT_STYLE, so this branch shows "hi" as one markdown item.
                    if(it?.style==GPT_STYLE){
                        WaterFallBean(
                            arrayListOf<WidgetBean>(
                                WidgetBean.createMarkdownItem(
                                    "", it?.data
                                )
                            )
                        )
                    }else if(it?.style==GPT_THINKING_STYLE){
                        WaterFallBean(
                            arrayListOf<WidgetBean>(
                                WidgetBean.createThinkingItem("", it?.data)
                            )
                        )
                    }else{
                        it?.data?.let {
                            Logger2.i(TAG, "httpAsWaterFallBean: data: ${it}")
                            // The anonymous TypeToken subclass captures the MainData type for the
                            // type-based parseObject overload.
                            val typeToken = object: TypeToken<MainData>(){}
                            val mainData = JsonUtil.parseObject<MainData>(it, typeToken.type)
                            Logger2.i(TAG, "httpAsWaterFallBean: parse maindata: ${mainData}")
                            mainData?.let {
                                WaterFallBeanConverter.asWaterFallBean(it)
                            }
                        }
                    }
                }
            }.onFailure {
                Logger2.w(TAG, "httpAsWaterFallBean")
            }.getOrNull()
        }

        fun prettyJson(uglyJson: String): String {
            return runCatching {
                // Parsing into a JsonElement tree and writing it back reformats the text without
                // knowing its schema; malformed input is logged and returned unchanged.
                val tree = GSON.fromJson(uglyJson, JsonElement::class.java)
                GSON.toJson(tree)
            }.onFailure {
                Logger2.e(TAG, ": ", it)
            }.getOrElse { uglyJson }
        }

        /**
         * Builds the envelope that httpAsWaterFallBean reads; a null style falls back to
         * GPT_STYLE, so the text is rendered as markdown.
         */
        fun toGptContentString(data: String, style: String?): String {
            val httpMainData = HttpMainData(
                style = style ?: GPT_STYLE,
                data = data
            )
            return JsonUtil.toJSONString(httpMainData)
        }
    }
}

/*
 * Wraps fastjson so callers never see an exception: to() turns any object into a JSON string, and
 * the two from() overloads parse into a Class or a generic TypeReference target.
 */
package com.elraro.push.lib.utils

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import kotlin.jvm.JvmStatic
import app.player.log.Logger2

object JsonUtils {
    @JvmStatic
    fun to(data: Any?): String {
        return runCatching {
            // Both a thrown exception and a null result come back as an empty string.
            JSON.toJSONString(data) ?: ""
        }.getOrElse {
            ""
        }
    }

    @JvmStatic
    fun <T : Any?> from(
        json: String?,
        tClass: Class<T>?,
    ): T? {
        // Null or empty input returns null without parsing; a parse error is logged and also
        // yields null, so callers cannot tell the two cases apart.
        if (!TextUtils.isEmpty(json)) {
            return runCatching {
                JSON.parseObject(json, tClass)
            }.getOrElse {
                Logger2.e("Json", "from(), parse throwable = ${it.message}")
                it.printStackTrace()
                null
            }
        } else {
            return null
        }
    }

    @JvmStatic
    fun <T : Any?> from(
        json: String?,
        type: TypeReference<T>?,
    ): T? {
        if (!TextUtils.isEmpty(json)) {
            return runCatching {
                JSON.parseObject(json, type)
            }.getOrElse {
                Logger2.e("Json", "from(), parse throwable = ${it.message}")
                it.printStackTrace()
                null
            }
        } else {
            return null
        }
    }
}

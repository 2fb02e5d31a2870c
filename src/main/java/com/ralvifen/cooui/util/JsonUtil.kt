package com.ralvifen.cooui.util

import android.annotation.SuppressLint
import com.alibaba.fastjson.TypeReference
import com.google.gson.Gson
import log.Logger2
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type

@SuppressLint("ConstructorDetector")
public object JsonUtil {
    @JvmStatic
    public inline fun <reified T : Any> parseObject(str: String?): T? {
        // Null or empty input yields null without calling Gson, which looks the same as a parse
        // failure.
        return if (str.isNullOrEmpty()) {
            null
        } else {
            try {
                GSON.fromJson(str, T::class.java)
            } catch (e: Throwable) {
                Logger2.e("CcJSONUtil", "parseObject()", e)
                null
            }
        }
    }

    @JvmStatic
    public fun <T> parseObject(str: String?, clazz: Class<T>): T? {
        return if (str.isNullOrEmpty()) {
            null
        } else {
            try {
                GSON.fromJson(str, clazz)
            } catch (e: Throwable) {
                Logger2.e("CcJSONUtil", "parseObject()", e)
                null
            }
        }
    }

    @JvmStatic
    public fun <T> parseObject(stream: InputStream?, clazz: Class<T>): T? {
        return if (stream == null) {
            null
        } else {
            try {
                // Reads with the default charset; the caller still owns the stream and must close
                // it.
                GSON.fromJson(InputStreamReader(stream), clazz)
            } catch (e: Throwable) {
                Logger2.e("CcJSONUtil", "parseObject()", e)
                null
            }
        }
    }

    @JvmStatic
    public inline fun <reified T : Any> parseObject(stream: InputStream?): T? {
        return if (stream == null) {
            null
        } else {
            try {
                GSON.fromJson(InputStreamReader(stream), T::class.java)
            } catch (e: Throwable) {
                Logger2.e("CcJSONUtil", "parseObject()", e)
                null
            }
        }
    }

    public fun <T> parseObject(str: String?, type: Type): T? {
        return if (str.isNullOrEmpty()) {
            null
        } else {
            try {
                GSON.fromJson(str, type)
            } catch (e: Throwable) {
                Logger2.e("CcJSONUtil", "parseObject()", e)
                null
            }
        }
    }

    public fun <T> parseObject(stream: InputStream?, type: Type): T? {
        return if (stream == null) {
            null
        } else {
            try {
                GSON.fromJson(InputStreamReader(stream), type)
            } catch (e: Throwable) {
                Logger2.e("CcJSONUtil", "parseObject()", e)
                null
            }
        }
    }

    /**
     * Only the Type from the fastjson TypeReference is used; Gson does the parsing.
     */
    public fun <T> parseObject(str: String?, type: TypeReference<T>): T? {
        return if (str.isNullOrEmpty()) {
            null
        } else {
            try {
                GSON.fromJson(str, type.type)
            } catch (e: Throwable) {
                Logger2.e("CcJSONUtil", "parseObject()", e)
                null
            }
        }
    }

    public fun <T> parseObject(stream: InputStream?, type: TypeReference<T>): T? {
        return if (stream == null) {
            null
        } else {
            try {
                GSON.fromJson(InputStreamReader(stream), type.type)
            } catch (e: Throwable) {
                Logger2.e("CcJSONUtil", "parseObject()", e)
                null
            }
        }
    }

    /**
     * Never returns null: a failure gives "", and a null obj gives "null".
     */
    public fun toJSONString(obj: Any?): String {
        return try {
            GSON.toJson(obj)
        } catch (e: Throwable) {
            Logger2.e("CcJSONUtil", "toJSONString()", e)
            ""
        }
    }

    /**
     * One shared Gson, created thread-safely on first use.
     */
    private val gsonLazy: Lazy<Gson> = lazy { Gson() }

    /**
     * Public because the inline overloads expand at call sites and may only reference public
     * members.
     */
    public val GSON: Gson
        get() = gsonLazy.value
}

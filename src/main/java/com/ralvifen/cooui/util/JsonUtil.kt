/*
 * Parses JSON into objects and writes objects out as JSON with one shared Gson, and also serves as
 * the retrofit converter for requests and replies. The parse overloads take text or an
 * InputStream, plus a Class, Type or fastjson TypeReference. Null or empty text, or a null stream,
 * gives null at once, and any thrown error is logged under one tag and also gives null. The many
 * Type-based names all pass through fromJson to parseObject(String, Type), and every factory
 * property and builder helper returns or registers this same object.
 */
package com.ralvifen.cooui.util

import android.annotation.SuppressLint
import com.alibaba.fastjson.TypeReference
import com.google.gson.Gson
import app.player.log.Logger2
import com.ralvifen.cooui.network.reflect.typeTokenOf
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

@SuppressLint("ConstructorDetector")
public object JsonUtil : Converter.Factory() {
    /**
     * T::class.java keeps only the raw class, so for a generic T such as List<Foo> Gson cannot see
     * Foo; json2 keeps the type arguments.
     */
    @JvmStatic
    public inline fun <reified T : Any> parseObject(json: String?): T? {
        return if (json.isNullOrEmpty()) {
            null
        } else {
            // Catching Throwable rather than Exception turns malformed JSON, type mismatches and
            // errors alike into a logged null, so callers never see an exception from this method.
            try {
                GSON.fromJson(json, T::class.java)
            } catch (e: Throwable) {
                Logger2.e("CcJSONUtil", "parseObject()", e)
                null
            }
        }
    }

    @JvmStatic
    public fun <T> parseObject(json: String?, clazz: Class<T>): T? {
        return if (json.isNullOrEmpty()) {
            null
        } else {
            try {
                GSON.fromJson(json, clazz)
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
                // The stream is not closed here, so the caller keeps ownership of it; a JSON null
                // literal comes back as null too.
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

    @Suppress("UNCHECKED_CAST")
    public fun <T> parseObject(json: String?, type: Type): T {
        // Null (typed as T) for empty input or a failure, so callers with a nullable T get null.
        return if (json.isNullOrEmpty()) {
            null as T
        } else {
            try {
                // The target type is erased at runtime, so a value that doesn't fit the caller's T
                // fails with a ClassCastException where the caller uses it, not inside this try.
                GSON.fromJson(json, type)
            } catch (e: Throwable) {
                Logger2.e("CcJSONUtil", "parseObject()", e)
                null as T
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
     * Only type.type is read from the fastjson TypeReference; Gson does the parsing, so fastjson
     * annotations on the target class are not applied.
     */
    public fun <T> parseObject(json: String?, type: TypeReference<T>): T? {
        return if (json.isNullOrEmpty()) {
            null
        } else {
            try {
                GSON.fromJson(json, type.type)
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
     * Never returns null: a failure gives "", and a null value gives "null".
     */
    public fun toJSONString(value: Any?): String {
        return try {
            GSON.toJson(value)
        } catch (e: Throwable) {
            Logger2.e("CcJSONUtil", "toJSONString()", e)
            ""
        }
    }

    /**
     * lazy is synchronized by default, so the Gson is built once on first use even under racing
     * threads, and every parse and write then shares it.
     */
    private val gsonLazy: Lazy<Gson> = lazy { Gson() }

    public val GSON: Gson
        get() = gsonLazy.value

    /**
     * Lower-case alias that returns the same instance.
     */
    public val gson: Gson
        get() = GSON

    /**
     * Parses [json] into [type]; null or empty input, or a failure, gives null (typed as T for
     * callers whose T is nullable).
     */
    @JvmStatic
    public fun <T> fromJson(json: String?, type: Type): T = parseObject(json, type)

    /**
     * Each of these names is just another call of fromJson with the same arguments, so they share
     * its null-on-empty and null-on-failure result.
     */
    public fun <T> jsonToBean(json: String?, type: Type): T = fromJson(json, type)

    public fun <T> safeParse(json: String?, type: Type): T = fromJson(json, type)

    public fun <T> toEntry(json: String?, type: Type): T = fromJson(json, type)

    public fun <T> decodeFromString(json: String?, type: Type): T = fromJson(json, type)

    public fun <T> convert(json: String?, type: Type): T = fromJson(json, type)

    public fun <T> toData(json: String?, type: Type): T = fromJson(json, type)

    public fun <T> parseJson(json: String?, type: Type): T = fromJson(json, type)

    /** A String is parsed as is; any other value is first written out as JSON. */
    public fun <T> parse(value: Any?, type: Type): T = fromJson(value as? String ?: toJSONString(value), type)

    /**
     * As a retrofit converter: a String reply is handed over as text, any other type is read by
     * Gson; request bodies are written as JSON of their runtime class (a subclass keeps its own fields).
     */
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        // Only the exact String class matches here; the body is read whole and closed by use, and
        // the text is returned without JSON decoding, so a quoted JSON string keeps its quotes.
        return if (type == String::class.java) {
            Converter<ResponseBody, String> { it.use { body -> body.string() } }
        } else {
            // Unlike parseObject, errors are not caught here, so a malformed reply throws to
            // retrofit, which reports it as a failed call; use closes the body after reading.
            Converter<ResponseBody, Any?> { it.use { body -> GSON.fromJson<Any?>(body.charStream(), type) } }
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // toJson serializes by the value's runtime class, and a null body becomes the text null; a
        // String body is also written as JSON, so it is sent quoted.
        return Converter<Any?, RequestBody> { GSON.toJson(it).toRequestBody("application/json; charset=UTF-8".toMediaType()) }
    }

    /**
     * This property, converterFactory() and the other factory properties below all return this
     * object itself, whatever their names.
     */
    public val converterFactory: Converter.Factory
        get() = this

    public fun converterFactory(): Converter.Factory = this

    public val rawJsonConverterFactory: Converter.Factory
        get() = this

    public val moshiConverterFactory: Converter.Factory
        get() = this

    public val gsonConverterFactory: Converter.Factory
        get() = this

    public val kotlinxJsonConverterFactory: Converter.Factory
        get() = this

    /** Adds this converter to [builder]. */
    public fun initGsonConverterFactory(builder: Retrofit.Builder): Retrofit.Builder = builder.addConverterFactory(this)

    /**
     * configure and bindJson both add this same factory to the builder and return the builder for
     * chaining.
     */
    public fun configure(builder: Retrofit.Builder): Retrofit.Builder = builder.addConverterFactory(this)

    public fun bindJson(builder: Retrofit.Builder, lenient: Boolean): Retrofit.Builder = builder.addConverterFactory(this)

    /** This JSON text parsed into [T], with T's generic arguments kept. */
    public inline fun <reified T> String?.json2(): T = fromJson(this, typeTokenOf<T>())
}

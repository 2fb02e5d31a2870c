/*
 * Base for models that serialize to and fill from org.json objects. toString prints the JSON form,
 * and fromJson builds an instance through its public no-argument constructor or returns null for
 * null input.
 */
package app.util

import org.json.JSONObject as JsonObject2

abstract class JsonModel {
    abstract fun toJson2(): JsonObject2
    abstract fun fillFromJson(json: JsonObject2?)
    override fun toString(): String {
        return toJson2().toString()
    }

    companion object JsonModelFactory {
        fun <T : JsonModel> fromJson(json: JsonObject2?, clazz: Class<T>): T? {
            if (json != null) {
                val data = clazz.getConstructor().newInstance()
                data.fillFromJson(json)
                return data
            }
            return null
        }
    }
}

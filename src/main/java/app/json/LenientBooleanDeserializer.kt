/*
 * Deserializes Boolean so that a JSON number 0 or 1 gives false or true, and every other value
 * goes through JsonElement.asBoolean.
 */
package app.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

/**
 * 数字 0 和 1 也可解析为 Boolean
 */
class LenientBooleanDeserializer: JsonDeserializer<Boolean> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Boolean {
        // 先判断0 和 1
        return if (json is JsonPrimitive && json.isNumber && json.getAsInt() == 0) {
            false // 0 特别对待
        } else if (json is JsonPrimitive && json.isNumber && json.getAsInt() == 1) {
            true // 1 特别对待
        } else {
            // 其余交给 asBoolean 处理
            json.asBoolean
        }
    }
}

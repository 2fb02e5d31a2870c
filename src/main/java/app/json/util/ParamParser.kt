package app.json.util

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Turns a module call's arguments into the values of the method's parameters.
 */
object ParamParser {
    private val gson = Gson()

    /**
     * args[index] as the given parameter type: kept as it is when it already has that type, a
     * string read as JSON, anything else converted through its JSON form.
     */
    @JvmStatic
    fun parseParams(args: List<Any?>, type: Type, index: Int): Any? {
        val value = args[index]
        return when {
            value == null || (type is Class<*> && type.isInstance(value)) -> value
            value is String -> gson.fromJson(value, type)
            else -> gson.fromJson(gson.toJsonTree(value), type)
        }
    }
}

/*
 * Gson factory that wraps each type's next adapter in NullIfEmptyAdapter. For primitives, String
 * and enum classes it returns null, so Gson moves on to its other factories.
 */
package app.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * 专门处理：
 * 1. 非基本类型、非String、非枚举的类型, 让""转为NULL
 */
class NullIfEmptyTypeAdapterFactory: TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val delegate = gson.getDelegateAdapter(this, type) // 委托适配器
        
        // Enum itself is excluded, so only actual enum classes count.
        val isEnum   = Enum::class.java.isAssignableFrom(type.rawType) && type.rawType != Enum::class.java
        // Boxed types are not primitive, so an Integer field reading "" becomes null, while an int
        // field is left to Gson.
        val isString = type.rawType.isPrimitive || type.rawType == String::class.java || isEnum
        
        return if (!isString) {
            NullIfEmptyAdapter(delegate)
        } else {
            null
        }
    }
}

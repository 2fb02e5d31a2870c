/*
 * Wraps another TypeAdapter so that, when reading, JSON null and an empty string both give null.
 * Everything else goes to the delegate, and writing is fully delegated.
 */
package app.json

import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class NullIfEmptyAdapter<T>(
    val delegate: TypeAdapter<T>
): TypeAdapter<T>() {
    override fun read(input: JsonReader): T? {
        
        if (input.peek() == JsonToken.NULL)
        // nextNull consumes the null token; without it the reader would still be on that token for
        // the next value.
        return null.apply { input.nextNull() }
        
        if (input.peek() == JsonToken.STRING) {
            val value = input.nextString()!!
            if (value.isEmpty()) return null
            // 字符串已被读出，需重新包装后交给委托适配器
            return delegate.fromJsonTree(JsonPrimitive(value))
        }

        return delegate.read(input)
    }

    override fun write(out: JsonWriter, o: T) {
        delegate.write(out, o)
    }

}

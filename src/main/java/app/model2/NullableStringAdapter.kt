/*
 * Gson adapter for String values that writes null as JSON null and reads a string, a number as its
 * text, or null, turning any other token into null.
 */
package app.model2

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class NullableStringAdapter : TypeAdapter<String>() {
    override fun write(writer: JsonWriter, value: String?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.value(value)
    }

    override fun read(reader: JsonReader): String? {
        when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                return null
            }

            // A number token is returned as its literal text, so 42 in the JSON reads as "42".
            JsonToken.STRING, JsonToken.NUMBER -> {
                return reader.nextString()
            }

            else -> {
                // Skipping consumes the whole object, array or boolean, so the reader stays
                // positioned at the next value.
                reader.skipValue()
                return null
            }
        }
    }
}

package app.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads an int leniently: null, an empty string or text that is no number gives 0.
 */
class IntTypeAdapter : TypeAdapter<Int>() {
    override fun write(out: JsonWriter, value: Int?) {
        out.value(value)
    }

    override fun read(input: JsonReader): Int = when (input.peek()) {
        JsonToken.NULL -> 0.also { input.nextNull() }
        JsonToken.STRING -> input.nextString().toDoubleOrNull()?.toInt() ?: 0
        else -> input.nextDouble().toInt()
    }
}

package app.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a String leniently: a number or boolean is taken as its text, null stays null.
 */
class StringTypeAdapter : TypeAdapter<String>() {
    override fun write(out: JsonWriter, value: String?) {
        out.value(value)
    }

    override fun read(input: JsonReader): String? = when (input.peek()) {
        JsonToken.NULL -> null.also { input.nextNull() }
        JsonToken.BOOLEAN -> input.nextBoolean().toString()
        else -> input.nextString()
    }
}

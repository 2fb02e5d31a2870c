/*
 * Writes the string unchanged as a JSON value instead of a quoted string.
 */
package app.postman.message

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider

class RawJsonSerializer : JsonSerializer<String>() {
    override fun serialize(value: String?, gen: JsonGenerator?, serializers: SerializerProvider?) {
        // A null value writes nothing; a null generator throws.
        if (value != null) {
            gen!!.writeRawValue(value)
        }
    }
}

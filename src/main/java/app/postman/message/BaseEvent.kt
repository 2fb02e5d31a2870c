/*
 * Event with a header and a payload kept as raw JSON text, read only from objects and written back
 * unquoted.
 */
package app.postman.message

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize

open class BaseEvent constructor(
    open val header: Header,
    @JsonDeserialize(using = JsonNodeDeserializer::class)
    @JsonSerialize(using = RawJsonSerializer::class)
    open val payload: String?
)

/*
 * Queued content part with a header and a raw JSON payload; the override repeats BaseEvent's
 * payload (de)serializer annotations.
 */
package app.postman.message

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.obbetia.ai.ourex.util.PostContent

data class Event constructor (
    override val header: Header,
    @JsonDeserialize(using = JsonNodeDeserializer::class)
    @JsonSerialize(using = RawJsonSerializer::class)
    override val payload: String?
) : BaseEvent(header, payload), PostContent

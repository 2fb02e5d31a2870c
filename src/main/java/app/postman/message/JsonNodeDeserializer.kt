package app.postman.message

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.TreeNode
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.node.ObjectNode

/**
 * Reads a JSON object and keeps it as its raw JSON text; anything else yields null.
 */
class JsonNodeDeserializer : JsonDeserializer<String>(){
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): String? {
        return try {
            // Arrays, strings and numbers give null, and read errors are swallowed and also give
            // null.
            val node = p.readValueAsTree<TreeNode>() as? ObjectNode
            // Compact JSON text, e.g. {"a":1}.
            node?.toString()
        } catch (e: Exception) {
            null
        }
    }
}

// Stand-in for Kuikly's JSONObject (com.tencent.kuikly.core.nvi.serialization.json), which is not
// served here: the platform JSON object under Kuikly's name.
package com.tencent.kuikly.core.nvi.serialization.json

open class JSONObject : org.json.JSONObject {
    constructor() : super()

    constructor(json: String) : super(json)

    /** The object's keys and values as a map, for a page's data. */
    fun toMap(): MutableMap<String, Any> {
        val map = HashMap<String, Any>()
        keys().forEach { map[it] = get(it) }
        return map
    }
}

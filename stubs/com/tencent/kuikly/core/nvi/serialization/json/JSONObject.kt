// Stand-in for Kuikly's JSONObject (com.tencent.kuikly.core.nvi.serialization.json), which is not
// served here: the platform JSON object under Kuikly's name.
package com.tencent.kuikly.core.nvi.serialization.json

open class JSONObject : org.json.JSONObject {
    constructor() : super()

    constructor(json: String) : super(json)
}

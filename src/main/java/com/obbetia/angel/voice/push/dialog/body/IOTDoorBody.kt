/*
 * Request body whose method defaults to set_properties and which carries a list of Int siid, piid,
 * did and value entries.
 */
package com.obbetia.angel.voice.push.dialog.body

import java.io.Serializable

class IOTDoorBody(
    var method: String = "set_properties",
    var params: List<Params>? = null,
) : Serializable {

    class Params(
        var siid: Int = 0,
        var piid: Int = 0,
        var value: Int = 0,
        var did: Int = 0,
    ) : Serializable
}

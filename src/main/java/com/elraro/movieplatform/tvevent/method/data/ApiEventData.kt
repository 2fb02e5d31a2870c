/*
 * Serializable event record that turns itself into JSON through JsonHelper.
 */
package com.elraro.movieplatform.tvevent.method.data

import com.obbetia.framework.skysdk.util.JsonHelper
import java.io.Serializable

class ApiEventData(
    var distinctId: String?, var event: String?,
    var properties: Any?, var productId: String?,
    var time: Long, var versionCode: Int, var versionName: String
) : Serializable {
    fun buildSelfJsonString(): String {
        // Gives an empty string when event is null or when compile returns null.
        return if (event != null) JsonHelper.getInstance().compile(this) ?: "" else ""
    }
}

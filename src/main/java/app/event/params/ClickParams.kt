/*
 * Decodes a click payload into Float coordinates, reading each one as a double and narrowing it to
 * Float.
 */
package app.event.params

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject

data class ClickParams(
    val x: Float,
    val y: Float,
    val pageX: Float,
    val pageY: Float,
    val params: Any? = null
) {
    companion object {
        fun decode(params: Any?): ClickParams {
            val jsonData = params as? JSONObject ?: JSONObject()
            return ClickParams(
                x = jsonData.optDouble("x").toFloat(),
                y = jsonData.optDouble("y").toFloat(),
                pageX = jsonData.optDouble("pageX").toFloat(),
                pageY = jsonData.optDouble("pageY").toFloat(),
                params = params,
            )
        }
    }
}

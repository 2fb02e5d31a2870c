/*
 * Turns an animation-completion payload into a typed value; a null or non-JSONObject payload is
 * read as an empty JSONObject, so each field takes its opt default.
 */
package app.event.params

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject

data class AnimationCompletionParams(
    val finish: Int,
    val attr: String,
    val animationKey: String,
) {
    companion object {
        fun decode(params: Any?): AnimationCompletionParams {
            val jsonData = params as? JSONObject ?: JSONObject()
            return AnimationCompletionParams(
                finish = jsonData.optInt("finish"),
                attr = jsonData.optString("attr"),
                animationKey = jsonData.optString("animationKey"),
            )
        }
    }
}

/*
 * Queued content part holding details text and a list of context events.
 */
package app.postman.message

import com.obbetia.ai.ourex.util.PostContent

data class Metadata(val details: String, val contexts: List<BaseEvent>) : PostContent

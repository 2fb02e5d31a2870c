/*
 * Marker queued last to end the stream of posted parts.
 */
package app.postman.message

import com.obbetia.ai.ourex.util.PostContent

object EndContent : PostContent{}

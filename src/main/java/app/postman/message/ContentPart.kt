package app.postman.message

import com.obbetia.ai.ourex.util.PostContent

/**
 * Marker for body parts that may only be posted after the Metadata part.
 */
interface ContentPart : PostContent

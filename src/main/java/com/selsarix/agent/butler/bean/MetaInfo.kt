/*
 * Immutable serializable holder of a brief text, a status string and optional metadata.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class MetaInfo(val brief_info: String?, val meta_status: String?, val metadata: MetaData?) :
    Serializable

/*
 * Serializable body whose four String fields, paging values included, all default to an empty
 * string.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import java.io.Serializable

data class PreVideoSegmentBody(
    var id: String = "",
    var page_index: String = "",
    var page_size: String = "",
    var node_type: String = ""
) : Serializable

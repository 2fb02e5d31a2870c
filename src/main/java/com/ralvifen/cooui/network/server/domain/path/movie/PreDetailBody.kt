/*
 * Serializable detail request body: id defaults to an empty string and the other fields to null.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import java.io.Serializable

data class PreDetailBody(
    var id: String = "",
    var vu_id: String? = null,
    var node_type: String? = null,
    // 请求的类型
    var request_type: String? = null
) : Serializable

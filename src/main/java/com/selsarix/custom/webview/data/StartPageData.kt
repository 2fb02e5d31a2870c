/*
 * Holds three optional identifiers, all null unless set, as Serializable.
 */
package com.selsarix.custom.webview.data

import java.io.Serializable

data class StartPageData(
    var agentCode: String? = null,
    var id: String? = null,
    var homeworkId: String? = null
) : Serializable

/*
 * Mutable, serializable item record: every property has a default, so it can be created with no
 * arguments and filled in later.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class MultiRecItemBean(
    var name: String? = null,
    var backupTitle: String? = null,
    var id: Int = -1,
    var title: String? = null,
    var triggers: List<TriggerBean>? = null,
    var page: Int? = null,
    var pageSize: Int? = null,
    var currentVIds: List<String>? = null,
    var type: String = "normal"
) : Serializable

package com.selsarix.agent.butler.adapter

import bean.RemindBean

/**
 * A reminder row: the stored reminder, whether the calendar still holds it, and its first start
 * time in milliseconds.
 */
data class ItemRemind(
    val remind: RemindBean,
    var isChecked: Boolean,
    val startTime: Long
)

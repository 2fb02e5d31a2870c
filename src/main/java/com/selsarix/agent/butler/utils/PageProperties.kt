package com.selsarix.agent.butler.utils

/**
 * One instance of a calendar event: its event id, title and begin time in milliseconds as text.
 */
data class PageProperties(
    val eventID: Long,
    val title: String?,
    val time: String
)

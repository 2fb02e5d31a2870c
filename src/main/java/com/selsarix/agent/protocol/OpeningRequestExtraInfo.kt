/*
 * Optional extra fields, all null by default, that opening() accepts alongside its history flag.
 */
package com.selsarix.agent.protocol

import java.io.Serializable

data class OpeningRequestExtraInfo(
    val lastUsedDatePlaylet: String? = null,
    val lastUsedDateAnnualSummary: String? = null,
    val role: String? = null,
    val dailyLaunchTimes: String? = null,
): Serializable

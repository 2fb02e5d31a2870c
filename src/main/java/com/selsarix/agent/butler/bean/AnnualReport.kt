/*
 * Serializable data holder whose fields are all nullable and default to null, so it can be built
 * with no arguments or with only some named values.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class AnnualReport(
    val contents: List<Container>? = null,
    val isSubscribed: Int? = null,
    val lastPage: Int? = null,
    val md5: String? = null,
    val onlyShowFirstScreen: Int? = null,
    val param: String? = null,
    val policyCategory: Int? = null,
    val sinkSize: Int? = null,
    val tabId: Int? = null,
    val tabTitle: String? = null,
    val total: Int? = null,
    val useLayoutInfo: List<String>? = null
) : Serializable

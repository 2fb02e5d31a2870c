package com.selsarix.agent.butler.push.bean

import java.io.Serializable

/**
 * The request for a device's layout card that SendPush2.sendIotLayoutCard sends: the device, the
 * product and guuid of the push config, the TV headers as JSON and the layout data to deliver.
 */
data class QueryPushLayoutCardBean(
    val device_id: String? = null,
    val product_id: String? = null,
    val guuid: String? = null,
    val tv_header: String? = null,
    val layout_data: String? = null
) : Serializable

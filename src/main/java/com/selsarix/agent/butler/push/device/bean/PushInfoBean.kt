/*
 * Holds one nullable push_id, declared var so it can change after construction.
 */
package com.selsarix.agent.butler.push.device.bean

import java.io.Serializable

data class PushInfoBean (
        var push_id:String? = null
):Serializable

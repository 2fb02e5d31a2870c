/*
 * Updates the light icon from the torch state: the off icon only for 0, and the on icon for null
 * or anything else.
 */
package com.selsarix.agent.butler.activity.message

import com.selsarix.agent.butler.R

class TorchIconRunnable(private val layout: FamilyVideoMsgLayout) : Runnable {
    override fun run() {
        val ivLight = layout.binding.ivLight
        val value = layout.cameraInfo.torchState.value
        ivLight.setImageResource(if (value == null || value != 0) R.drawable.ic_light_on else R.drawable.ic_light_off)
    }
}

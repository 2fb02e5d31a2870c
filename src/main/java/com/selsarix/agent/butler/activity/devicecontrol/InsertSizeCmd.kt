/*
 * Passes size to layout.insertCmdData with a fixed first argument of 1.
 */
package com.selsarix.agent.butler.activity.devicecontrol

internal fun DeviceControlActivity.insertSizeCmd(size: Int) {
    layout.insertCmdData(1, size)
}

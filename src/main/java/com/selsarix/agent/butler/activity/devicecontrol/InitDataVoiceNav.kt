/*
 * Suspending entry point that delegates straight to loadVoiceNavContent.
 */
package com.selsarix.agent.butler.activity.devicecontrol

internal suspend fun DeviceControlActivity.initDataVoiceNav() {
    loadVoiceNavContent()
}

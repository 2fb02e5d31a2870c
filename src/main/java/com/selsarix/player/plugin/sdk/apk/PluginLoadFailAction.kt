package com.selsarix.player.plugin.sdk.apk

/**
 * Reports a plugin zip that failed to load and is not downloaded again, on the main thread.
 */
class PluginLoadFailAction(private val impl: ApkPluginImpl) : () -> Unit {
    override fun invoke() {
        impl.onFailed(null)
    }
}

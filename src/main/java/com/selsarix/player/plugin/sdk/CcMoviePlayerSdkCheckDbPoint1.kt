/*
 * Runs as a no-argument function that asks PluginSdkFacade.checkDbPoint to check the
 * "PlayerMainPluginManager" and "PlayerSubPluginManager" names, in that order, with the given
 * Context.
 */
package com.selsarix.player.plugin.sdk

import android.content.Context

class CcMoviePlayerSdkCheckDbPoint1(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        PluginSdkFacade.checkDbPoint(context, "PlayerMainPluginManager")
        PluginSdkFacade.checkDbPoint(context, "PlayerSubPluginManager")
    }
}

/*
 * Forwards both outcomes of CcApkPluginModule.getConfigAsync unchanged to the host's
 * ApkPluginCallbackListener; with a null callback the safe calls make both no-ops.
 */
package com.selsarix.player.plugin.sdk.apk

import android.os.Bundle
import com.selsarix.player.plugin.api.listen.CcPluginCallbackListener

class ModuleGetConfigCallbackAdapter(private val callback: CcApkPlugin.ApkPluginCallbackListener?): CcPluginCallbackListener {
    override fun onError(cmd: String?, error: String, extraParams: Bundle?) {
        callback?.onError(cmd, error, extraParams)
    }

    override fun onSuccess(cmd: String?, extraParams: Bundle?) {
        callback?.onSuccess(cmd, extraParams)
    }
}

/*
 * Reports a command's outcome, echoing the command with optional Bundle data or an error message.
 */
package com.selsarix.player.plugin.api.listen

import android.os.Bundle

interface CcPluginCallbackListener {
    fun onSuccess(cmd: String?, extraParams: Bundle? = null)
    fun onError(cmd: String?, error: String, extraParams: Bundle? = null)
}

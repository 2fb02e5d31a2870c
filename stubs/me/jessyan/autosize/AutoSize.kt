// Stand-in for AndroidAutoSize's AutoSize (me.jessyan autosize, not served): no scaling is done,
// so there is no adaptation to cancel.
package me.jessyan.autosize

import android.app.Activity

object AutoSize {
    @JvmStatic
    fun cancelAdapt(activity: Activity) {}
}

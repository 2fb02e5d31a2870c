// Stand-in for AndroidAutoSize's AutoAdaptStrategy (me.jessyan autosize, not served).
package me.jessyan.autosize

import android.app.Activity

interface AutoAdaptStrategy {
    fun applyAdapt(target: Any, activity: Activity)
}

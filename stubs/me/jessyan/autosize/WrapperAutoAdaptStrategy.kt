// Stand-in for AndroidAutoSize's WrapperAutoAdaptStrategy (me.jessyan autosize, not served):
// hands each call on to the wrapped strategy.
package me.jessyan.autosize

import android.app.Activity

class WrapperAutoAdaptStrategy(private val strategy: AutoAdaptStrategy) : AutoAdaptStrategy {
    override fun applyAdapt(target: Any, activity: Activity) {
        strategy.applyAdapt(target, activity)
    }
}

// Stand-in for AndroidAutoSize's DefaultAutoAdaptStrategy (me.jessyan autosize, not served): no
// screen scaling is done, so adapting leaves the activity as it is.
package me.jessyan.autosize

import android.app.Activity

open class DefaultAutoAdaptStrategy : AutoAdaptStrategy {
    override fun applyAdapt(target: Any, activity: Activity) {}
}

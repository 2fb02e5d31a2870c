/*
 * Enables dp and sp units, then starts AutoSize with a strategy that sends annotated activities to
 * the wrapped default strategy and cancels adaptation for all others.
 */
package me.jessyan.autosize

import android.app.Activity
import android.app.Application

object Initializer {
	fun init(application: Application) {
		AutoSizeConfig.getInstance().unitsManager.isSupportDP = true
		AutoSizeConfig.getInstance().unitsManager.isSupportSP = true
		AutoSizeConfig.getInstance().init(application, true, object : AutoAdaptStrategy {
			// Built once with the strategy and reused for every activity.
			private val realAdapter = WrapperAutoAdaptStrategy(DefaultAutoAdaptStrategy())
			// Only activities annotated with CCAutoSize are adapted; all others get the adaptation cancelled.
			override fun applyAdapt(target: Any, activity: Activity) {
				// getAnnotation looks only at this class, so a subclass of an annotated activity
				// is not adapted unless it is annotated too.
				if(activity::class.java.getAnnotation(CCAutoSize::class.java) != null)
					realAdapter.applyAdapt(target, activity)
				else AutoSize.cancelAdapt(activity)
			}
		})
	}
}

// Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan autosize, not served): keeps the
// adapt strategy it is given; no screen scaling is done.
package me.jessyan.autosize

import android.app.Application
import me.jessyan.autosize.unit.UnitsManager

class AutoSizeConfig private constructor() {
    val unitsManager = UnitsManager()
    var autoAdaptStrategy: AutoAdaptStrategy? = null
        private set

    fun init(application: Application, baseOnWidth: Boolean, strategy: AutoAdaptStrategy?): AutoSizeConfig {
        autoAdaptStrategy = strategy
        return this
    }

    companion object {
        private val instance = AutoSizeConfig()

        @JvmStatic
        fun getInstance(): AutoSizeConfig = instance
    }
}

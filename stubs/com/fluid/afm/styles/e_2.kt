// Stand-in for the styles of the com.fluid.afm typewriter markdown library (not served): the
// default text styles its views and renderers start from.
package com.fluid.afm.styles

class e_2(
    var textSizePx: Float = 0f,
    var textColor: Int = 0xFF000000.toInt(),
    var linkColor: Int = 0xFF3D7EFF.toInt(),
) {
    companion object {
        @JvmStatic
        fun getDefaultStyles(): e_2 = e_2()
    }
}

fun getDefaultStyles(): e_2 = e_2.getDefaultStyles()

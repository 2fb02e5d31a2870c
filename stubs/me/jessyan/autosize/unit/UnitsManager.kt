// Stand-in for AndroidAutoSize's UnitsManager (me.jessyan autosize, not served).
package me.jessyan.autosize.unit

class UnitsManager {
    var isSupportDP = true
    var isSupportSP = true
}

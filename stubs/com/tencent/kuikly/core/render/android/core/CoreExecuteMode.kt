// Stand-in for Kuikly's core execute mode (com.tencent.kuikly render, not served): where a page's
// code runs; here always in the app's own JVM.
package com.tencent.kuikly.core.render.android.core

enum class CoreExecuteMode {
    JVM
}

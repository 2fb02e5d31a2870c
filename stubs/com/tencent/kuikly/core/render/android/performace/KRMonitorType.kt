// Stand-in for Kuikly's KRMonitorType (com.tencent.kuikly render, not served): the performance
// monitors a host asks for; the stand-in renderer runs none.
package com.tencent.kuikly.core.render.android.performace

enum class KRMonitorType {
    LAUNCH
}

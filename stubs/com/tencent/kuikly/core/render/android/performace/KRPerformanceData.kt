// Stand-in for Kuikly's page performance data (com.tencent.kuikly render, not served): what a page
// took to load.
package com.tencent.kuikly.core.render.android.performace

class KRPerformanceData(val pageName: String, val loadTimeMs: Long)

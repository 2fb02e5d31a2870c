// Stand-in for Kuikly's page launch data (com.tencent.kuikly render, not served): when a page's
// load began and ended.
package com.tencent.kuikly.core.render.android.performace

class KRLaunchData(val pageName: String, val startTimeMs: Long, val endTimeMs: Long)

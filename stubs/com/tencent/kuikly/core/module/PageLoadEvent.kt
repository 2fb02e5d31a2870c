// Stand-in for Kuikly's page load event (com.tencent.kuikly.core.module, not served): how long a
// page took to load.
package com.tencent.kuikly.core.module

class PageLoadEvent(val pageLoadTime: Long)

// Stand-in for TheRouter's navigation history entry (TheRouter is not served).
package com.therouter.history

open class History(val event: String = "")

// Stand-in for TheRouter's action interceptor (TheRouter is not served).
package com.therouter.router.action

open class ActionHandler

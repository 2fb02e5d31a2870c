// Stand-in for TheRouter's route table entry (TheRouter is not served).
package com.therouter.router

open class RouteItem

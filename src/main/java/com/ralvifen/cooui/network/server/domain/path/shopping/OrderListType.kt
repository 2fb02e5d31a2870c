/*
 * Subclassing keeps OrderListPath? as a runtime-readable superclass type argument.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.network.reflect.TypeToken2

class OrderListType: TypeToken2<OrderListPath?>() {
}

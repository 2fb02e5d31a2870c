/*
 * Records OrderInfoPath? in the superclass signature so it survives erasure.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.network.reflect.TypeToken2

class OrderInfoType : TypeToken2<OrderInfoPath?>() {
}

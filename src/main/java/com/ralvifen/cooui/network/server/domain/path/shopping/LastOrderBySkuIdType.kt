/*
 * Fixes LastOrderBySkuIdPath? as the type argument in the superclass signature.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.network.reflect.TypeToken2

class LastOrderBySkuIdType: TypeToken2<LastOrderBySkuIdPath?>() {
}

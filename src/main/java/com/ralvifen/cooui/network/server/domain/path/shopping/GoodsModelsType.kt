/*
 * Captures GoodsModelsPath? in the superclass signature, where erasure does not remove it.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.network.reflect.TypeToken2

class GoodsModelsType: TypeToken2<GoodsModelsPath?>() {
}

/*
 * Captures RecommendGoodsPath? in the superclass signature despite erasure.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.network.reflect.TypeToken2

class RecommendGoodsType: TypeToken2<RecommendGoodsPath?>() {
}

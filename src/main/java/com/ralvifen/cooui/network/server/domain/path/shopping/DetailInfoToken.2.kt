package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.network.reflect.TypeToken2

/**
 * Subclassing records DetailInfoPath in the superclass signature, where erasure does not remove
 * it.
 */
class DetailInfoToken : TypeToken2<DetailInfoPath?>() {

}

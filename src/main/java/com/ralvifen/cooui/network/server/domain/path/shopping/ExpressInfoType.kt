/*
 * Subclassing records ExpressInfoPath? as the superclass type argument, kept at runtime.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.network.reflect.TypeToken2

class ExpressInfoType: TypeToken2<ExpressInfoPath?>() {
}

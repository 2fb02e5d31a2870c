/*
 * Captures Any, not a specific response class, as the type argument; internal to this module.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.network.reflect.TypeToken2

internal class TextMaterialInfoType : TypeToken2<Any>() {
}

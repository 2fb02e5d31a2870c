/*
 * Empty TypeToken2<Any> subclass; it defines no state and no behaviour.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.network.reflect.TypeToken2

class GetOpsParamType : TypeToken2<Any>() {
}

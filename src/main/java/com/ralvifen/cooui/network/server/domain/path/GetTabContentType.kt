/*
 * Empty TypeToken2<Any> subclass whose type drives fastjson parsing of tab content.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.network.reflect.TypeToken2

class GetTabContentType : TypeToken2<Any>() {
}

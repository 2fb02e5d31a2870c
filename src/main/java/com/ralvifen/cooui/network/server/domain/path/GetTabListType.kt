/*
 * Empty TypeToken2<Any> subclass whose type normalTabList uses to parse responses.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.network.reflect.TypeToken2

class GetTabListType : TypeToken2<Any>() {}

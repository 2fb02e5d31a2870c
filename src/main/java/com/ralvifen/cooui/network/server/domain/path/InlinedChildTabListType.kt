/*
 * Empty TypeToken2<Any> subclass whose type inlinedChildTabList uses for parsing.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.network.reflect.TypeToken2

class InlinedChildTabListType:TypeToken2<Any>()

/*
 * Empty TypeToken2<Any> subclass whose type inlinedMusicTabList uses for parsing.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.network.reflect.TypeToken2

class InlinedMusicTabListType:TypeToken2<Any>()

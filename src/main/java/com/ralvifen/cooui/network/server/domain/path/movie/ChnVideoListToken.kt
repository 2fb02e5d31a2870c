package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.network.reflect.TypeToken2

/**
 * Declares a TypeToken2 subclass whose type argument is nullable ChnVideoList, read by
 * chnVideoList.
 */
internal class ChnVideoListToken : TypeToken2<ChnVideoList?>()

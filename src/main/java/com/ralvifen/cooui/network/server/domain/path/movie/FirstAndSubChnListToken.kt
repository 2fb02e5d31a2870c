package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.network.reflect.TypeToken2

/**
 * Declares a TypeToken2 subclass with a non-null FirstAndSubChnList type argument, read by
 * firstAndSubChnList.
 */
internal class FirstAndSubChnListToken : TypeToken2<FirstAndSubChnList>()

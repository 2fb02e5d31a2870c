/*
 * Declares a TypeToken2<Any> subclass whose type can go to JSON parsing.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.network.reflect.TypeToken2

class PreVideoDetailTypeToken : TypeToken2<Any>()

/*
 * Serializable holder for one string parameter that defaults to empty.
 */
package com.ralvifen.cooui.shortvideo.bean

import java.io.Serializable

data class ShortVideoBody(var param: String = ""
) : Serializable

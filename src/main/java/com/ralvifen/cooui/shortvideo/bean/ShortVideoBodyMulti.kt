/*
 * Serializable data class holding a string parameter plus tab, page and two integer fields, each
 * with a default so it can be built empty.
 */
package com.ralvifen.cooui.shortvideo.bean

import java.io.Serializable

data class ShortVideoBodyMulti(var param: String = "",
                               var tabId: Int = -1,
                               var page: Int = 1,//页码
                               var devMod: Int = 0,
                               var outAd: Int = 0
) : Serializable

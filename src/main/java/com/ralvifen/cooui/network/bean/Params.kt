/*
 * Holds business parameters for one video item as mutable fields, mostly strings plus an integer
 * VIP flag. Every field has a default, so an instance can be built with no arguments and filled in
 * later.
 */
package com.ralvifen.cooui.network.bean

import java.io.Serializable

///////////////////////////////////////////////////////////////////////////
// 业务数据参数
///////////////////////////////////////////////////////////////////////////
data class Params(
    var seconds: String = "",
    var videoId: String = "",
    var videoSourceSign: String = "",
    var businessType: String = "",
    var videoName: String = "",
    var categoryId: String = "",
    var payType: String = "",
    var isVip: Int = 0,
) : Serializable {
    /**
     * Replaces the generated data-class toString so that string fields appear in single quotes
     * while isVip is printed bare.
     */
    override fun toString(): String {
        return "Params(seconds='$seconds', videoId='$videoId', videoSourceSign='$videoSourceSign'" +
                ", businessType='$businessType', videoName='$videoName', categoryId='$categoryId'" +
                ", payType='$payType', isVip=$isVip)"
    }
}

/*
 * Holds one web account's identity, tokens and profile fields, with separate slots for QQ, WeChat
 * and third-party logins. Every String field defaults to empty, and both third-party type fields
 * default to 0.
 */
package com.selsarix.custom.webview.data

import java.io.Serializable

class WebAccountInfo: Serializable {

    //大屏用户的id
    var openId :String = ""
    //大屏用户token
    var userToken :String = ""

    var name :String = ""

    var avatar :String = ""

    var mobile :String = ""

    //第三方的id
    var external_id :String = ""

    var extendInfo :String = ""

    //座位绑定的二维码绑定的第三方id
    var thirdOpendId: String = ""
    /**
     * Both start at 0, which equals LOGIN_BIND_COMMON.
     */
    var thirdLoginType = 0
    var thirdBindType = 0

    //qq id
    var qqOpenId :String = ""

    //qq token
    var qqToken :String = ""

    //微信 id
    var wxOpenId :String = ""

    //微信 token
    var wxToken :String = ""

    //推课的id
    var v_userId :String = ""

    //推课的session
    var v_usession :String = ""

    //座位绑定的设备序列号
    var studentId :String = ""

    //授权码
    var licenseId :String = ""

    /**
     * Declared var, so these values can be reassigned at runtime rather than fixed at compile
     * time.
     */
    companion object {
        var LOGIN_BIND_COMMON = 0
        var LOGIN_BIND_QQ = 1
        var LOGIN_BIND_WEIXIN = 2
        var LOGIN_BIND_QQ_WEIXIN = 3
    }


    /**
     * The text covers every field except studentId and licenseId.
     */
    override fun toString(): String {
        return "WebAccountInfo(openId='$openId', userToken='$userToken', name='$name', avatar='$avatar', mobile='$mobile', external_id='$external_id', extendInfo='$extendInfo', thirdOpendId='$thirdOpendId', qqOpenId='$qqOpenId', qqToken='$qqToken', wxOpenId='$wxOpenId', wxToken='$wxToken', v_userId='$v_userId', v_usession='$v_usession', thirdLoginType=$thirdLoginType, thirdBindType=$thirdBindType)"
    }
}

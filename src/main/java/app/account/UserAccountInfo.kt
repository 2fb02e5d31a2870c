/*
 * Holds one user's account and third-party login fields as mutable values, strings defaulting to
 * empty and ints to 0, with a readable toString.
 */
package app.account

class UserAccountInfo {

    var openId = ""
    var userToken = ""
    var name = ""
    var avatar = ""
    var mobile = ""
    var external_id = ""

    var extendInfo = ""

    // 绑定的第三方信息
    var thirdOpendId = ""

    // QQ聚合
    var qqOpenId = ""
    var qqToken = ""

    // 微信聚合
    var wxOpenId = ""
    var wxToken = ""

    var v_userId = ""
    var v_usession = ""

    var expireAt = ""

    var thirdLoginType = 0

    var thirdBindType = 0

    var licenseId = ""
    var gender = ""
    var birthday = ""

    var groupBean: String = ""

    /**
     * toString leaves out expireAt, licenseId, gender, birthday and groupBean.
     */
    override fun toString(): String {
        return "UserAccountInfo(openId='$openId', userToken='$userToken', name='$name', avatar='$avatar', mobile='$mobile', external_id='$external_id', extendInfo='$extendInfo', thirdOpendId='$thirdOpendId', qqOpenId='$qqOpenId', qqToken='$qqToken', wxOpenId='$wxOpenId', wxToken='$wxToken', v_userId='$v_userId', v_usession='$v_usession', thirdLoginType=$thirdLoginType, thirdBindType=$thirdBindType)"
    }

    companion object {
        /**
         * These are vars, so any code can change them; thirdBindType starts at 0, the same value
         * LOGIN_BIND_COMMON starts with.
         */
        var LOGIN_BIND_COMMON = 0
        var LOGIN_BIND_QQ = 1
        var LOGIN_BIND_WEIXIN = 2
        var LOGIN_BIND_QQ_WEIXIN = 3
    }

}

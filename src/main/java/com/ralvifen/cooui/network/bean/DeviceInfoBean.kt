/*
 * Holds device and user attributes as mutable, Serializable properties. Most are nullable strings
 * that default to null, while a few start with set values: both recommendation flags true,
 * closeRec 0, isCooUI "yes" and actionSupport "edu". newInstance builds a separate bean with every
 * property copied from this one, so a caller can change the copy without altering the original.
 */
package com.ralvifen.cooui.network.bean

import java.io.Serializable

/**
 * 设备信息bean
 */
class DeviceInfoBean : Serializable {
    /**
     * These undocumented properties start as null until a caller sets them, and newInstance
     * carries each one over unchanged.
     */
    var cModel: String? = null
    var cChip: String? = null
    var cSize: String? = null
    var cResolution: String? = null
    var cTcVersion: String? = null
    var cAppVersion: String? = null
    var vAppVersion: String? = null
    var cPattern: String? = null
    var cFmode: String? = null
    var skyform: String? = null
    var cVirtualModel: String? = null

    /**
     * 运营商
     */
    var iptvSource: String? = null

    /**
     * 是否开启用户个性短视频推荐
     */
    var enablePersonalSubscribe = true

    /**
     * 是否开启详情页短视频推荐
     */
    var enableDetailsPageRec = true

    /**
     * 0-enable, 1-disableDirect, 2-closeForever,默认0
     * 0--显示短视频，且可以关闭；1--可以显示短视频,直接关闭；2--永久关闭（不可显示）
     */
    var closeRec = 0

    /**
     * 是否是coo Ui，yes / no
     */
    var isCooUI: String? = "yes"

    /**
     * edu/iptv, 默认edu
     */
    var actionSupport = "edu"

    /**
     * 支持后台用户源标识，格式为aaa_bbb，多个情况下为aaa_bbb__ccc__ddd
     */
    var source: String? = null

    /**
     * 用户已开通营业厅权益的特殊用户标识
     */
    var sourceSign: String? = null

    /**
     * 用户已开通的权益标识
     */
    var cRightLevel: String? = null

    /**
     * openId
     */
    var cOpenId: String? = null

    /**
     * 儿童模式，是否是儿童，0/1
     */
    var childAge: String? = null

    /**
     * 媒资appToken
     */
    var cLicense: String? = null

    /**
     * 支持源，影视源，用户属性源
     */
    var supportSource: String? = null
    var provincesCode: String? = null
    var deviceLevel: String? = null
    var cSysType: String? = null
    var cPrivacyRec: String? = null
    var cBrand: String? = null

    /**
     * android版本号
     */
    var aSdk: String? = null

    /**
     * 应用包名
     */
    var cPkg: String? = null

    /**
     * 电影租赁是否支持
     */
    var support_tvod: String? = ""

    /**
     * 影视用户分组 ID
     */
    var group_id: String? = null

    /**
     * 计费渠道
     */
    var group_role_id: String? = null

    /**
     * Copies all 34 properties one by one. The copy shares the same String references, which
     * cannot be mutated, so setting a property on either bean leaves the other untouched. A
     * property added to the class needs its own line here; otherwise the copy keeps the declared
     * default, for example null for a new String? property.
     */
    fun newInstance(): DeviceInfoBean {
        val instance= DeviceInfoBean()
        instance.cModel = cModel
        instance.cChip = cChip
        instance.cSize = cSize
        instance.cResolution = cResolution
        instance.cTcVersion = cTcVersion
        instance.cPattern = cPattern
        instance.cAppVersion = cAppVersion
        instance.vAppVersion = vAppVersion
        instance.cFmode = cFmode
        instance.cVirtualModel = cVirtualModel
        instance.supportSource = supportSource
        instance.isCooUI = isCooUI
        instance.actionSupport = actionSupport
        instance.source = source
        instance.sourceSign = sourceSign
        instance.cRightLevel = cRightLevel
        instance.cOpenId = cOpenId
        instance.childAge = childAge
        instance.cLicense = cLicense
        // The three recommendation settings are copied as well. For example, a bean with closeRec
        // = 2 yields a copy with 2, not the default 0.
        instance.enablePersonalSubscribe = enablePersonalSubscribe
        instance.enableDetailsPageRec = enableDetailsPageRec
        instance.closeRec = closeRec
        instance.provincesCode = provincesCode
        instance.iptvSource = iptvSource
        instance.skyform = skyform
        instance.deviceLevel = deviceLevel
        instance.cSysType = cSysType
        instance.cPrivacyRec = cPrivacyRec
        instance.cBrand = cBrand
        instance.aSdk = aSdk
        instance.cPkg = cPkg
        instance.support_tvod = support_tvod
        instance.group_id = group_id
        instance.group_role_id = group_role_id
        return instance
    }
}

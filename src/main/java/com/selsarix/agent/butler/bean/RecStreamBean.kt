/*
 * Serializable, mutable item of a recommendation stream, with every property nullable and null
 * until set; it bundles display text and images with media, action and per-app configuration types
 * from BlockContiner.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

/**
 * title subTitle imgs是固定字段  表示UI体现  id mediaInfo action是内部逻辑字段  表示内部服务使用
 * */
class RecStreamBean : Serializable {
    var id: String? = null
    var mediaInfo: MediaInfo? = null
    var action: String? = null
    var imgs: BlockImages? = null
    var title: String? = null
    var subTitle: String? = null
    var apkAction: String? = null  //需要支持的动作类型  包名  type_action
    var dataFrom: DataFrom? = null
    var params: String? = null
    var imgConfig: BlockContiner.ImgConfig? = null
    var appConfigInfo: BlockContiner.AppConfig? = null
    /**
     * The string leaves out apkAction, params, imgConfig and appConfigInfo.
     */
    override fun toString(): String {
        return "RecStreamBean(id=$id, mediaInfo=$mediaInfo, action=$action, imgs=$imgs, title=$title, subTitle=$subTitle, dataFrom=$dataFrom)"
    }


}

package com.selsarix.agent.butler.bean

import java.io.Serializable

/**
 * value和related的格式标准是业务方提供
 * */
class ResultData(
    var type: String? = null, //意图类型(可能会细分类型) 只支持：推荐 回退 跳转apk 电视基本设置（&t, 亮度，轻按弱 触），播放
    var value: ResultDataValue? = null, //主要是推荐
    var related: String? = null, //取决于业务方
) : Serializable

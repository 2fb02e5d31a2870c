/*
 * Serializable, mutable page of recommendation items plus the paging fields md5, getIndex and
 * lastPage.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

class RecStreamData : Serializable {
    var id: Int? = null
    var source: String? = null//用来判断数据的来源 //赞视作品 试看作品 追看作品
    /**
     * Stored apart from content and not kept equal to its size.
     */
    var count = 0
    var content: List<RecStreamBean>? = null
    var md5: String? = null
    var getIndex = 0  //默认0 此参数表示在本次请求的数据中进行截取数据 只要比0大就是通过md5请求的数据
    var rankAction: String? = null //表示点击item后接口上返回的要透传给播放器的字段
    var lastPage = 0 //是否是最后一页
    /**
     * The string leaves out getIndex, rankAction and lastPage.
     */
    override fun toString(): String {
        return "RecStreamData(id=$id, source=$source, count=$count, content=$content, md5=$md5)"
    }


}

/*
 * Serializable, mutable page of WidgetBean items for one tab, with paging, layout, background and
 * string-map fields.
 */
package com.selsarix.agent.butler.bean

import com.selsarix.agent.butler.bean.WidgetBean.PosterBean
import java.io.Serializable

data class WaterFallBean(
    var dataList: ArrayList<WidgetBean> = ArrayList(),
    var lastPage: Int = 0,
    var tabId: String = "",
    var tabTitle: String = "",
    var md5: String = "",
    var page: Int = 1,
    var topMargin: Int = 0,
    var immersiveMode: Boolean = false,
    var topBgUrl: String? = null,
    var bg: PosterBean? = null,
    var bg2: PosterBean? = null,
    var params: Map<String, String> = HashMap(),
    var extra: HashMap<String, String> = HashMap(),
) : Serializable{
    /**
     * True if bg has a non-empty url or dataList has items; a null bg with an empty list gives
     * false.
     */
    fun isVaid(): Boolean {
        return ((bg?.url?.length ?: 0) > 0 || dataList.isNotEmpty())
    }
}

/*
 * Extends WaitSourceBody with tab-list flags: VIP subscription support defaults to off and
 * personal tab sorting defaults to on.
 */
package com.ralvifen.cooui.network.bean

import com.ralvifen.cooui.network.bean.encry.WaitSourceBody

class TabListBean : WaitSourceBody() {
    var supplementVipSubscribe = 0 //是否需要支持VIP订阅，默认0
    var otherSource: String? = null
    /**
     启用个人中心Tab拖拽排序 (默认：1)
     */
    var enablePersonalTabSort = 1
}

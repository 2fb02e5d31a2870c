/*
 * Toggles deep thinking and copies the new state into the entrance item at the given index, then
 * refreshes only that row.
 */
package com.selsarix.agent.butler.input

import com.selsarix.agent.protocol.DeepThinkingManager
import com.selsarix.engine.ui.widget.recycleview.CCRecycleLayout

/**
 * 同步深度思考入口信息
 */
internal suspend fun InputLayout.syncDeepThinkingItem(index: Int, layout: CCRecycleLayout<EntranceItemData>) {

    //切换深度思考状态
    DeepThinkingManager.switch()

    //切换后处理图标颜色
    if (DeepThinkingManager.isDeepThinking()) {
        entranceItemDatas[index].select = true
    } else {
        entranceItemDatas[index].select = false
    }
    layout.notifyItemChanged(index)
}

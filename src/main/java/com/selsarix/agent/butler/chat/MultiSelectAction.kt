/*
 * Acts on a chosen menu index for the multi-select chat list, running the share action first and
 * then switching multi-select mode off at selectPosition.
 */
package com.selsarix.agent.butler.chat

import com.selsarix.agent.butler.chat.itemdata.ChatData

/**
 * ChatPresenter 多选菜单点击：0 取消多选，1 分享到设备，2 分享到微信，3 以另一方式分享到微信；
 * 除 0 以外的选项执行后同样退出多选。
 */
class MultiSelectAction(
    private val presenter: ChatPresenter,
    private val selectPosition: Int,
    private val data: ChatData<*>,
    private val position: Int
) : (Int) -> Unit {
    override fun invoke(which: Int) {
        // Indices outside 0 to 3 do nothing and leave multi-select mode on.
        when (which) {
            0 -> presenter.layout.setMultiSelectMode(selectPosition, false)
            1 -> {
                // Device sharing uses the single item and position captured at construction.
                presenter.doShareDevice(data, position)
                presenter.layout.setMultiSelectMode(selectPosition, false)
            }
            2 -> {
                // The WeChat options read the layout's current selection at click time, before the
                // mode is turned off.
                presenter.doShareWX(presenter.layout.getSelectedItems())
                presenter.layout.setMultiSelectMode(selectPosition, false)
            }
            3 -> {
                presenter.doShareWX(presenter.layout.getSelectedItems(), true)
                presenter.layout.setMultiSelectMode(selectPosition, false)
            }
        }
    }
}

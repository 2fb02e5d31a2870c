/*
 * Handles three callbacks behind one function, chosen by mode: 0 passes a checked device to
 * DeviceAdapter, 1 styles one image cell of a four-column album grid, and any other mode registers
 * a click builder. The target and argument must fit the casts in each branch.
 */
package com.selsarix.agent.butler.chat.viewholder

import com.selsarix.agent.butler.page.AlbumGridBuilder
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import app.model2.ItemData
import com.tencent.kuikly.core.base.Event as ClickEventSource
import com.tencent.kuikly.core.views.ImageAttr
import kotlin.jvm.internal.Ref

class AlbumCellHandler(val index:Int, val mode:Int, val target:Any) : (Any?)->Any? {
    constructor(target:ItemData, index:Int) : this(index, mode = 1, target)

    override fun invoke(p1: Any?): Any? = when(mode) {
        0 -> DeviceAdapter.onDeviceChecked(index, target as DeviceAdapter, p1 as UserDevicesBean)
        1 -> {
            val imageAttr = p1 as ImageAttr
            imageAttr.src((target as ItemData).result?.fileUrl ?: "")
            imageAttr.marginLeft(2f)
            // Only the first row, index 0 to 3, gets no top margin; index 5 falls in row 1 and
            // gets 2f.
            imageAttr.marginTop(if (index / 4 == 0) 0f else 2f)
            // 每行 4 张图，按页面宽度均分
            imageAttr.height((imageAttr.pagerData.pageViewWidth - 10f) / 4f)
            // Width equals height, so every cell is square.
            imageAttr.width((imageAttr.pagerData.pageViewWidth - 10f) / 4f)
            Unit
        }
        else -> {
            val clickEventSource = p1 as ClickEventSource
            clickEventSource.click(
                AlbumGridBuilder(index, 1, clickEventSource, target as Ref.ObjectRef<*>),
            )
            Unit
        }
    }
}

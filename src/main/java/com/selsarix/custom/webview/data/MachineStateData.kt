package com.selsarix.custom.webview.data

import java.io.Serializable

/**
 * 机器状态：
 *
 * 未初始化——0 (机器未就绪)
 * 设备所在区域未关联过业务——1
 * 区域存在未处理课程——2
 * 区域无未处理课程—— 3
 */
data class MachineStateData(
    var state: Int = 0
) : Serializable

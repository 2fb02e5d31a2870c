package com.ralvifen.cooui.component.coordinator

/**
 * Each value is a distinct single bit, so values can be OR-ed into a mask. A larger value sorts
 * first as a PriorityTask.
 */
enum class DialogPriority(val priority: Int) {
    Dialog1(0b0001),  // Dialog 的最低优先级
    Dialog2(0b0010),
    Dialog3(0b0100);  // Dialog 的最高优先级

}

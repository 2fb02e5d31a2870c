/*
 * Base class for tasks that sort by priority, with a default of 0; onPeek receives the chain used
 * to finish.
 */
package com.ralvifen.cooui.component.coordinator

abstract class PriorityTask : Comparable<PriorityTask> {
    /**
     * 任务的优先级，值越大，优先级越高
     */
    open val priority: Int
        get() = 0b0000

    /**
     * 开始执行该任务
     *@param chain 如果执行完毕该任务，可以内部调用该链来结束该任务，然后执行下一个任务
     */
    abstract fun onPeek(chain: IPriorityChain)
    /**
     * The subtraction is reversed so higher priorities sort first: 4 against 1 gives -3.
     */
    override fun compareTo(other: PriorityTask): Int {
        return other.priority - priority
    }
}

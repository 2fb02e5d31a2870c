/*
 * Serializable counts from grading one homework (total, unanswered, right and wrong), plus the
 * rate kept as text. Every field may be null.
 */
package com.selsarix.agent.butler.chat.aiability.bean

import java.io.Serializable

// 作业批改详细选项
data class HomeworkCorrection(
    var total: Int? = null,
    var unanswered: Int? = null,
    var right: Int? = null,
    var wrong: Int? = null,
    var rateStr: String? = null
) : Serializable {
    /**
     * Prints all five fields, and shows absent values as null.
     */
    override fun toString(): String {
        return "HomeworkCorrection(total=$total, unanswered=$unanswered, right=$right, wrong=$wrong, rateStr=$rateStr)"
    }
}

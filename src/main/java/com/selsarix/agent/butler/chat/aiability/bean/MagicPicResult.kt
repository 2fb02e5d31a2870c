/*
 * Serializable reply for a picture task, with the same fields as HomeworkResult but holding an
 * optional MagicPicModel.
 */
package com.selsarix.agent.butler.chat.aiability.bean

import java.io.Serializable

data class MagicPicResult(
    var state: Int=-2,
    var errorMeg:String? =null,
    var aiMsg:String? = null,
    var clientTaskId:String = "",
    var dialogId:String = "" ,
    var magicPicModel:MagicPicModel? = null
    ):Serializable {
    /**
     * Leaves out aiMsg and dialogId, so this text never shows them.
     */
    override fun toString(): String {
        return "MagicPicResult(state=$state, errorMeg=$errorMeg, clientTaskId='$clientTaskId', magicPicModel=$magicPicModel)"
    }
}

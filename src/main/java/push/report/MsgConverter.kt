package push.report

import com.selsarix.ccpush.data.downlink.PushMsgData
import com.selsarix.ccpush.data.downlink.PushMsgV2Data

/** Turns messages of the old protocol into v2 messages. */
object MsgConverter {

    @JvmStatic
    fun convV2Data(msg: PushMsgData): PushMsgV2Data {
        val v2Data = PushMsgV2Data()
        v2Data.regId = msg.regid
        v2Data.msgId = msg.msgid
        v2Data.data = msg.msg
        return v2Data
    }

    /** Every message that carries a task id is checked for a repeated task. */
    @JvmStatic
    fun needCheckTaskId(v2Data: PushMsgV2Data): Boolean = !v2Data.taskId.isNullOrEmpty()
}

package push.sender

import android.content.Intent
import app.player.log.Logger2
import com.elraro.push.lib.reg.MessageCache
import com.elraro.push.lib.reg.PushIdMapPackage
import com.elraro.push.lib.utils.getContext
import com.selsarix.ccpush.data.downlink.PushMsgV2Data
import push.msg.MsgV2DbUtil

/**
 * Hands a push message on to its app as the "com.selsarix.push.BC.MSG" broadcast that
 * CCPushReceiver takes, once per message and task.
 */
class MsgSender {

    fun sendMsg(msgData: PushMsgV2Data): Boolean {
        // V2MsgHandler cached the stored copies before it stored this one, so a first delivery is no repeat.
        try {
            if (MessageCache.isMsgIdRepeat(msgData) || MessageCache.isTaskIdRepeat(msgData)) {
                Logger2.w(TAG, "sendMsg(), repeat message, ${msgData.msgId}")
                return false
            }
            val pkgName = msgData.params?.pkgName
            val pkg = if (pkgName.isNullOrEmpty()) PushIdMapPackage.getPackage(msgData.regId) else pkgName
            if (pkg.isNullOrEmpty()) {
                Logger2.w(TAG, "sendMsg(), no package for ${msgData.regId}")
                return false
            }
            val intent = Intent("com.selsarix.push.BC.MSG")
            intent.setPackage(pkg)
            intent.putExtra("MSG_ID_KEY", msgData.msgId)
            intent.putExtra("MSG_RESULT_KEY", msgData.data)
            getContext().sendBroadcast(intent)
            MsgV2DbUtil.insertMsg(msgData, 1)
            Logger2.i(TAG, "sendMsg(), $pkg - ${msgData.msgId}")
            return true
        } finally {
            MessageCache.clear(msgData)
        }
    }

    companion object {
        private const val TAG = "MsgSender"
    }
}

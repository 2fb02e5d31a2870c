/*
 * Caches, per incoming push message, the stored messages the database returns for that message's
 * id and task id, and answers whether the message repeats one of them. Callers are expected to
 * call add first, then run the repeat checks, then call clear. Every method locks the same map, so
 * calls from different threads see one shared state.
 */
package com.elraro.push.lib.reg

import com.selsarix.ccpush.data.downlink.PushMsgV2Data
import push.report.MsgConverter
import app.push.startup.CacheMessage
import app.player.log.Logger2
import push.msg.MsgV2DbUtil

object MessageCache {

    /**
     * Keyed by the message object itself, so lookups depend on PushMsgV2Data equality; a second
     * add for an equal key replaces the earlier list.
     */
    private val cacheByData = HashMap<PushMsgV2Data, List<CacheMessage>>()

    fun add(v2Data: PushMsgV2Data) {
        synchronized(cacheByData) {
            val result = MsgV2DbUtil.queryMessage(v2Data.msgId, v2Data.taskId)
            Logger2.i("MessageCache", "add(), cache result = $result")
            cacheByData.put(v2Data, result)
        }
    }

    @JvmStatic
    fun isMsgIdRepeat(v2Data: PushMsgV2Data): Boolean {
        synchronized(cacheByData) {
            val list = cacheByData.get(v2Data)
            Logger2.i("MessageCache", "isMsgIdRepeat(), $list")
            // With no prior add, or an empty query result, the message counts as new.
            if (list.isNullOrEmpty()) return false
            list.forEach() {
                if (v2Data.msgId == it.msgId) {
                    return true
                }
            }
        }
        return false
    }


    @JvmStatic
    fun isTaskIdRepeat(v2Data: PushMsgV2Data): Boolean {
        if (v2Data.taskId.isNullOrEmpty() || !MsgConverter.needCheckTaskId(v2Data)) {
            return false
        }
        synchronized(cacheByData) {
            val list = cacheByData.get(v2Data)
            Logger2.i("MessageCache", "isTaskIdRepeat(), $list")
            if (list.isNullOrEmpty()) return false
            list.forEach() {
                if (v2Data.taskId == it.msgTaskId) {
                    return true
                }
            }
        }
        return false
    }


    @JvmStatic
    fun clear(v2Data: PushMsgV2Data) {
        synchronized(cacheByData) {
            cacheByData.remove(v2Data)
        }
    }

}

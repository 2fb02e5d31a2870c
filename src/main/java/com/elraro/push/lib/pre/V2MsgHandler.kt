/*
 * Delivers V2 push messages either at once or at their display time. SEND messages are cached,
 * stored and passed to the listener on the caller's thread. DELAY_BROADCAST messages become
 * database rows, and a scan runs on a private HandlerThread. Each scan clears timed-out rows,
 * delivers due rows after a random wait and an optional server check, and schedules the next scan.
 * Deliveries go through ID_SUCCESS on that thread, and each one triggers a new scan.
 */
package com.elraro.push.lib.pre

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import cachemsg.CacheMsgInfoDao
import app.push.startup.CacheMsgInfo
import com.selsarix.ccpush.data.downlink.PushMsgV2Data
import com.elraro.push.lib.http.HttpPullResponseData
import com.elraro.push.lib.reg.MessageCache
import com.elraro.push.lib.utils.JsonUtils
import app.player.log.Logger2
import push.msg.MsgV2DbUtil
import pushrequest.PreMessageCheck
import app.collect.PushStateHolder
import java.util.Random

class V2MsgHandler(private val v2MsgHandleListener: IV2Message) {
    companion object {
        const val SEND: String = "BROADCAST"
        const val SEND_DELAY: String = "DELAY_BROADCAST"
        private const val ID_CHECK_DB = 0
        private const val ID_SUCCESS = 2
        private const val TAG = "V2MsgHandler"
    }

    /**
     * Removes any queued message with this what before posting, so a new call replaces an earlier
     * delayed one. For example, a pending scan due in 5000 ms followed by sendWhat(ID_CHECK_DB, 0)
     * leaves only the immediate scan.
     */
    @Synchronized
    fun sendWhat(what: Int, delayMillis: Long) {
        if (getHandler().hasMessages(what)) getHandler().removeMessages(what)
        if (delayMillis <= 0) getHandler().sendEmptyMessage(what)
        else getHandler().sendEmptyMessageDelayed(what, delayMillis)
    }

    /**
     * 处理V2消息内容
     */
    fun handleV2Msg(v2MsgData: PushMsgV2Data) {
        // Any other action, including null, is only logged, and the message is dropped.
        if (v2MsgData.action == SEND) {
            MessageCache.add(v2MsgData)
            MsgV2DbUtil.insertMsg(v2MsgData, 0)
            v2MsgHandleListener.onMessage(v2MsgData)
        } else if (v2MsgData.action == SEND_DELAY) {
            val msgInfo = CacheMsgInfo()
            msgInfo.preMsgId = v2MsgData.msgId
            msgInfo.preMsgTaskId = v2MsgData.taskId ?: ""
            msgInfo.preMsgDisplayTime = v2MsgData.params.displayTime
            msgInfo.preMsgExpiryTime = v2MsgData.params.expiryTime
            msgInfo.preMsgJson = JsonUtils.to(v2MsgData)

            CacheMsgInfoDao.insertPreMsg(msgInfo)
            sendWhat(ID_CHECK_DB, 0)
        } else {
            Logger2.w(TAG, "handleV2Msg(), exception action =" + v2MsgData.action)
        }
    }

    /**
     * 加载缓存
     */
    fun loadCacheAndStart(){
        Logger2.i(TAG, "loadCacheAndStart(), start")
        // Drops any queued rescan before rescanning; pending ID_SUCCESS deliveries are kept.
        getHandler().removeMessages(ID_CHECK_DB)
        sendWhat(ID_CHECK_DB, 0)
    }

    /**
     * The worker thread starts on first use of getHandler and is never stopped in this class.
     */
    private val v2Handler by lazy {
        val handlerThread = HandlerThread("V2MsgHandler")
        handlerThread.start()
        WorkHandler(handlerThread.looper)
    }

    fun getHandler():WorkHandler = v2Handler

    private fun waitBySleep(dispersion: Int) {
        Logger2.i(TAG, "waitBySleep(), dispersion = $dispersion")
        if (dispersion > 0) {
            // Picks a whole number of seconds from 0 to dispersion-1. For example, dispersion 5
            // sleeps 0 to 4000 ms, which blocks the handler thread and every message queued on it.
            val sleepTime = Random().nextInt(dispersion) * 1000L
            Logger2.i(TAG, "waitBySleep(), sleepTime = $sleepTime")
            SystemClock.sleep(sleepTime)
        }
    }

    inner class WorkHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            val what = msg?.what ?: Int.MIN_VALUE
            when (what) {
                ID_CHECK_DB -> {
                    // One timestamp serves the whole pass, so due checks and delays are measured
                    // from the scan start, not after any sleeps or requests.
                    val currentTime = System.currentTimeMillis()
                    CacheMsgInfoDao.clearTimeOutMsg(currentTime)
                    val dbDataList = CacheMsgInfoDao.getAll()
                    Logger2.i(TAG, "ID_CHECK_DB(), db size = ${dbDataList.size}")

                    if(dbDataList.isNotEmpty()){
                        PushStateHolder.getInstance().onCacheMsg(dbDataList.size, dbDataList[0].preMsgDisplayTime)
                    }else{
                        PushStateHolder.getInstance().onCacheMsg(0, 0L)
                        // With no rows left, no rescan is scheduled until handleV2Msg stores a
                        // delayed message or loadCacheAndStart runs.
                        return
                    }
                    for (one in dbDataList) {
                        // The first future row schedules one scan at its display time and ends
                        // this pass. For example, display time 6000 at current time 1000 gives a
                        // delay of 5000 ms.
                        if (one.preMsgDisplayTime > currentTime) {
                            val delayTime = one.preMsgDisplayTime - currentTime
                            Logger2.i(TAG, "handleCache(), ${one.preMsgId} - delay = $delayTime")
                            sendWhat(ID_CHECK_DB, delayTime)
                            break
                        } else {
                            // 取出来，发送对比请求，成功代表可以显示，不成功的话不显示
                            val v2Data = JsonUtils.from(one.preMsgJson, PushMsgV2Data::class.java)
                            // A row that cannot be rebuilt or has no params is deleted, so it is
                            // not retried on every scan.
                            if (null == v2Data?.params) {
                                CacheMsgInfoDao.deletePreMsg(one.preMsgId)
                                Logger2.w(TAG, "handleCache(), v2Data or params null, ${one.preMsgJson}")
                                continue
                            }
                            Logger2.i(TAG, "handleCache(), v2Data = $v2Data")
                            // 随机等待
                            waitBySleep(v2Data.params.dispersion)

                            val verify = v2Data.params.verify?: ""
                            // Without a verify value, the row is deleted and the message is
                            // delivered with no server check.
                            if(verify.isEmpty()){
                                CacheMsgInfoDao.deletePreMsg(v2Data.msgId)
                                synchronized(this@V2MsgHandler) {
                                    val msg = getHandler().obtainMessage(ID_SUCCESS, v2Data)
                                    getHandler().sendMessage(msg)
                                }
                                continue
                            }

                            // Runs the check on the handler thread. Only a successful, non-empty
                            // response deletes the row; otherwise the row is kept and the next
                            // scan retries it.
                            val response = PreMessageCheck(v2Data).get()
                            Logger2.w(TAG, "handleCache, response data = " + response.data)
                            val resultData = if (response.isSuccess && response.data.isNotEmpty()) {
                                // 如果请求成功，将对应的缓存消息删除
                                CacheMsgInfoDao.deletePreMsg(v2Data.msgId)
                                JsonUtils.from(response.data, HttpPullResponseData::class.java)
                            } else null

                            when {
                                // If the row was already deleted, an unusable result drops the
                                // message for good.
                                resultData?.isUsable() != true -> {
                                    Logger2.w(TAG, "handleCache, not usable")
                                    continue
                                }
                            }
                            val displayMsg = resultData!!.displayMsg
                            when {
                                displayMsg.isNotEmpty() -> {
                                    v2Data.data = resultData.displayMsg
                                    Logger2.i(TAG, "handleCache(), replace msg = ${v2Data.data}")
                                }
                            }
                            // Posted rather than run inline, so delivery happens on this thread
                            // only after the current pass ends.
                            synchronized(this@V2MsgHandler) {
                                val msg = getHandler().obtainMessage(ID_SUCCESS, v2Data)
                                getHandler().sendMessage(msg)
                            }
                        }
                    }
                }
                ID_SUCCESS -> {
                    val obj = msg?.obj
                    if (obj is PushMsgV2Data) {
                        MessageCache.add(obj)
                        MsgV2DbUtil.insertMsg(obj, 0)
                        v2MsgHandleListener.onMessage(obj)
                        // The immediate scan replaces any delayed scan queued earlier and
                        // schedules it again from current database state.
                        sendWhat(ID_CHECK_DB, 0)
                    } else {
                        Logger2.w(TAG, "can not handle msg !")
                    }
                }
                else -> {
                    Logger2.w(TAG, "can not handle what = " + msg?.what)
                }
            }
        }
    }
}

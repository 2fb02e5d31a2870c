package com.ralvifen.cooui.eventtracking

import bee.facade.BeeAnalytics
import android.content.Context
import android.content.pm.PackageManager
import bolts.Task
import com.ralvifen.cooui.eventtracking.submitter.base.BaseEventSubmit
import com.selsarix.bee.Configuration
import app.player.log.Logger2
import app.tracking.HomePageEventSubmit

class EventManager private constructor() {

    companion object {
        private const val TAG = "EventManager"

        // 外部调用时需要获取单例的property，直接使用这个
        val instance by lazy { EventManager() }

        private var submitter: BaseEventSubmit? = null

        /**
         * 返回 init 时传入的 BaseEventSubmit，未初始化时返回默认的首页 submitter
         * @return BaseEventSubmit
         */
        fun getSubmitter(): BaseEventSubmit {
            // Before init, this falls back to the home page submitter; after init, it returns the
            // submitter passed there. A later init replaces it.
            return submitter ?: HomePageEventSubmit.instance
        }

        /**
         * 与 getSubmitter() 相同
         * @return BaseEventSubmit
         */
        @Deprecated("请使用getSubmitter()方法!!!")
        fun getHomeSubmitter(): BaseEventSubmit {
            return submitter ?: HomePageEventSubmit.instance
        }
    }

    /**
     * 初始化埋点
     * @param instance BaseEventSubmit 各端的事件提交器
     * @param agreePrivacy 是否同意隐私协议
     * @param appId String 接入id（必传，不为空），例如 "<BYTE_APP_ID>"
     * @param openId 用户账号
     * @param groupId String 分组id
     */
    fun init(
        context: Context,
        instance: BaseEventSubmit,
        agreePrivacy: Boolean,
        appId: String,
        openId: String,
        groupId: String
    ) {
        // The submitter is stored first, so getSubmitter() returns it from this point on. Each
        // call to init builds and applies a new configuration.
        EventManager.submitter = instance
        SystemStatus.setPrivacyStatus(agreePrivacy)
        val configuration = Configuration.builder()
            .setDebugMode(false)
            .setProductId("")
            .setAppId(appId)
            // 包渠道，直接从Manifest的 BYTE_CHANNEL 取即可
            .setChannel(getChannel(context))
            .setExecutorService(Task.BACKGROUND_EXECUTOR)
            // 配置各种基础信息
            .setSysProvider(BeeTvSysProvider(context, openId, groupId))
            // 设备标识（ vaid, oaid, aaid）
            .setIdentifyProvider(BeeIdentifyProvider(context))
            .build()

        // The SDK is configured before tracking is started.
        BeeAnalytics.init(context, configuration)
        BeeAnalytics.startByteTrack()
        Logger2.i(TAG, "init over, byte switch = true")
    }

    /**
     * 同步openId给字节
     * @param id 账号id
     */
    fun setOpenId(id: String) {
        BeeAnalytics.setOpenId(id)
    }

    private fun getChannel(context: Context): String {
        val channel = try {
            // Without GET_META_DATA, metaData is null.
            val ai = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            ai.metaData.getString("BYTE_CHANNEL", "").also {
                Logger2.i(TAG, "getChannel(), channel = $it")
            }
        } catch (e: Exception) {
            // Any failure, including a missing meta-data bundle or key, yields an empty channel,
            // which AppLogHelper.init refuses (the analytics init stops there).
            Logger2.w(TAG, "getChannel(), exception = ${e.message}")
            ""
        }
        return channel
    }
}

/*
 * Sets up the application process: it checks the app signature, installs engine adapters and the
 * image loader, and defers business setup until privacy consent is given. onCreate runs first. It
 * calls initBusiness directly if consent already exists, otherwise when the privacy event arrives
 * on LiveDataBus. initBusiness starts event tracking, the chat controller, push, network headers,
 * font download and login refresh. The companion accountInfo is refreshed asynchronously on
 * startup and on every account change reported through AgentUseApi's listener.
 */
package com.selsarix.agent.butler

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.ralvifen.cooui.component.base.BaseApplication
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.debug
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.launchIO
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.network.NetInitializer
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.network.server.domain.ServerEntryProvider
import com.ralvifen.cooui.network.server.domain.path.ServerPathProvider
import com.selsarix.agent.butler.adapter.KRColorParserAdapter
import com.selsarix.agent.butler.adapter.KRExceptionHandler
import com.selsarix.agent.butler.adapter.KRFontAdapter
import com.selsarix.agent.butler.adapter.KRImageAdapter
import com.selsarix.agent.butler.adapter.KRLogAdapter
import com.selsarix.agent.butler.adapter.KRRouterAdapter
import com.selsarix.agent.butler.adapter.ThreadAdapter
import com.selsarix.agent.butler.dialog.PrivacyDialog
import com.selsarix.agent.butler.push.CCosImpl
import com.selsarix.agent.butler.push.PushInitializer
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.submitter.AgentSubmitter
import com.selsarix.agent.butler.user.kangbao.KangBaoUserManager
import com.selsarix.agent.butler.user.login.view.RichAuthPageView
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.butler.utils.LocationHolder
import com.selsarix.agent.butler.utils.Reminder
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.UserInfo
import com.selsarix.engine.ext.dpContext
import com.selsarix.engine.util.DensityUtil
import com.hjq.permissions.XXPermissions
import com.obbetia.framework.skysdk.util.b
import com.umeng.commonsdk.UMConfigure
import app.account.UserAccountInfo
import app.player.log.Logger2
import app.hooks.AppHooks
import imageloader.ImageLoaderHolder

class AgentApp : BaseApplication(), AgentUseApi.IAccountChangeListener {

    companion object {
        const val EVENT_KEY_AGENT_PRIVACY = "event_key_agent_privacy"
        /**
         * Null until the coroutine in onCreate or accountChange assigns it, so readers right after
         * startup may still see null.
         */
        var accountInfo: UserAccountInfo? = null
    }

    /**
     * These globals are set before onCreate, so the adapters built there can read
     * KRApplication.application.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        glContext = this
        dpContext = this
        debug = false
        KRApplication.application = this
    }

    // Whether the current process is the application's main process
    val isMainProcess = lazy {
        // Finds the running-process entry whose pid matches this process and compares its name to
        // packageName. A missing service, list or entry yields false.
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        activityManager?.runningAppProcesses
            ?.firstOrNull { it.pid == Process.myPid() }
            ?.processName == packageName
    }

    override fun onCreate() {
        super.onCreate()
        // Takes the first signing signature as a char string; the value that b.md5s returns for it
        // must equal the fixed string, or startup throws before any adapter or SDK is set up.
        val sign = packageManager?.getPackageInfo(
            packageName,
            PackageManager.GET_SIGNATURES
        )?.signatures?.first()?.toCharsString()
        val md5s = b.md5s(sign)
        Logger2.i("AgentApp", "onCreate() md5s: $md5s")
        if (md5s != "177aa6c090d85ecb926fa73ab114ac70") {
            throw IllegalStateException("签名校验失败!")
        }

        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "butler");
        DensityUtil.init(this)
        AppHooks.krImageAdapter = KRImageAdapter(KRApplication.application)
        AppHooks.krLogAdapter = KRLogAdapter
        AppHooks.krUncaughtExceptionHandlerAdapter = KRExceptionHandler
        AppHooks.krFontAdapter = KRFontAdapter
        AppHooks.krColorParseAdapter = KRColorParserAdapter(KRApplication.application)
        AppHooks.krRouterAdapter = KRRouterAdapter
        AppHooks.krThreadAdapter = ThreadAdapter()

        ImageLoaderHolder.loader.init(glContext, ServerEntryProvider(), ServerPathProvider())
        AgentUseApi.addUserChangeListener(this)
        // Runs asynchronously, so accountInfo may still be null when the lines below execute.
        launch {
            accountInfo = AgentUseApi.getAccountInfo()
        }
        // The observer stays registered for the process lifetime, so every value delivered on this
        // key runs initBusiness again.
        if (PrivacyDialog.isPrivacyAgree) {
            initBusiness()
        } else {
            LiveDataBus.get().with(EVENT_KEY_AGENT_PRIVACY, Unit::class.java).observeForever { initBusiness() }
        }

        // Runs on every onCreate, whether or not privacy consent exists.
        Reminder.evictExpiredData()
    }

    fun initBusiness() {
        Logger2.i("AgentApp", "initBusiness: ${CCosImpl.androidId}")
        // The server config API that event tracking's system provider reads.
        NetInitializer.initServerApi()
        // Event tracking initialises off the calling thread and may finish after the rest of
        // initBusiness.
        launchIO {
            EventManager.instance.init(
                glContext,
                AgentSubmitter.instance,
                PrivacyDialog.isPrivacyAgree,
                "YOUR_EVENT_APP_ID",
                AgentUseApi.getOpenId(),
                AgentUseApi.getGroupId()
            )
        }

        // 获取环境
        val env = if (HomeServerEntry.isTestServer) {
            "1" // 测试环境
        } else if (HomeServerEntry.isPreReleaseServer) {
            "pre_release" // 预发布环境
        } else {
            "release" // 线上环境
        }
        // Both providers are lambdas, so account and location fields are read each time the
        // controller invokes them, not captured at init.
        IChatControler.get().init(
            mac = CCosImpl.androidId,
            clientEnv = env,
            openIdProvoder = {
                UserInfo(
                    openId = AgentUseApi.getAccountInfo().openId,
                    aiAccountId = KangBaoUserManager.kangBaoUser?.aiAccountId ?: "",
                    groupId = AgentUseApi.getAccountGroupBean()?.groupId?.toString() ?: "",
                    role = AgentUseApi.role(),
                    registName = AgentUseApi.getAccountInfo().name,
                    gender = AgentUseApi.getAccountInfo().gender,
                    familyId = AgentUseApi.getGroupId(),
                    groupRoleId = AgentUseApi.getOpenId()
                )
            },
            locationProvider = {
                ((LocationHolder.location?.longitude?.toString() ?: "") to
                        (LocationHolder.location?.latitude?.toString() ?: "")).apply {
                    Logger2.i("AgentApp", "onCreate location: $this")
                }
            }
        )
        // Push and the KangBao user are set up only in the main process; every other step here
        // runs in any process that reaches initBusiness.
        if (isMainProcess.value) {
            Logger2.i("AgentApp", "onCreate: isMainProcess")
            PushInitializer.initPush()
            KangBaoUserManager.initKangBaoUser()
        }

        // This is a copy taken at call time; later consent changes are not reflected unless
        // initBusiness runs again.
        NetInitializer.isPrivacyAgree = PrivacyDialog.isPrivacyAgree
        // NetInitializer takes one header loader: the emptied device headers come first, so a
        // missing recent device leaves them empty, and the recent device's headers replace them.
        // This app sends no source sign.
        NetInitializer.initHeader(
            tvHeaderLoader = {
                mutableMapOf<String, String>().also {
                    UserDevicesManager2.getRecentDeviceHeaderClean()
                        .let { cleanHeader ->
                            if (cleanHeader != null) {
                                it.putAll(cleanHeader)
                            }
                        }
                    val recentDeviceHeader = UserDevicesManager2.getRecentDeviceHeader()
                    if (recentDeviceHeader != null) {
                        it.putAll(recentDeviceHeader)
                    }
                    // These keys are written last, so they override any group_id or group_role_id
                    // that came from the device headers. group_role_id carries the account openId.
                    it["group_id"] = AgentUseApi.getGroupId()
                    it["group_role_id"] = AgentUseApi.getAccountInfo().openId
                }
            }, sourceSignProvider = { "" }
        )

        // The request is always built, but it is only enqueued when both storage permissions are
        // already granted; no permission is requested here.
        val workRequest = OneTimeWorkRequestBuilder<TypefaceDownloadWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        val permissions = listOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (XXPermissions.isHasPermission(this, permissions)) {
            WorkManager.getInstance(this).enqueue(workRequest)
        }

        // A logged-out user gets the auth page initialised and nothing else. A logged-in user has
        // their info refreshed with the stored access token.
        launch {
            if (!AgentUseApi.isLogin()){
                RichAuthPageView.init(this@AgentApp)
                return@launch
            }
            val accessToken = AgentUseApi.getAccessToken()
            AgentUseApi.refreshUserInfo(accessToken, false)
        }
    }

    /**
     * Only delegates to the interface's default behaviour.
     */
    override fun familyChange() {
        super.familyChange()
    }

    /**
     * When the account changes, the cached account info is reloaded. The new openId is passed to
     * push only when it is non-null.
     */
    override fun accountChange() {
        launch {
            accountInfo = AgentUseApi.getAccountInfo()
            accountInfo?.openId?.let {
                PushInitializer.userChanged(it)
            }
        }
    }
}

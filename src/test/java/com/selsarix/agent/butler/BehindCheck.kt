package com.selsarix.agent.butler

import android.app.Application
import android.content.Context
import android.provider.Settings
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launch
import com.selsarix.agent.butler.adapter.KRColorParserAdapter
import com.selsarix.agent.butler.adapter.KRExceptionHandler
import com.selsarix.agent.butler.adapter.KRFontAdapter
import com.selsarix.agent.butler.adapter.KRImageAdapter
import com.selsarix.agent.butler.adapter.KRLogAdapter
import com.selsarix.agent.butler.adapter.KRRouterAdapter
import com.selsarix.agent.butler.adapter.ThreadAdapter
import com.selsarix.agent.butler.dialog.PrivacyDialog
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.butler.utils.Reminder
import com.selsarix.engine.util.DensityUtil
import com.ralvifen.cooui.network.server.domain.ServerEntryProvider
import com.ralvifen.cooui.network.server.domain.path.ServerPathProvider
import com.umeng.commonsdk.UMConfigure
import app.hooks.AppHooks
import imageloader.ImageLoaderHolder
import org.robolectric.RuntimeEnvironment

/**
 * The app's start behind the signature check, for tests. Robolectric runs on a plain Application
 * (AgentApp refuses without the release signature), so [attach] creates AgentApp as Android does
 * and [start] runs the steps AgentApp.onCreate runs after the check, calling the app's own code.
 */
object BehindCheck {
    private var app: AgentApp? = null

    /** A new AgentApp attached to Robolectric's context through Application.attach, as Android does. */
    fun attach(): AgentApp {
        // A device has an Android id (Robolectric's settings start without one).
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6")
        val created = AgentApp()
        val attach = Application::class.java.getDeclaredMethod("attach", Context::class.java)
        attach.isAccessible = true
        attach.invoke(created, RuntimeEnvironment.getApplication().baseContext)
        return created
    }

    /** The steps that follow the signature check in AgentApp.onCreate, on a freshly attached app. */
    fun start(): AgentApp {
        val agentApp = attach()
        app = agentApp
        UMConfigure.preInit(agentApp, "YOUR_UMENG_APP_KEY", "butler")
        DensityUtil.init(agentApp)
        AppHooks.krImageAdapter = KRImageAdapter(KRApplication.application)
        AppHooks.krLogAdapter = KRLogAdapter
        AppHooks.krUncaughtExceptionHandlerAdapter = KRExceptionHandler
        AppHooks.krFontAdapter = KRFontAdapter
        AppHooks.krColorParseAdapter = KRColorParserAdapter(KRApplication.application)
        AppHooks.krRouterAdapter = KRRouterAdapter
        AppHooks.krThreadAdapter = ThreadAdapter()

        ImageLoaderHolder.loader.init(glContext, ServerEntryProvider(), ServerPathProvider())
        AgentUseApi.addUserChangeListener(agentApp)
        launch {
            AgentApp.accountInfo = AgentUseApi.getAccountInfo()
        }
        if (PrivacyDialog.isPrivacyAgree) {
            agentApp.initBusiness()
        } else {
            LiveDataBus.get().with(AgentApp.EVENT_KEY_AGENT_PRIVACY, Unit::class.java).observeForever { agentApp.initBusiness() }
        }
        Reminder.evictExpiredData()
        return agentApp
    }
}

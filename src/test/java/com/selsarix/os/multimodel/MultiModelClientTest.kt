package com.selsarix.os.multimodel

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import com.ralvifen.cooui.util.CcSystemUtil
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.dialog.PrivacyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's mode client binds the system's mode service, reads the current mode and follows a mode change. */
@RunWith(RobolectricTestRunner::class)
class MultiModelClientTest {

    /** The system's mode service: a switch replaces the current mode and tells each client (op code 2). */
    class ModeService : IMultiModelManagerAidl.Stub() {
        private fun mode(name: String, entry: String, pkg: String) =
            ModelInfo().apply { modelName = name; modelEntryName = entry; targetPackage = pkg }
        val modes = listOf(mode("home", "家庭模式", "com.home"), mode("kids", "儿童模式", "com.kids"))
        var current = modes[0]
        val clients = mutableListOf<IMultiModelServiceCallBack>()
        val entered = mutableListOf<String>()
        override fun addCallback(callback: IMultiModelServiceCallBack) { clients += callback }
        override fun getModelList() = modes
        override fun getCurrentModel() = current
        override fun getVersionCode() = 2
        override fun isCurrentModelHome(callerPackage: String?, packageName: String?) =
            if (packageName == current.targetPackage) "TRUE" else "FALSE"
        override fun notifyEnterModel(componentName: ComponentName?, modelName: String) { entered += modelName }
        override fun notifyExitModel(packageName: String?) {}
        override fun notifyExtendOption(operateCode: Int, result: Int, extLog: String?) {}
        override fun notifyVerifySuccess() {}
        override fun switchModel(modelName: String): String {
            current = modes.first { it.modelName == modelName }
            clients.forEach { it.notifyCallBack(2, current) }
            return "OK"
        }
        override fun updateModelVerifyLocked(modelName: String?, isVerify: Boolean) {}
    }

    private fun idleUntil(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertTrue(what())
    }

    private val app = RuntimeEnvironment.getApplication()
    private val service = ModeService()

    /** A system that has the mode service (a device condition). */
    private fun installModeService() {
        val component = ComponentName("com.elraro.system", "com.elraro.system.MultiModelService")
        shadowOf(app.packageManager).apply {
            addServiceIfNotPresent(component)
            addIntentFilterForService(component, IntentFilter("com.obbetia.multimodel.NOTIFY"))
        }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.obbetia.multimodel.NOTIFY").setPackage("com.elraro.system").setComponent(component), component, service)
    }

    @Test
    fun modeIsReadAndAChangeIsFollowed() {
        installModeService()

        BehindCheck.attach()
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()
        // The analytics' system status starts the mode client; the mode shows once it is bound.
        idleUntil { CcSystemUtil.getCurrentModeDisplayName() == "家庭模式" }
        assertTrue(CcSystemUtil.isCurrentMode("com.home"))

        service.switchModel("kids")
        assertEquals("儿童模式", CcSystemUtil.getCurrentModeDisplayName())
        assertEquals("kids", CcSystemUtil.getCurrentModeName())
    }

    @Test
    fun aNoticeBeforeTheBindIsSentOnceBound() {
        installModeService()
        val client = MultiModelManagerImpl()
        client.notifyEnterModel(app, "kids")
        assertTrue(service.entered.isEmpty())
        idleUntil { service.entered == listOf("kids") }
    }
}

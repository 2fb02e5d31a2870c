package com.elraro.push.lib.provider

import android.net.Uri
import app.push.startup.AppInfo2
import app.push2.PushClient
import app.push2.PushServerStandIn
import app.push2.until
import appinfo.AppInfoDbUtils
import com.elraro.push.lib.reg.RegisterCache
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.push.CCosImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import push.share.ShareDataRegistry

/** Apps ask the push provider for their push id by package name. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PushProviderTest {
    private val uri = Uri.parse("content://com.elraro.push.provider/push_id")

    private fun query(vararg args: String): String? =
        RuntimeEnvironment.getApplication().contentResolver.query(uri, null, null, arrayOf(*args), null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }

    @Test
    fun answersThePushIdOfARegisteredApp() {
        PushServerStandIn().use { server ->
            System.setProperty("push.server.address", server.address)
            BehindCheck.start()
            PushClient.init(RuntimeEnvironment.getApplication(), CCosImpl())
            Robolectric.setupContentProvider(PushProvider::class.java, "com.elraro.push.provider")

            AppInfoDbUtils.insertOrUpdate(AppInfo2().apply { pkg = "com.example.stored"; pushId = "client-1app-1"; serverId = "app-1" })
            assertEquals("client-1app-1", query("com.example.stored"))

            // An app known only to the register cache gets the current client id with its app id.
            ShareDataRegistry.getDefault().setStringData("client_id", "client-2")
            RegisterCache.addInfo("com.example.cached", "app-2")
            assertEquals("client-2app-2", until { query("com.example.cached")?.takeIf { it.isNotEmpty() } })

            // Unknown apps get an empty id, and a query without a package gets no answer.
            assertEquals("", query("com.example.unknown"))
            assertNull(RuntimeEnvironment.getApplication().contentResolver.query(uri, null, null, null, null))
        }
    }
}

package com.selsarix.tv.device

import android.content.pm.PackageInfo
import android.os.Environment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemProperties
import org.robolectric.util.ReflectionHelpers
import sal.SalManager
import veldatia.sal.impl.ccos.CCOS
import java.io.File

/** On a TV of the vendor, the analytics' device provider reads the device's facts through the vendor's system layer. */
@RunWith(RobolectricTestRunner::class)
class SelsarixTvSysProviderTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val root: File = Environment.getRootDirectory()

    /** The system layer picks its platforms once: start it over on the device set up here, and again after. */
    private fun restartSal() {
        SalManager.initialized.set(false)
        SalManager.platforms.clear()
        SalManager.factories.clear()
        SalManager.modules.clear()
        CCOS.cachedVersion = null
    }

    @After
    fun tearDown() {
        ReflectionHelpers.setStaticField(Environment::class.java, "DIR_ANDROID_ROOT", root)
        restartSal()
    }

    @Test
    fun vendorDeviceFactsReachTheProvider() {
        val app = RuntimeEnvironment.getApplication()
        // A TV of the vendor: its system package, its version file and its build properties.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.elraro.system" })
        File(tmp.root, "vendor").mkdirs()
        File(tmp.root, "vendor/ElraroVersion").writeText("6.10.3\n")
        ReflectionHelpers.setStaticField(Environment::class.java, "DIR_ANDROID_ROOT", tmp.root)
        ShadowSystemProperties.override("ro.product.device", "tv-55")
        ShadowSystemProperties.override("ro.build.skymodel", "9R51")
        ShadowSystemProperties.override("persist.third.get.mac", "aabbcc001122")
        ShadowSystemProperties.override("persist.sys.active_id", "A-77")
        restartSal()

        val provider = SelsarixTvSysProvider(app)
        assertEquals(listOf("tv-55", "9R51", "aabbcc001122", "A-77"),
            listOf(provider.machineName, provider.deviceChip, provider.mac, provider.activeID))
        assertEquals(6103, provider.versionCode)
    }
}

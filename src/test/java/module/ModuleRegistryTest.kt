package module

import com.tencent.tdf.annotation.TDFMethod
import com.tencent.tdf.annotation.TDFModule
import com.tencent.tdf.module.TDFModulePromise
import com.tencent.tdf.module.TDFModuleProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** A module method called through the registry refuses a call with fewer arguments than it takes. */
class ModuleRegistryTest {
    @TDFModule(name = "clock")
    class ClockModule(host: ModuleHost?) : MethodModule(host) {
        @TDFMethod(name = "alarmAt")
        fun alarmAt(hour: Int, promise: TDFModulePromise?, label: String) = "$label@$hour"
    }

    @Test
    fun tooFewArgumentsAreRefusedByTheCountCheck() {
        val registry = ModuleRegistry(null)
        registry.addModule(ClockModule::class.java, TDFModuleProvider { ClockModule(it) })
        val clock = registry.getModule("clock")
        assertEquals("wake@7", clock.invoke("alarmAt", listOf(7, "wake"), null))
        val refused = assertThrows(IllegalArgumentException::class.java) { clock.invoke("alarmAt", listOf(7), null) }
        assertEquals("The number of parameters does not match", refused.message)
    }
}

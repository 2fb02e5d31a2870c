package veldatia.sal.network.wifi

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import veldatia.sal.network.IpInfo
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

@RunWith(RobolectricTestRunner::class)
class CCWifiStaticItemTest {

    @Test
    fun aStaticItemWithItsIpSettingsSerializes() {
        val parcel = Parcel.obtain().apply { writeParcelable(null, 0); writeParcelable(null, 0); setDataPosition(0) }
        val item = CCWifiStaticItem.CREATOR.createFromParcel(parcel).apply { ipInfo = IpInfo().apply { ip = "192.168.1.5" } }
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(item) } }.toByteArray()
        val read = ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as CCWifiStaticItem
        assertEquals("192.168.1.5", read.ipInfo.ip)
    }
}

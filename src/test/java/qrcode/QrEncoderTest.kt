package qrcode

import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The family invite QR code: the bitmap drawn for an invite link reads back as that link.
 */
@RunWith(RobolectricTestRunner::class)
class QrEncoderTest {

    @Test
    fun inviteLinkReadsBack() {
        val link = "https://invite.example/family?inviteCode=A1B2C3"
        val bitmap = QrEncoder.syncEncodeQRCode(link, 194)!!
        assertEquals(194, bitmap.width)
        assertEquals(194, bitmap.height)
        val pixels = IntArray(194 * 194)
        bitmap.getPixels(pixels, 0, 194, 0, 0, 194, 194)
        val source = RGBLuminanceSource(194, 194, pixels)
        assertEquals(link, QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text)
    }

    @Test
    fun noLinkNoCode() {
        assertNull(QrEncoder.syncEncodeQRCode(null, 96))
        assertNull(QrEncoder.syncEncodeQRCode("", 96))
    }
}

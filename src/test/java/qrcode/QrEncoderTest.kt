package qrcode

import android.graphics.Color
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
        // The code is drawn without a quiet zone; the reader gets it on a white border of 20px.
        val side = 194 + 40
        val pixels = IntArray(side * side) { Color.WHITE }
        bitmap.getPixels(pixels, 20 * side + 20, side, 0, 0, 194, 194)
        val source = RGBLuminanceSource(side, side, pixels)
        assertEquals(link, QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text)
    }

    @Test
    fun noLinkNoCode() {
        assertNull(QrEncoder.syncEncodeQRCode(null, 96))
        assertNull(QrEncoder.syncEncodeQRCode("", 96))
    }
}

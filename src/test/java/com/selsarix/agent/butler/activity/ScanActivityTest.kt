package com.selsarix.agent.butler.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import qrcode.QrEncoder

/** The scan screen as the left menu opens it: a picture with a device's bind code is read and handed back. */
@RunWith(RobolectricTestRunner::class)
class ScanActivityTest {

    /** What AgentApp.onCreate sets up for every screen, after its signature check. */
    @Before
    fun appContexts() {
        com.selsarix.agent.butler.BehindCheck.start()
    }

    private fun withBorder(code: Bitmap): Bitmap {
        val side = code.width + 40
        val out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        out.eraseColor(Color.WHITE)
        val px = IntArray(code.width * code.height)
        code.getPixels(px, 0, code.width, 0, 0, code.width, code.height)
        out.setPixels(px, 0, code.width, 20, 20, code.width, code.height)
        return out
    }

    @Test
    fun scannedCodeIsHandedBack() {
        val activity = Robolectric.buildActivity(ScanActivity::class.java, Intent()).setup().get()
        val code = "https://bind.example/device?sn=TV-4711"
        activity.binding.zxingview.decodeQRCode(withBorder(QrEncoder.syncEncodeQRCode(code, 194)!!))
        assertTrue(activity.isFinishing)
        assertEquals(ScanActivity.RESULT_CODE, shadowOf(activity).resultCode)
        assertEquals(code, shadowOf(activity).resultIntent.getStringExtra(ScanActivity.EXTRA_RESULT))
    }

    @Test
    fun pictureWithoutCodeKeepsScanning() {
        val activity = Robolectric.buildActivity(ScanActivity::class.java, Intent()).setup().get()
        val blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        activity.binding.zxingview.decodeQRCode(blank)
        assertFalse(activity.isFinishing)
    }
}

package com.selsarix.agent.butler.activity

import android.content.Intent
import android.view.View
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.eventtracking.EventTracker
import com.selsarix.agent.butler.databinding.ActivityScanBinding
import app.player.log.Logger2

class ScanActivity : BaseVBActivity<ActivityScanBinding>(), View.OnClickListener {

    /**
     * Registered with the scanner view in initView; brightness changes and camera errors are only
     * logged.
     */
    private val sacnDelegate = object : QRCodeView.Delegate {
        override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
            EventTracker.trackAmbientBrightness("onCameraAmbientBrightnessChanged() isDark: ", isDark, TAG)
        }

        override fun onScanQRCodeOpenCameraError() {
            Logger2.e(TAG, "onScanQRCodeOpenCameraError() ")
        }

        override fun onScanQRCodeSuccess(result: String) {
            Logger2.i(TAG, "onScanQRCodeSuccess() result: $result")
            val resultIntent = Intent()
            resultIntent.putExtra(EXTRA_RESULT, result)
            // Callers must compare against RESULT_CODE rather than RESULT_OK to detect a scan.
            setResult(RESULT_CODE, resultIntent)
            finish()
        }
    }

    /**
     * Its public (View) signature is the shape an XML android:onClick handler needs.
     */
    fun back(view: View) {
        finish()
    }

    override fun initView() {
        binding.zxingview.setDelegate(sacnDelegate)
    }

    override fun initData() {
        binding.zxingview.visibility = View.VISIBLE
    }

    override fun initListener() {}

    override fun onClick(v: View) {}

    override fun onDestroy() {
        super.onDestroy()
        binding.zxingview.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, turning the camera back on after onStop turned it off.
        binding.zxingview.startSpotAndShowRect()
    }

    override fun onStop() {
        super.onStop()
        binding.zxingview.stopCamera()
    }

    companion object {
        private const val TAG = "ScanActivity"

        const val RESULT_CODE = 383272
        const val EXTRA_RESULT = "result"
    }
}

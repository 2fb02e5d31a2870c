package com.selsarix.agent.butler.user.login.clip

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.selsarix.agent.butler.databinding.ActivityClipImageBinding
import app.player.log.Logger2
import java.io.File

/**
 * 头像裁剪: shows the picture given as the intent's data in a [ClipViewLayout]; next saves the
 * framed part as a JPEG file and returns its file Uri as the result's data.
 */
class ClipImageActivity : BaseVBActivity<ActivityClipImageBinding>() {

    override fun initView() {
        binding.stockName.text = "裁剪头像"
        intent.data?.let { binding.clipViewLayout.setImageSrc(it) }
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.btnNext.setOnClickListener { saveClip() }
    }

    override fun initData() {
    }

    private fun saveClip() {
        val bitmap = binding.clipViewLayout.clip()
        if (bitmap == null) {
            finish()
            return
        }
        val file = File(externalCacheDir ?: cacheDir, "clip_avatar_${System.currentTimeMillis()}.jpg")
        runCatching {
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }.onFailure { Logger2.e(TAG, "saveClip", it) }
        finish()
    }

    companion object {
        const val TAG = "ClipImageActivity"

        /**
         * Opens the clip screen for uri; its result comes back through launcher. Nothing opens
         * without an activity.
         */
        @JvmStatic
        fun goToClipActivity(launcher: ActivityResultLauncher<Intent>, activity: Activity?, uri: Uri) {
            activity ?: return
            launcher.launch(Intent(activity, ClipImageActivity::class.java).setData(uri))
        }
    }
}

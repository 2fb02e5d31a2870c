/*
 * Full-screen image viewer. initView makes the window edge-to-edge with transparent bars and a
 * hidden status bar. initData reads a JSON list of image strings from the launching intent and
 * shows them in a PhotoViewDialog, whose callback closes the activity.
 */
package com.selsarix.agent.butler.activity

import android.graphics.Color
import android.os.Build
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.component.ext.getColor as resColor
import com.ralvifen.cooui.component.ext.launch
import com.selsarix.agent.butler.chat.dialog.PhotoViewDialog
import com.selsarix.agent.butler.databinding.ActivityPhotoViewBinding
import com.selsarix.engine.ui.R
import com.google.gson.JsonParser
import app.player.log.Logger2

class PhotoViewActivity : BaseVBActivity<ActivityPhotoViewBinding>() {

    companion object {

        const val TAG = "PhotoViewActivity"

    }

    override fun initView() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = Color.TRANSPARENT
        // The window background is removed, so the root view's color is what shows behind the
        // content.
        window.setBackgroundDrawable(null)
        binding.root.setBackgroundColor(resColor(R.color.c_up_focus_text1))
        // API 30 and up hide the status bar through the insets controller, and older versions use
        // the legacy fullscreen system UI flags.
        if (Build.VERSION.SDK_INT >= 30) {
            window.statusBarColor = Color.TRANSPARENT
            window.insetsController?.hide(WindowInsetsCompat.Type.statusBars())
        } else {
            window.decorView.systemUiVisibility = (SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or SYSTEM_UI_FLAG_FULLSCREEN)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    override fun initListener() {
    }

    override fun initData() {
        launch {
            try {
                val activityTitle = intent.getStringExtra("activityTitle")
                val imageData = intent.getStringExtra("image_data")
                // With no image_data extra, nothing is shown and the activity stays open.
                imageData?.apply {
                    val parser = JsonParser()
                    // Expects an object with an "images" array of strings. For example,
                    // {"images":["a.jpg","b.jpg"]} gives ["a.jpg","b.jpg"], and the viewer opens
                    // at index 0.
                    val asJsonArray = parser.parse(imageData).asJsonObject.get("images").asJsonArray
                    val data = asJsonArray.map { it.asString }
                    Logger2.i(TAG, "initData: asJsonArray: $data")
                    PhotoViewDialog.show(
                        this@PhotoViewActivity, data, 0, activityTitle ?: "年度"
                    ) {
                        this@PhotoViewActivity.finish()
                    }
                }
            } catch (e: Throwable) {
                // Malformed JSON, a missing images key or non-string entries end up here and are
                // only logged.
                Logger2.e(TAG, ": ", e)
            }
        }

    }

}

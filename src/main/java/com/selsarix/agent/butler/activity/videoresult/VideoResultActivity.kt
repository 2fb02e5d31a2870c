/*
 * Shows a full-screen result for one video, identified by a Uri. start() puts the Uri in the
 * extras and launches the screen with no transition. The lazy uri property reads that extra, path
 * turns it into a file path, and the presenter is built from that path and registered as a
 * lifecycle observer. initView adds the presenter's view to fill the root, and initData logs the
 * path and then calls the presenter's initData. Each lazy property is resolved on first use, so
 * whichever of initView or initData runs first creates the presenter.
 */
package com.selsarix.agent.butler.activity.videoresult

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.selsarix.agent.butler.activity.PictureResultActivity
import com.selsarix.agent.butler.databinding.ActivityVideoResultBinding
import com.luck.lib.camerax.utils.FileUtils
import app.player.log.Logger2

class VideoResultActivity : BaseVBActivity<ActivityVideoResultBinding>() {

    private val uri by lazy(LazyThreadSafetyMode.NONE) {
        val extras = intent?.extras
        val value = extras?.get(EXTRA_RESULT)
        // Uri has no primitive type, so only the last branch can yield a value
        val primitiveType = Uri::class.javaPrimitiveType
        val result: Uri? = when {
            value is String && primitiveType == Int::class.javaPrimitiveType -> {
                value.toInt()
                null
            }
            value is String && primitiveType == Boolean::class.javaPrimitiveType -> {
                value.toBoolean()
                null
            }
            value is String && primitiveType == Long::class.javaPrimitiveType -> {
                value.toLong()
                null
            }
            value is String && primitiveType == Float::class.javaPrimitiveType -> {
                value.toFloat()
                null
            }
            value is String && primitiveType == Double::class.javaPrimitiveType -> {
                value.toDouble()
                null
            }
            else -> value as? Uri
        }
        // This throws if the extra is missing or is not a Uri, so the screen needs an intent built
        // like the one in start().
        result!!
    }

    /**
     * Content Uris are resolved through PictureResultActivity's helper, and any other Uri uses its
     * own path. A null from either yields an empty string, which is what the presenter then
     * receives.
     */
    private val path by lazy {
        (if (FileUtils.isContent(uri.toString())) {
            PictureResultActivity.getRealPathFromUri(uri)
        } else {
            uri.path
        }) ?: ""
    }

    private val outputUri by lazy {
        Uri.fromFile(FileUtils.createTempFile(this, false))
    }

    /**
     * The observer is added exactly once, inside the lazy initializer, so the presenter only
     * receives lifecycle events that happen after its first access.
     */
    private val presenter by lazy {
        VideoResultPresenter(this, path).also {
            lifecycle.addObserver(it)
        }
    }

    override fun initView() {
        binding.root.addView(presenter.view, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
    }

    override fun initListener() {
    }

    override fun initData() {
        Logger2.i(TAG, "path = $path")
        presenter.initData()
    }

    override fun finish() {
        super.finish()
        // Passing zero resources turns off the closing animation, matching the call in start()
        // that turns off the opening one.
        this.overridePendingTransition(0, 0)
    }
    
    companion object {
        private const val TAG = "VideoResultActivity"
        private const val EXTRA_RESULT = "result"
        
        fun start(context: Activity, uri: Uri) {
            context.startActivity(Intent(context, VideoResultActivity::class.java).putExtra(EXTRA_RESULT, uri))
            context.overridePendingTransition(0, 0)
        }
    }
}

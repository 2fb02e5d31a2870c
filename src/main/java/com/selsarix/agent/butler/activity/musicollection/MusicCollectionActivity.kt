/*
 * Hosts the music collection screen, drawn edge to edge under a transparent status bar with dark
 * icons, and hands list loading, extra listeners and teardown to a MusicCollectionPresenter that
 * shares the view binding. Each resume submits a page-view event and records startTime. Each stop
 * submits a stay-duration event built from JSON in the submit_data extra, and skips it while
 * startTime is zero. Analytics failures are caught and logged so they never break the lifecycle.
 */
package com.selsarix.agent.butler.activity.musicollection

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.activity.ResultRouter.Companion.logError
import com.selsarix.agent.butler.activity.musicollection.collection.MusicCollectionPresenter
import com.selsarix.agent.butler.databinding.ActivityMusicListBinding
import app.player.log.Logger2

class MusicCollectionActivity : BaseVBActivity<ActivityMusicListBinding>(){
    private var startTime: Long = 0

    private  val presenter by lazy {
        MusicCollectionPresenter(this, binding)
    }

    override fun initData() {
        presenter.loadList(intent)
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        presenter.initListener()
    }

    override fun initView() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#EDF1F7")))
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }


    /**
     * If the presenter was never accessed, this call creates it only to destroy it.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Reset on every resume, so each stop reports only the latest visible span.
        startTime = System.currentTimeMillis()
        runCatching {
            EventManager.getSubmitter().submitEventByte("pageview_sys_enter", EventParam().apply {
                withParam("page_id_current", "5000020001")
                withParam("page_title_current", "二级页面_音乐")
            })
        }.onFailure { e ->
            logError(
                message = "onResume submitEventByte PAGEVIEW_SYS_ENTER onFailure ",
                tag = TAG,
                throwable = e
            )
        }
    }

    override fun onStop() {
        super.onStop()
        submitStayTime()
    }

    private fun submitStayTime() {
        runCatching {
            val submitData = intent.getStringExtra("submit_data")
            // A missing, empty or unparseable extra gives null and no event; parse errors are
            // logged apart from the outer handler.
            val cb = if (submitData.isNullOrEmpty()) null else runCatching {
                JsonUtil.GSON.fromJson(submitData, EventParam::class.java)
            }.onFailure { e -> Logger2.e("CcJSONUtil", "parseObject()", e) }.getOrNull()
            val startTime = startTime
            if (cb != null && startTime > 0) {
                val currentTimeMillis = System.currentTimeMillis()
                // Example: resume at 10,000 ms and stop at 75,500 ms gives play_duration 65, as
                // integer division drops the remaining half second.
                EventManager.getSubmitter().submitApiEvent("AIOSCollectionBack", cb.apply { withParam("play_duration", (currentTimeMillis - startTime) / 1000) })
            }
        }.onFailure { e ->
            logError(
                message = "submitStayTime onFailure ",
                tag = TAG,
                throwable = e
            )
        }
    }

    companion object {
        private val TAG = MusicCollectionActivity::class.java.simpleName
    }
}

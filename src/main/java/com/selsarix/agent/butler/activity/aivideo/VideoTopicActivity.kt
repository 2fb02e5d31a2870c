/*
 * Shows a list of video topics fetched from the member service, lets the user pick one, and passes
 * the chosen topic's config to VideoChatActivity after a server availability check. initView sets
 * up insets, the background image, a looping low-volume background track and a dimmed start
 * button; initData then fills the list and plays two spoken prompts through the shared chat
 * controller's tts. Selection lives in selected, which onItemSelected writes and start reads.
 * isDumping stops the pending tts callback from speaking once the activity is leaving, and isPause
 * carries the track's paused state between the prepared listener, onPause and onResume.
 */
package com.selsarix.agent.butler.activity.aivideo

import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.component.ext.color
import com.ralvifen.cooui.component.ext.drawable
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.ralvifen.cooui.http.IRetrofit
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.chat.dialog.StoryPresenter
import com.selsarix.agent.butler.databinding.ActivityAiVideoTopicBinding
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.bee.net.HttpResult
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.util.DensityUtil
import com.obbetia.framework.skysdk.ipc.AppContextHolder as ContextHolder
import com.obbetia.util.imageloader.FinalCallback
import java.util.LinkedHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import app.player.log.Logger2
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import veldatia.sal.Sal
import veldatia.sal.platform.IDeviceInfo
import signature.SignatureHelper
import imageloader.ImageLoaderHolder
import app.ui.util.setPreIcon

class VideoTopicActivity : BaseVBActivity<ActivityAiVideoTopicBinding>() {

    /**
     * Built on first use with a Gson converter and profiler plus body-logging interceptors; it
     * uses the same base URL lookup as memberService.
     */
    private val service by lazy { createService() }

    /**
     * Fetched lazily from IChatControler.get(), so initData, start and onDestroy all share one
     * controller and its tts.
     */
    private val chatController by lazy { getSharedChatController() }

    private val memberService by lazy { createMemberService() }

    /**
     * Handed to the adapter, which calls it with the tapped row index; selection logic stays in
     * the activity.
     */
    private val click: (Int) -> Unit = { index ->
        onItemSelected(index)
    }
    private val adapter by lazy { AiVideoTopicAdapter(click) }

    /**
     * Created with the activity and released in onDestroy, so it is prepared at most once per
     * activity instance.
     */
    private val mediaPlayer = MediaPlayer()

    /**
     * Index into adapter.datas of the chosen topic; -1 means nothing is chosen yet, and start
     * returns early until a row is picked.
     */
    private var selected = -1
    /**
     * Set in start just before leaving, so the welcome prompt's completion callback does not queue
     * the second prompt.
     */
    private var isDumping = false

    fun back(view: View) {
        finish()
    }

    override fun initData() {
        // Runs the config fetch in a coroutine so the list and the speech begin only after the
        // data arrives.
        launch {
            val items = memberService.config()?.data!!.map {
                AiVideoTopicItem(it)
            }
            adapter.datas = items
            // With no topics the adapter is never attached and no prompt is spoken, so the screen
            // stays on its initial text.
            if (adapter.datas.isEmpty()) {
                Logger2.i(TAG, "initData() adapter.datas is empty")
                return@launch
            }
            binding.recyclerView.adapter = adapter

            // The lambda runs when the welcome line finishes; it swaps the description text after
            // a one second delay and then asks for a topic unless the activity is leaving.
            chatController.tts.process("欢迎来到你的专属“AI剧本”创作台，快坐下，故事即将开始") {
                launch {
                    delay(1000)
                    binding.tvDesc1.visibility = View.VISIBLE
                    binding.tvDesc.visibility = View.GONE
                }
                if (!isDumping && !isFinishing) {
                    chatController.tts
                        .process("请选择你的年度主题") {
                        }
                }
            }
        }
    }

    override fun initListener() {

    }


    override fun onDestroy() {
        super.onDestroy()
        // stop throws IllegalStateException when the player never reached a playable state, for
        // example while prepareAsync is still running, so the error is logged and release still
        // runs.
        try {
            mediaPlayer.stop()
        } catch (e: IllegalStateException) {
            Logger2.e(TAG, "onDestroy() stop error: ", e)
        }
        mediaPlayer.release()
        // Stops speech so a prompt does not keep playing after the screen is gone.
        chatController.tts.stop()
    }

    /**
     * True means the track should resume in onResume; it is set only when onPause interrupted
     * playback or preparation finished while paused.
     */
    private var isPause: Boolean = false
    override fun onPause() {
        super.onPause()
        // A player that is still preparing is not playing, so isPause stays false here and the
        // prepared listener decides instead.
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            isPause = true
        }
    }

    override fun onResume() {
        super.onResume()
        // isPause is only true if playback was running at pause time or preparation finished
        // while paused. This keeps start() from
        // being called on a player that never finished preparing.
        if (isPause) {
            mediaPlayer.start()
            isPause = false
        }
    }

    override fun initView() {
        binding.ivBack.setColorFilter(Color.WHITE)
        window.setBackgroundDrawableResource(R.drawable.bg_ai_video)
        // Insets arrive after layout; when the bottom system bar is taller than 30 dp2, the start
        // button's bottom margin shrinks to 10 dp2 so it sits closer to that bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.tvStart) { v, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val navBarHeight = navigationBars.bottom
            Logger2.i(TAG, "initView() navBarHeight: $navBarHeight")
            if (navBarHeight > 30.dp2) {
                binding.tvStart.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = 10.dp2
                }
            }


            // Returns the insets unconsumed so other views still receive them.
            insets
        }
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
            false
        binding.tvStart.setPreIcon(R.drawable.ic_ai_start, 20.dp, 16.dp)
        binding.recyclerView.itemAnimator = null
        // Loads the background image scaled to the display width by 406 dp, and starts its
        // animation only once loading has finished.
        ImageLoaderHolder.getLoader().with(this)
            .load(R.drawable.ic_test_bg_topic)
            .resize(DensityUtil.getDisplayWidth(), 406.dp)
            .finalCallback(object : FinalCallback {
                override fun onFinal(url: String?, width: Int, height: Int) {
                    ImageLoaderHolder.getLoader().startAnimation(binding.ivBg)
                }

                override fun onFailed(url: String?, error: Throwable?) {

                }
            })
            .into(binding.ivBg)

        mediaPlayer.setDataSource("https://res-aigc.example/generationImage/20260130/background.wav")
        // The track loops at 15% volume on both channels, so it stays behind the spoken prompts.
        mediaPlayer.isLooping = true
        mediaPlayer.setVolume(0.15f, 0.15f)
        mediaPlayer.setOnPreparedListener {
            // prepareAsync can finish after the activity is destroyed or paused, so playback only
            // starts while it is alive and in the foreground; otherwise onResume starts it.
            if (!isDestroyed) {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    mediaPlayer.start()
                } else {
                    isPause = true
                }
            }
        }
        mediaPlayer.prepareAsync()

        // Initial dim style with translucent background and text; onItemSelected swaps in the
        // solid background and black text once a topic is chosen.
        binding.tvStart.apply {
            background = CCDefultBackground(this@VideoTopicActivity).apply {
                setBgColor("#33FFFFFF".color)
                setRadius(22.0f.dp)
            }
        }
        binding.tvStart.setTextColor("#80FFFFFF".color)
        binding.tvStart.text = "  开始创作"
        binding.tvStart.setPreIcon(R.drawable.ic_ai_start, 20.dp, 16.dp, "#80FFFFFF".color)

        // Records the page view once per initView call, with this screen's page id and title.
        EventManager.getSubmitter().submitEventByte("pageview_special_enter", EventParam().apply {
            withParam("page_id_current", "5000030001")
            withParam("page_title_current", "Ai影院-引导首页")

        })
    }

    private fun onItemSelected(position: Int) {
        // Tapping the already selected row does nothing; any other row moves the selection.
        if (position != selected || selected == -1) {
            // getOrNull tolerates selected being -1 on the first pick, so there is no previous row
            // to clear.
            adapter.datas.getOrNull(selected)?.isSelected = false
            adapter.datas[position].isSelected = true
            // Both the old and the new row are rebound so their selected state redraws; item
            // animations were turned off in initView.
            adapter.notifyItemChanged(selected)
            adapter.notifyItemChanged(position)
            selected = position
            binding.tvStart.isEnabled = true
            binding.recyclerView.smoothScrollToPositionAndCenter(position)
            binding.tvStart.background = R.drawable.bg_ai_start.drawable
            binding.tvStart.setTextColor(Color.BLACK)
            binding.tvStart.text = "  开始创作"
            binding.tvStart.setPreIcon(R.drawable.ic_ai_start, 20.dp, 16.dp)
        }
    }

    class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        /**
         * Centers the target row in the list. For a box of 0 to 1000 and a view at 700 to 900, the
         * result is 500 minus 800, which is -300, moving the view's center to 500. The snap
         * preference is ignored.
         */
        override fun calculateDtToFit(
            viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int
        ): Int {
            return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2
        }

        /**
         * This preference is only passed into calculateDtToFit, which ignores it, so centering
         * wins either way.
         */
        override fun getHorizontalSnapPreference(): Int {
            return SNAP_TO_START
        }

        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }

        /**
         * Milliseconds per pixel scale with density: at 480 dpi this gives 0.3125 ms, so a 1000
         * pixel scroll takes about 312 ms.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return 150f / displayMetrics.densityDpi
        }
    }

    fun RecyclerView.smoothScrollToPositionAndCenter(position: Int) {
        val smoothScroller: RecyclerView.SmoothScroller
        // Centering needs a LinearLayoutManager; any other manager falls back to the plain
        // smoothScrollToPosition.
        val manager = layoutManager as? LinearLayoutManager

        if (manager != null) {
            smoothScroller = CenterSmoothScroller(context)
            smoothScroller.targetPosition = position
            manager.startSmoothScroll(smoothScroller)
        } else {
            smoothScrollToPosition(position)
        }
    }

    /**
     * Called from the start button; it records the click, checks server availability, then opens
     * the chat screen with the selected topic's config.
     */
    fun start(view: View) {
        if (selected < 0) {
            return
        }
        EventManager.getSubmitter().submitEventByte("click_comp", EventParam().apply {
            withParam("page_id_current", "5000030001")
            withParam("page_title_current", "Ai影院-引导首页")
            withParam("button_name", "开始创作")
        })

        launch {
            // Any thrown error other than cancellation, including a parse failure, counts as
            // available. Only an explicit
            // false from the server blocks the start.
            val isAvailable = try {
                val headerMap = getHeaderMap()
                val aiAbilityPath = HomeServerEntry.AI_ABILITY_PATH
                withIO {
                    val json = aiAbilityPath.service.checkAvailability(headerMap)
                    JsonUtil.GSON.fromJson<HttpResult<Boolean>>(
                        json,
                        object : TypeToken2<HttpResult<Boolean>>() {}.type
                    )
                }.data
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger2.e(TAG, "start() checkAvailability error: ", e)
                true
            }

            // data is a Boolean here, so only an explicit false reaches this branch and shows the
            // busy toast.
            if (!isAvailable) {
                Logger2.i(TAG, "start() isAvailable false")
                ToastUtils.showShort("服务繁忙")
                return@launch
            }
            // Flags the exit and silences tts before launching the next screen, so neither the
            // pending prompt nor current speech carries over.
            isDumping = true
            chatController.tts.stop()
            VideoChatActivity.start(this@VideoTopicActivity, adapter.datas[selected].config)
            finish()
        }
    }

    /**
     * getOrCreateRetrofit takes a base URL from the member.server.url system property, or the
     * built-in default, and two builder lambdas: one for the Retrofit builder and one for the
     * OkHttp builder.
     */
    private fun createService() =
        IRetrofit.default.getOrCreateRetrofit(
            System.getProperty("member.server.url") ?: "https://member.example/",
            { configureRetrofit(this) }) {
            configureOkHttp(this)
        }.create(Service::class.java)

    private fun createMemberService() =
        IRetrofit.default
            .getOrCreateRetrofit(System.getProperty("member.server.url") ?: " https://member.example/", {
                configureMemberRetrofit(this)
            },
                { configureMemberOkHttp(this) }).create(
                Service::class.java,
            )

    private fun configureMemberRetrofit(builder: Retrofit.Builder) {
        builder.addConverterFactory(GsonConverterFactory.create(JsonUtil.GSON))
    }

    /**
     * The BODY level logs full request and response headers and bodies, passing each line to
     * logServiceMessage.
     */
    private fun configureOkHttp(builder: OkHttpClient.Builder) {
        builder.addInterceptor(ServerEntry.PROFILER)
        val logging = HttpLoggingInterceptor { message -> logServiceMessage(message) }
        logging.level = HttpLoggingInterceptor.Level.BODY
        builder.addInterceptor(logging)
    }

    private fun configureMemberOkHttp(builder: OkHttpClient.Builder) {
        builder.addInterceptor(ServerEntry.PROFILER)
        val logging = HttpLoggingInterceptor { message -> logServiceMessage(message) }
        logging.level = HttpLoggingInterceptor.Level.BODY
        builder.addInterceptor(logging)
    }

    private fun logServiceMessage(message: String) {
        Logger2.i(TAG, message)
    }

    companion object {
        private const val TAG = "VideoTopicActivity"
        private fun getSharedChatController(): IChatControler {
            return IChatControler.get()
        }

        private fun configureRetrofit(builder: Retrofit.Builder) {
            builder.addConverterFactory(GsonConverterFactory.create(JsonUtil.GSON))
        }
    }

    /**
     * LinkedHashMap keeps insertion order, so the signature headers come first and the fixed
     * headers follow. The signature covers the app id and secret, an empty string and the
     * checkAvailability path; the device id comes from the device info module.
     */
    private fun getHeaderMap(): Map<String, String> {
        //http头
        val headerMap: MutableMap<String, String> = LinkedHashMap()
        headerMap.putAll(
            SignatureHelper.getMethodSign(
                StoryPresenter.APP_ID,
                StoryPresenter.APP_SECRET,
                "",
                "/aigcApi/shortplay/checkAvailability"
            )
        )
        //其他参数
        headerMap["deviceType"] = "phone"
        headerMap["apiVersion"] = "130000"
        headerMap["apkSource"] = "CooPark"
        headerMap["deviceId"] = (Sal.getModule(
            ContextHolder.getContext(),
            Sal.DEVICE_INFO
        ) as IDeviceInfo).deviceID
        return headerMap
    }
}

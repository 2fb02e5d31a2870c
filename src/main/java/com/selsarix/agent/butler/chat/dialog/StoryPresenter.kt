/*
 * Plays a multi-scene story inside a dialog, and fetches the story data from the server. One
 * player reads the current scene's audio and another plays background music that loops.
 * Play-button taps, a bus event and lifecycle callbacks pause and resume the two players together.
 * The narration player's callbacks report each finished scene to the owner through onComplete. The
 * two suspend queries sign their requests, and the short-play query maps its scenes into the same
 * StoryBookData shape that the story query returns. list must be filled before curIndex is set,
 * because the curIndex setter indexes into it.
 */
package com.selsarix.agent.butler.chat.dialog

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.ralvifen.cooui.component.LifecycleHolder
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getDrawable
import com.ralvifen.cooui.component.ext.launchWhenResumed
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.bean.AIShortPlayBean
import com.selsarix.agent.butler.bean.StoryBookData
import com.selsarix.agent.butler.bean.StoryInfo
import com.selsarix.agent.butler.bean.StoryItem
import com.selsarix.agent.butler.databinding.DialogStoryBinding
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.engine.ext.dp2
import com.selsarix.player.sdk.core.player.DraraLix
import com.selsarix.player.sdk.core.player.IPlayerListener
import com.google.gson.JsonObject
import com.obbetia.framework.skysdk.ipc.AppContextHolder as ContextHolder
import app.playback.PlayerError
import app.player.log.Logger2
import veldatia.sal.Sal
import veldatia.sal.platform.IDeviceInfo
import signature.SignatureHelper

class StoryPresenter(
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    private val binding: DialogStoryBinding
) : LifecycleHolder(lifecycleOwner), IPlayerListener {

    /**
     * Only the change to false does any work: it hides btnPlay and resizes the back and share
     * icons to 24dp with a text-colour tint. Setting true afterwards leaves those views as they
     * are.
     */
    var isStory = false
        set(value) {
            field = value
            if (value) {
                return
            }
            binding.btnPlay.visibility = View.GONE
            binding.ivBack.apply {
                setImageResource(R.drawable.ic_back)
                setColorFilter(getColor(com.selsarix.engine.ui.R.color.c_a_text1))
                val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = 24.dp2
                layoutParams.height = 24.dp2
                setLayoutParams(layoutParams)
            }
            binding.ivShare.apply {
                setImageResource(R.drawable.ic_skits_share)
                setColorFilter(getColor(com.selsarix.engine.ui.R.color.c_a_text1))
                val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = 24.dp2
                layoutParams.height = 24.dp2
                setLayoutParams(layoutParams)
            }
        }
    var paused = false
    /**
     * Becomes true only when the scene at list.lastIndex finishes, and nothing here resets it.
     */
    var isComplete = false
    /**
     * Runs after every scene that ends, and also after a playback error, so an error moves the
     * caller on in the same way a completion does.
     */
    var onComplete: (() -> Unit)? = null
    var list = listOf<StoryItem>()
    /**
     * Each assignment stops the current narration. At RESUMED or later it also plays the new
     * scene: with three items, curIndex = 2 plays list[2].storyFileUrl. Below RESUMED, or when the
     * URL is null, nothing starts. An index outside list throws when the page is resumed.
     */
    var curIndex = 0
        set(value) {
            field = value
            player.stopPlay()
            if (lifecycle.currentState >= Lifecycle.State.RESUMED) {
                list[field].storyFileUrl?.let { player.playUrl(it) }
            }
        }

    /**
     * Its listener is this presenter, so the prepared, completed and error callbacks below drive
     * the scene flow.
     */
    private val player: DraraLix by lazy {
        DraraLix(context, true).apply { setListener(this@StoryPresenter) }
    }

    //=======播放背景音乐===================================================================
    private lateinit var playerListener: IPlayerListener

    private val bgMusicPlayer: DraraLix by lazy {
        DraraLix(context, true).apply { setListener(playerListener) }
    }

    /** The story's background music: setting it starts playing it. */
    var bgMusicUrl: String? = null
        set(value) {
            field = value
            value?.let { bgMusicPlayer.playUrl(it) }
        }

    /**
     * Both play buttons and the EVENT_STORY_CLICK bus event go to the same toggle. The bus
     * observation is bound to this holder's lifecycle.
     */
    init {
        playerListener = object : IPlayerListener {
            override fun onPlayerBufferStart() {}

            override fun onPlayerBufferEnd() {}

            override fun onPlayerStopped() {}

            // Loop the background music while the page is resumed
            override fun onPlayerCompleted() {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    bgMusicPlayer.seekTo(0)
                    bgMusicPlayer.start()
                }
            }

            override fun onPlayerError(error: PlayerError?) {}

            // Starting as soon as the music is prepared means that a playUrl call on its own is
            // enough to begin the music.
            override fun onPlayerPrepared() {
                bgMusicPlayer.start()
            }
        }
        binding.btnPlay.setOnClickListener {
            click()
        }
        binding.btnPlayNonStory.setOnClickListener {
            click()
        }
        LiveDataBus.get().with("EVENT_STORY_CLICK", Unit::class.java)
            .observe(this) {
                click()
            }
    }

    /**
     * The toggle decides only from the narration player's state, and the background music follows
     * it. If the narration is not playing, for example after the last scene, a tap starts both
     * players.
     */
    private fun click() {
        if (player.isPlaying()) {
            player.pause()
            bgMusicPlayer.pause()
            paused = true
            if (!isStory) {
                binding.btnPlayNonStory.visibility = View.VISIBLE
            }
            binding.btnPlay.background = getDrawable(R.drawable.ic_story_pause)
        } else {
            player.start()
            bgMusicPlayer.start()
            paused = false
            if (!isStory) {
                binding.btnPlayNonStory.visibility = View.GONE
            }
            binding.btnPlay.background = getDrawable(R.drawable.ic_story_play)
        }
    }

    /**
     * The signature covers both the query string "taskId=…" and the request path. If the query
     * parameters or the endpoint change, the arguments passed here must change with them.
     */
    private fun shortPlayHeaderMap(taskId: String): MutableMap<String, String> {
        val headerMap = mutableMapOf<String, String>()
        headerMap.putAll(
            SignatureHelper.getMethodSign(
                APP_ID,
                APP_SECRET,
                "taskId=${taskId}",
                "/aigcApi/shortplay/query"
            )
        )
        headerMap["deviceType"] = "phone"
        headerMap["apiVersion"] = "130000"
        headerMap["apkSource"] = "CooPark"
        val deviceInfo =
            Sal.getModule(ContextHolder.getContext(), Sal.DEVICE_INFO) as IDeviceInfo
        headerMap["deviceId"] = deviceInfo.deviceID
        return headerMap
    }

    /**
     * The POST signature here covers only the path. The JSON body is not passed to the signer.
     */
    private fun storyHeaderMap(): MutableMap<String, String> {
        val headerMap = mutableMapOf<String, String>()
        headerMap.putAll(SignatureHelper.postMethodSign(APP_ID, APP_SECRET, "/aigcApi/tellsStory/query"))
        headerMap["deviceType"] = "phone"
        headerMap["apiVersion"] = "130000"
        headerMap["apkSource"] = "CooPark"
        val deviceInfo = Sal.getModule(ContextHolder.getContext(), Sal.DEVICE_INFO) as IDeviceInfo
        headerMap["deviceId"] = deviceInfo.deviceID
        return headerMap
    }

    /**
     * Each scene maps to a StoryItem as follows: scriptText becomes storyText, audioUrl becomes
     * storyFileUrl and picUrl becomes storyPicUrl. Two scenes give a taskStorys list of two items,
     * and a null scenes list gives a null taskStorys. Any failure while signing, requesting or
     * parsing is logged and returns null.
     */
    suspend fun getAIShortPLayById(taskId: String): StoryBookData? {
        return try {
            val server = HomeServerEntry.AI_ABILITY_PATH
            val headerMap = shortPlayHeaderMap(taskId)
            val data = withIO {
                JsonUtil.toData<HttpResult<AIShortPlayBean>>(
                    server.service.queryShortPlay(headerMap, taskId),
                    object : TypeToken2<HttpResult<AIShortPlayBean>>() {}.type
                )
            }
            data.data.run {
                StoryBookData().apply {
                    storyInfo = StoryInfo().apply {
                        storyTitle = this@run.title
                        backgroundMusic = this@run.backgroundMusic
                        coverUrl = this@run.coverUrl
                        summary = this@run.summary
                        taskStorys = this@run.scenes?.map {
                            StoryItem().apply {
                                storyText = it.scriptText
                                storyFileUrl = it.audioUrl
                                storyPicUrl = it.picUrl
                            }
                        }?.toMutableList()
                    }
                }
            }
        } catch (e: Throwable) {
            Logger2.e(TAG, ": ", e)
            null
        }
    }

    /**
     * 根据taskId查询故事书
     */
    suspend fun getStoryDataById(taskId: String): StoryBookData? {
        // The request body carries the user's open id and the taskId. The parsed data comes back
        // unchanged, and any Throwable gives null.
        return try {
            val server = HomeServerEntry.AI_ABILITY_PATH
            val headerMap = storyHeaderMap()
            val reqJson = JsonObject()
            reqJson.addProperty("userId", AgentUseApi.getOpenId())
            reqJson.addProperty("taskId", taskId)
            val data = withIO {
                JsonUtil.toData<HttpResult<StoryBookData>>(
                    server.service.queryStory(headerMap, reqJson),
                    object : TypeToken2<HttpResult<StoryBookData>>() {}.type
                )
            }
            data.data
        } catch (e: Throwable) {
            Logger2.e(TAG, ": ", e)
            null
        }
    }

    /**
     * The automatic resume is scheduled only when the narration is playing at pause time. A story
     * the user had already paused therefore stays paused when the page comes back.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (player.isPlaying()) {
            player.pause()
            bgMusicPlayer.pause()
            paused = true
            binding.btnPlay.background = getDrawable(R.drawable.ic_story_pause)
            // Runs once, on the next resume, and restarts both players with the play icon.
            launchWhenResumed {
                paused = false
                player.start()
                bgMusicPlayer.start()
                binding.btnPlay.background = getDrawable(R.drawable.ic_story_play)
            }
        }
    }

    override fun onPlayerBufferEnd() {
        Logger2.i(TAG, "onPlayerBufferEnd() ")
    }

    override fun onPlayerBufferStart() {
        Logger2.i(TAG, "onPlayerBufferStart() ")
    }

    /**
     * With a 3-item list, only the completion at curIndex 2 marks the story complete. onComplete
     * runs for every scene, including the last one.
     */
    override fun onPlayerCompleted() {
        Logger2.i(TAG, "onPlayerCompleted() ")
        if (curIndex == list.lastIndex) {
            isComplete = true
        }
        onComplete?.invoke()
    }

    /**
     * Unlike a completion, an error never sets isComplete, even on the last scene.
     */
    override fun onPlayerError(error: PlayerError?) {
        Logger2.i(TAG, "onPlayerError() error: $error")
        onComplete?.invoke()
    }

    /**
     * Narration starts as soon as it is prepared, which is how the playUrl call in the curIndex
     * setter leads to audible playback.
     */
    override fun onPlayerPrepared() {
        Logger2.i(TAG, "onPlayerPrepared() ")
        player.start()
        binding.btnPlay.background = getDrawable(R.drawable.ic_story_play)
    }

    override fun onPlayerStopped() {
        Logger2.i(TAG, "onPlayerStopped() ")
    }

    /**
     * onPause only pauses, whereas stopping the page ends both players.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        stop()
    }

    /**
     * The JVM name keeps this method apart from the bgMusicUrl property setter, which would
     * otherwise have the same signature. The method stops text-to-speech first and then plays the
     * URL without changing the bgMusicUrl field.
     */
    @JvmName("changeBgMusicUrl")
    fun setBgMusicUrl(url: String) {
        IChatControler.get().tts.stop()
        bgMusicPlayer.playUrl(url)
    }

    fun stop() {
        player.stopPlay()
        bgMusicPlayer.stopPlay()
    }

    companion object {
        private const val TAG = "StoryPresenter"
        /**
         * Chosen once, on first access, from the two test-server checks. Later changes to those
         * checks do not change the value. APP_SECRET follows the same rule, so the two always come
         * from the same branch if both checks stay unchanged until both are read.
         */
        val APP_ID by lazy {
            if (HomeServerEntry.AI_ABILITY_PATH.isStoryTestMethod() || HomeServerEntry.isTestServer()) {
                "YOUR_TEST_APP_ID"
            } else {
                "YOUR_APP_ID"
            }
        }

        val APP_SECRET by lazy {
            if (HomeServerEntry.AI_ABILITY_PATH.isStoryTestMethod() || HomeServerEntry.isTestServer()) {
                "YOUR_TEST_APP_SECRET"
            } else {
                "YOUR_APP_SECRET"
            }
        }
    }
}

package com.selsarix.agent.butler.user.family.audio

import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.FamilyServerConfig
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.activity.message.FamilyMessageActivity
import com.selsarix.agent.butler.databinding.ActivityFamilyAudioMessageBinding
import com.selsarix.agent.butler.user.family.bean.FamilyFileMsgBean
import com.selsarix.agent.butler.user.family.bean.FamilyFileMsgBody
import com.selsarix.agent.butler.user.providor.AgentUseApi
import app.player.log.Logger2

/**
 * 家庭语音留言: the family's voice messages, newest first; tapping an item's play icon plays it
 * (one at a time), tapping it again stops it.
 */
class FamilyAudioMsgActivity : BaseVBActivity<ActivityFamilyAudioMessageBinding>() {

    companion object {
        const val TAG = "FamilyAudioMsgActivity"
        const val EVENT_PLAY_POSITION = "EVENT_PLAY_POSITION"

        @JvmStatic
        fun createMediaPlayer(): MediaPlayer = MediaPlayer()

        @JvmStatic
        fun t(activity: FamilyAudioMsgActivity): Any = activity.mediaPlayer

        @JvmStatic
        fun u(activity: FamilyAudioMsgActivity): Any = activity.adapter

        @JvmStatic
        fun q(activity: FamilyAudioMsgActivity): Any = activity.recyclerView

        /** A tap on the play icon of the item at [position]. */
        @JvmStatic
        fun handlePositionEvent(activity: FamilyAudioMsgActivity, position: Int?) {
            val index = position ?: return
            if (index == activity.playingPosition) {
                activity.stopPlaying()
                return
            }
            val url = activity.datas.getOrNull(index)?.result?.fileUrl
            if (url.isNullOrEmpty()) return
            activity.stopPlaying()
            try {
                activity.mediaPlayer.reset()
                activity.mediaPlayer.setDataSource(url)
                activity.mediaPlayer.setOnPreparedListener { it.start() }
                activity.mediaPlayer.prepareAsync()
                activity.playingPosition = index
                activity.adapter.notifyItemChanged(index)
            } catch (e: Throwable) {
                Logger2.e(TAG, "handlePositionEvent: ", e)
                activity.playingPosition = -1
            }
        }

        @JvmStatic
        fun onPlaybackCompleted(activity: FamilyAudioMsgActivity, mediaPlayer: MediaPlayer?) {
            val index = activity.playingPosition
            activity.playingPosition = -1
            if (index >= 0) activity.adapter.notifyItemChanged(index)
        }
    }

    private val mediaPlayer: MediaPlayer by lazy {
        createMediaPlayer().apply { setOnCompletionListener { onPlaybackCompleted(this@FamilyAudioMsgActivity, it) } }
    }

    private val datas = mutableListOf<FamilyFileMsgBean.ItemData>()

    private var playingPosition = -1

    private val adapter: RecyclerView.Adapter<FamilyAudioMsgItemView> by lazy {
        object : RecyclerView.Adapter<FamilyAudioMsgItemView>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                FamilyAudioMsgItemView(parent.context, mediaPlayer)

            override fun getItemCount() = datas.size

            override fun onBindViewHolder(holder: FamilyAudioMsgItemView, position: Int) {
                holder.onUpdateData(datas[position].result, position)
                holder.setPlayStatus(position == playingPosition)
            }
        }
    }

    private val recyclerView: RecyclerView by lazy {
        RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@FamilyAudioMsgActivity)
            adapter = this@FamilyAudioMsgActivity.adapter
        }
    }

    override fun initView() {
        binding.clContent.addView(recyclerView, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        ))
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.ivSendMsg.setOnClickListener { FamilyMessageActivity.start(this, true) }
        LiveDataBus.get().with(EVENT_PLAY_POSITION, Int::class.javaObjectType).observe(this) {
            handlePositionEvent(this, it)
        }
    }

    override fun initData() {
        launch {
            val list = runCatching {
                withIO {
                    val body = FamilyFileMsgBody(
                        AgentUseApi.getOpenId(),
                        mutableListOf("audio"),
                        0,
                        40,
                        AgentUseApi.getAccountGroupBean()?.groupId?.toString() ?: ""
                    )
                    val data = FamilyServerConfig.FAMILY_FILE_SERVER.service.pageList(body).data as String
                    val type = object : TypeToken2<FamilyFileMsgBean>() {}.type
                    JsonUtil.fromJson<FamilyFileMsgBean>(data, type)?.resultList
                }
            }.onFailure { Logger2.e(TAG, "initData: ", it) }.getOrNull()
            datas.clear()
            list?.let { datas.addAll(it) }
            adapter.notifyDataSetChanged()
            // Nothing to show (or the request failed): the error panel stands in for the list.
            binding.clError.visibility = if (datas.isEmpty()) View.VISIBLE else View.GONE
            binding.clContent.visibility = if (datas.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun stopPlaying() {
        val index = playingPosition
        if (index < 0) return
        runCatching { mediaPlayer.stop() }
        playingPosition = -1
        adapter.notifyItemChanged(index)
    }

    override fun onStop() {
        super.onStop()
        stopPlaying()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
    }
}

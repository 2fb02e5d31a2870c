/*
 * Builds a video player screen in code: a black ConstraintLayout that holds a CcMoviePlayerView, a
 * close button, a play/pause icon, a time label and a custom seek bar. Each view comes from a
 * companion factory through a lazy property, and init attaches them all, so they are created when
 * the presenter is constructed. initListener is the only place that wires the player callbacks and
 * click handlers. Playback is requested on each onResume and stopped on onStop. A coroutine timer,
 * started once the video is prepared or a seek finishes, polls the player about every 900 ms to
 * refresh the label and the bar; pausing, completion, an error or a user seek cancels it.
 */
package com.selsarix.agent.butler.activity.videoplay

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.ralvifen.cooui.component.LifecycleHolder
import com.ralvifen.cooui.component.base.BaseActivity
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.launch
import com.selsarix.agent.butler.R
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ui.R as UiR
import com.selsarix.engine.ui.widget.text.CCTextView
import com.selsarix.player.plugin.api.CcMoviePlayerState
import com.selsarix.player.plugin.sdk.CcMoviePlayer
import com.selsarix.player.plugin.sdk.CcMoviePlayerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.player.log.Logger2

class VideoPlayerPresenter(private val context: BaseActivity, val videoUrl: String) : LifecycleHolder(context) {
    /**
     * Handle to the single polling loop from startTimer; every path that stops updates cancels it,
     * and startTimer cancels it before replacing it.
     */
    private var timeJob: Job? = null
    /**
     * Set true only in onPlayerPrepared and reset by startPlay; play icon taps are ignored while
     * it is false.
     */
    private var isVideoPrepare: Boolean = false
    /**
     * Set true by onPlayerCompletion, so that the next play tap reloads the video through
     * startPlay instead of calling start.
     */
    private var isVideoPlayCompleted: Boolean = false
    /**
     * Every lazy view is read inside init, so none is created later; playIcon is added before
     * timeText, which depends on its generated id.
     */
    private val layout by lazy { createLayout(this) }
    private val videoPresenter by lazy { createVideoPlayer(this) }
    private val closeIcon by lazy{ createCloseIcon(this) }
    private val playIcon by lazy{ createPlayIcon(this) }
    private val timeText by lazy{ createTimeText(this) }
    private val seekBar by lazy { createSeekBar(this) }

    init {
        // Parent id 0 is used on the left, top and bottom, so the 640dp-tall player spans the full
        // width and is centred vertically.
        layout.addView(videoPresenter, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, getDp(640)).apply {
            leftToLeft = 0
            topToTop = 0
            bottomToBottom = 0
        })
        layout.addView(closeIcon, ConstraintLayout.LayoutParams(getDp(24), getDp(24)).apply {
            leftToLeft = 0
            topToTop = 0
            leftMargin = getDp(20)
            topMargin = getDp(28)
        })
        layout.addView(playIcon, ConstraintLayout.LayoutParams(getDp(56), getDp(56)).apply {
            leftToLeft = 0
            bottomToBottom = 0
            leftMargin = getDp(20)
            bottomMargin = getDp(76)
        })
        // Constrained to playIcon by id, which is why playIcon gets a generated id while
        // closeIcon, which nothing refers to, gets none.
        layout.addView(timeText, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            leftToRight = playIcon.id
            topToTop = playIcon.id
            leftMargin = getDp(20)
            topMargin = getDp(16)
        })
        // A 10dp-tall bar placed under the time label, left-aligned with it.
        layout.addView(seekBar, ConstraintLayout.LayoutParams(getDp(244), getDp(10)).apply {
            leftToLeft = timeText.id
            topToBottom = timeText.id
            topMargin = getDp(4)
        })
    }

    companion object {
        const val TAG = "VideoPlayerPresenter"

        /**
         * Turning off child clipping lets the seek bar thumb, whose radius is 0.4 of the bar
         * height, draw past the bar's own bounds at progress 0 or 1.
         */
        private fun createLayout(parent: VideoPlayerPresenter) = ConstraintLayout(parent.context).apply {
            this.clipToPadding = false
            this.clipChildren = false
            this.setBackgroundColor(0xFF000000.toInt())
        }

        private fun createVideoPlayer(parent: VideoPlayerPresenter) = CcMoviePlayerView(parent.context)

        private fun createCloseIcon(parent: VideoPlayerPresenter) = ImageView(parent.context).apply {
            this.setBackgroundResource(R.drawable.ic_close)
            this.isClickable = true
        }
        private fun createPlayIcon(parent: VideoPlayerPresenter) = ImageView(parent.context).apply {
            id = View.generateViewId()
            setImageResource(R.drawable.ic_pause_audio)
            isClickable = true
        }
        private fun createTimeText(parent: VideoPlayerPresenter): CCTextView {
            return CCTextView(parent.context).apply {
                id = View.generateViewId()
                text = "00:04/00:20"
                setTextSize(13f)
                setTextColor(getColor(UiR.color.c_light_text1))
            }
        }

        private fun createSeekBar(parent: VideoPlayerPresenter): PlayerSeekBar {
            return PlayerSeekBar(parent.context).apply {
                // Only user-originated changes seek, and the bar reports those only when a drag
                // ends. For example, progress 0.25 with a duration of 20000 ms seeks to 5000. The
                // timer is cancelled first so it cannot overwrite the bar, and
                // onPlayerSeekComplete restarts it.
                onProgressChangeListener = { progress, fromUser ->
                    if (fromUser) {
                        // 跳转到指定位置
                        parent.timeJob?.cancel()
                        Logger2.i(TAG, "seek progress = $progress, time = ${(parent.videoPresenter.duration * progress).toLong()}")
                        parent.videoPresenter.seekTo((progress * parent.videoPresenter.duration).toLong())
                    }
                }
            }
        }
    }

    /**
     * Root layout that the host shows; every other view hangs under it.
     */
    val view: View
        get() = layout

    fun initListener() {
        videoPresenter.setListener(object : CcMoviePlayer.PlayerListener {
            override fun onAdPrepared(adType: String?) {
            }

            override fun onAdPreparing() {
            }

            override fun onPlayerBufferEnd(info: String?) {
            }

            override fun onPlayerBufferStart(info: String?) {
            }

            // Stops the timer so the label and bar keep the last polled position, and switches the
            // icon to the play state.
            override fun onPlayerCompletion() {
                isVideoPlayCompleted = true
                playIcon.setImageResource(R.drawable.ic_play)
                timeJob?.cancel()
                Logger2.i(TAG, "onPlayerCompletion")
            }

            override fun onPlayerError(
                errorMessage: String?,
                errorCode: Long,
                extraCode: Long,
                bundle: Bundle?
            ) {
                timeJob?.cancel()
            }

            override fun onPlayerExtraInfo(
                info: String?,
                bundle: Bundle?
            ) {
            }

            override fun onPlayerLogSubmit(
                eventId: String,
                data: Map<String, Any>
            ) {
            }

            // Polling starts only now, so the player's duration is not read for progress before
            // preparation completes.
            override fun onPlayerPrepared() {
                isVideoPrepare = true
                Logger2.i(TAG, "onPlayerPrepared")
                startTimer()
            }

            override fun onPlayerPreparing() {
            }

            override fun onPlayerPreview(time: Long) {
            }

            // Restarts the timer that the seek listener cancelled.
            override fun onPlayerSeekComplete() {
                startTimer()
            }

            override fun onPlayerStateChanged(state: CcMoviePlayerState) {
            }

            override fun onPlayerVipPreviewError(
                errorMessage: String?,
                bundle: Bundle?
            ) {
            }

        })
        // Finishing the activity leads to onStop, which stops the player.
        closeIcon.setOnClickListener {
            Logger2.i(TAG, "closeIcon click")
            context.finish()
        }
        // Taps before preparation do nothing. A playing video pauses and stops the timer. A
        // completed video is reloaded from scratch, and the timer resumes through
        // onPlayerPrepared. Otherwise playback resumes and polling restarts at once.
        playIcon.setOnClickListener {
            Logger2.i(TAG, "playIcon click isVideoPrepare = $isVideoPrepare, isVideoPlayCompleted = $isVideoPlayCompleted")
            if (isVideoPrepare) {
                if (videoPresenter.isPlaying) {
                    videoPresenter.pause()
                    playIcon.setImageResource(R.drawable.ic_play)
                    timeJob?.cancel()
                } else {
                    if (isVideoPlayCompleted) {
                        startPlay(videoUrl)
                    } else {
                        videoPresenter.start()
                        playIcon.setImageResource(R.drawable.ic_pause)
                        startTimer()
                    }

                }
            }
        }
    }

    /**
     * Every resume requests playback again through startPlay, which resets both flags.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        startPlay(videoUrl)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        videoPresenter.stop()
    }

    @SuppressLint("DefaultLocale")
    private fun getTime(millisecond: Long): String {
        // Example: 125000 ms is 125 s, giving minute 2 and second 5, so the result is "02:05";
        // minutes are not wrapped at 60, so 3600000 gives "60:00".
        val second = millisecond / 1000 % 60
        val minute = millisecond / 1000 / 60
        return String.format("%02d:%02d", minute, second)
    }
    /**
     * Clears both flags, so play taps are ignored until the new load reports prepared; the icon
     * shows pause because playback is expected to follow.
     */
    private fun startPlay(videoPath: String) {
        Logger2.i(TAG, "startPlay = $videoPath")
        isVideoPrepare = false
        isVideoPlayCompleted = false
        playIcon.setImageResource(R.drawable.ic_pause)
        videoPresenter.play(
            "web",
            videoPath,
            null,
            "测试",
            null,
            null,
            0L,
            false,
            0L,
            0L,
            null
        )
    }

    @SuppressLint("SetTextI18n")
    private fun startTimer() {
        // Stop a running timer so only one update loop exists at a time
        timeJob?.cancel()
        // The loop runs until the job is cancelled; each pass reads the position and duration
        // fresh from the player.
        timeJob = launch {
            while (true) {
                val cur = videoPresenter.currentPosition
                val dur = videoPresenter.duration
                timeText.text = "${getTime(cur)}/${getTime(dur)}"
                // Fraction of the video played. For example, cur 5000 and dur 20000 give 0.25, and
                // setProgress then clamps the value into 0..1.
                val progress = (cur.toDouble() / dur).toFloat()
                Logger2.i(TAG, "progress = $progress, cur = $cur, dur = $dur")
                // Passing fromUser false makes the bar drop this update while the user is
                // dragging.
                seekBar.setProgress(progress, false)
                delay(900)
            }
        }
    }

    /**
     * Horizontal bar drawn directly on a canvas: a rounded track, a buffered fill, a played fill
     * and a round thumb, all driven by fractions from 0 to 1.
     */
    class PlayerSeekBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        val timeJob: Job? = null
    ) : View(context, attrs, defStyleAttr) {

        private val backgroundPaint = Paint().apply {
            color = getColor(UiR.color.c_light_text6)
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        private val progressPaint = Paint().apply {
            color = getColor(UiR.color.c_light_text1)
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        private val thumbPaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        private val bufferPaint = Paint().apply {
            color = Color.parseColor("#B3B3B3")
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        private var progress = 0f
        private var bufferedProgress = 0f
        private var isDragging = false

        /**
         * Invoked only from the touch handler when a drag ends, with fromUser true; setProgress
         * never calls it.
         */
        var onProgressChangeListener: ((progress: Float, fromUser: Boolean) -> Unit)? = null

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            // Geometry example for a 10px-tall, 244px-wide view: the track is 3px high starting at
            // y 3.5 with a corner radius of 1.5, the thumb radius is 4, and progress 0.25 fills to
            // x 61.
            val height = measuredHeight.toFloat()
            val width = measuredWidth.toFloat()

            // 绘制背景
            val backgroundHeight = height * 0.3f
            val radius = backgroundHeight / 2
            val top = (height - backgroundHeight) / 2
            val bottom = top + backgroundHeight
            canvas.drawRoundRect(
                0f, top, width, bottom,
                radius, radius, backgroundPaint
            )

            // 绘制缓冲进度
            if (bufferedProgress > 0) {
                // Drawn before the played fill so that the played portion sits on top of the
                // buffered portion.
                canvas.drawRoundRect(
                    0f, top, width * bufferedProgress, bottom,
                    radius, radius, bufferPaint
                )
            }

            // 绘制进度
            if (progress > 0) {
                canvas.drawRoundRect(
                    0f, top, width * progress, bottom,
                    radius, radius, progressPaint
                )
            }

            // 绘制游标
            val thumbRadius = height * 0.4f
            // The thumb centre tracks the end of the played fill and is vertically centred.
            val thumbX = width * progress
            val thumbY = height / 2f
            canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint)
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 检查是否在游标区域
                    val thumbX = measuredWidth * progress
                    // Hit zone extends 0.8 of the height on each side of the thumb. With height
                    // 10, width 244 and progress 0.5, the thumb is at 122 and x from 114 to 130
                    // starts a drag.
                    val touchSlop = measuredHeight * 0.8f
                    if (event.x in (thumbX - touchSlop)..(thumbX + touchSlop)) {
                        isDragging = true
                        // Keeps ancestors from stealing the gesture, for example a scrolling
                        // parent, while the thumb is being dragged.
                        parent.requestDisallowInterceptTouchEvent(true)
                        timeJob?.cancel()
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    if (isDragging) {
                        // Maps the finger x to a fraction, clamped so that dragging past either
                        // end stops at 0 or 1.
                        val newProgress = (event.x / measuredWidth).coerceIn(0f, 1f)
                        setProgress(newProgress, true)
                    }
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    if (isDragging) {
                        isDragging = false
                        parent.requestDisallowInterceptTouchEvent(false)
                        // Reports only the final position, once per drag, so the player seeks a
                        // single time.
                        onProgressChangeListener?.invoke(progress, true)
                    }
                }
            }
            // Consumes every event, including touches that miss the thumb, so this view keeps
            // receiving the whole gesture.
            return true
        }

        /**
         * 设置进度
         * @param progress 进度值，范围 0.0 ~ 1.0
         * @param fromUser 是否是用户操作引起的
         */
        fun setProgress(progress: Float, fromUser: Boolean = false) {
            // Ignores programmatic updates during a drag so that the polling timer cannot pull the
            // thumb away from the finger.
            if (isDragging && !fromUser) return
            this.progress = progress.coerceIn(0f, 1f)
            invalidate()
        }

        /**
         * 设置缓冲进度
         * @param progress 缓冲进度值，范围 0.0 ~ 1.0
         */
        fun setBufferedProgress(progress: Float) {
            // Clamped like progress and redrawn at once; onDraw skips the buffered fill while this
            // is 0.
            this.bufferedProgress = progress.coerceIn(0f, 1f)
            invalidate()
        }

        /**
         * 获取进度
         * @return 进度值，范围 0.0 ~ 1.0
         */
        fun getProgress() = progress
    }

}

/*
 * Shows a story made of several entries in a horizontal pager, puts a blurred copy of the current
 * entry's picture behind it, and lets the user step between entries, go full screen or share the
 * task. onCreate builds the window, wires the listeners and then runs initData. initData reads the
 * launch extras into taskResultBean and taskId, asks StoryPresenter for the story and gives its
 * entries to both the presenter and a StoryAdapter. Arrow clicks and the presenter's onComplete
 * callback start page moves through showCurPage, and the pager's page callback writes the settled
 * index back into presenter.curIndex and refreshes the background. Orientation decides whether the
 * arrows and the system bars show, and sharing either pushes a card to chosen devices or passes a
 * share link to WXHelper.
 */
package com.selsarix.agent.butler.chat.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

import com.ralvifen.cooui.util.BitmapUtil as BitmapUtils
import com.ralvifen.cooui.component.base.UltraActivity
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.resumeSafely
import com.ralvifen.cooui.component.ext.runOnMain
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.moviecollection.BitmapBlurUtil
import com.selsarix.agent.butler.bean.BlockContiner
import com.selsarix.agent.butler.bean.BlockImages
import com.selsarix.agent.butler.bean.OnClickData
import com.selsarix.agent.butler.bean.StoryInfo
import com.selsarix.agent.butler.bean.WidgetStyle
import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResultBean
import com.selsarix.agent.butler.databinding.DialogStoryBinding
import com.selsarix.agent.butler.dialog.DialogMyDevices
import com.selsarix.agent.butler.dialog.ShareDialog
import com.selsarix.agent.butler.push.SendPush2
import com.selsarix.agent.butler.push.bean.PushMessageBean
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.butler.wx.WXHelper
import com.selsarix.engine.dialog.LoadingDialog
import com.selsarix.engine.ext.dp2
import com.google.gson.reflect.TypeToken
import com.obbetia.util.imageloader.OnBitmapLoadListener
import imageloader.ImageLoaderHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import app.player.log.Logger2

/**
 * Every field below is touched only from main-thread callbacks or runOnMain blocks, apart from the
 * bitmap work inside the image-loader and IO callbacks.
 */
class StoryActivity : UltraActivity() {

    /**
     * The binding is inflated without a parent and becomes the content view in onCreate;
     * StoryPresenter is given the same instance, so both sides work on one set of views.
     */
    val binding by lazy {
        DialogStoryBinding.inflate(layoutInflater, null, false)
    }

    /**
     * Stays empty until initData resolves it, and doShareWX does nothing while it is empty.
     */
    var taskId: String = ""
    /**
     * Holds the picture URL last sent to the blur background, so that selecting a page with the
     * same picture does not load and blur it again; it is reset to null whenever the background is
     * cleared.
     */
    private var lastBlurUrl: String? = null
    /**
     * Holds the running fake-drag animation so that showCurPage can cancel it before a new move,
     * which keeps two animations from dragging the pager at the same time.
     */
    private var animator: Animator? = null
    /**
     * Assigned in initData; the listeners that read it only fire on user or lifecycle events,
     * which come after onCreate has run initData.
     */
    private lateinit var presenter: StoryPresenter
    /**
     * True only when the "isStory" extra is exactly "1"; it chooses which presenter lookup loads
     * the book.
     */
    private var isStory = true

    /**
     * When the pager is still scrolling or has no width yet, the move is posted to run after the
     * current layout pass and the method returns early. Otherwise the arrows are dimmed at the
     * ends: with five entries and b = 0, the left arrow gets alpha 0.4 and the right arrow 1.
     */
    private fun showCurPage(b: Int = 0, isNext: Boolean = true) {
        animator?.cancel()
        if (binding.viewpager.scrollState != ViewPager2.SCROLL_STATE_IDLE || binding.viewpager.width == 0) {
            // 等待布局完成再做动画，避免宽度为 0 或状态不一致
            binding.viewpager.post {
                startPageMove(b, isNext)
            }
            return
        }
        startPageMove(b, isNext)

        // update arrows
        binding.ivLeft.alpha = if (b > 0) 1f else 0.4f
        // With no entries the right arrow is dimmed: a null list falls back to 0 and an empty list
        // has lastIndex -1, and neither is above b = 0.
        binding.ivRight.alpha = if (b < (book?.taskStorys?.lastIndex ?: 0)) 1f else 0.4f
    }

    /**
     * Nudges the pager by 15% of its width with a fake drag and then jumps exactly to page b. If a
     * fake drag is already running or beginFakeDrag refuses, it jumps straight away. For a width
     * of 1080 going forward, the distance is -162 px over 200 ms; going back it is +162 px over
     * 150 ms.
     */
    private fun startPageMove(b: Int, isNext: Boolean) {
        // 手动实现动画
        if (binding.viewpager.isFakeDragging || !binding.viewpager.beginFakeDrag()) {
            // 后备方案：直接跳转
            binding.viewpager.setCurrentItem(b, false)
            return
        }

        val distance =
            binding.viewpager.width
                .toFloat()
                .coerceAtLeast(1f) * 0.15f * (if (isNext) -1f else 1f)
        // fakeDragBy takes offsets relative to the previous call, so each update passes only the
        // change since the last animated value; values 0, -40, -90 give drags of -40 and then -50.
        var lastValue = 0f
        val animDuration = if (isNext) 200L else 150L // 向后滑更快
        animator = ValueAnimator.ofFloat(0f, distance).apply {
            duration = animDuration
            addUpdateListener { va ->
                val value = va.animatedValue as Float
                val dx = value - lastValue
                lastValue = value
                binding.viewpager.fakeDragBy(dx)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // 结束假拖动并精确落到目标页
                    binding.viewpager.endFakeDrag()
                    // The short drag is only a visual nudge, so the final page is always set here
                    // without smooth scrolling, however far the drag got.
                    binding.viewpager.setCurrentItem(b, false)
                }

                // Ending the drag on cancel frees the pager, so the beginFakeDrag in the next
                // startPageMove can succeed.
                override fun onAnimationCancel(animation: Animator) {
                    if (binding.viewpager.isFakeDragging) {
                        binding.viewpager.endFakeDrag()
                    }
                }
            })
            start()
        }
    }

    /**
     * A missing entry, a null URL or an empty URL all clear and hide the background and forget
     * lastBlurUrl. The early return also needs a drawable, so a URL whose earlier load failed or
     * has not finished yet is requested again.
     */
    private fun updateBlurBackground(index: Int) {
        val url = book?.taskStorys?.getOrNull(index)?.storyPicUrl ?: run {
            binding.ivBlurBg.setImageDrawable(null)
            binding.ivBlurBg.visibility = View.GONE
            lastBlurUrl = null
            return
        }
        if (url.isEmpty()) {
            binding.ivBlurBg.setImageDrawable(null)
            binding.ivBlurBg.visibility = View.GONE
            lastBlurUrl = null
            return
        }
        if (url == lastBlurUrl && binding.ivBlurBg.drawable != null) {
            binding.ivBlurBg.isVisible = true
            return
        }
        lastBlurUrl = url
        binding.ivBlurBg.isVisible = true
        ImageLoaderHolder.loader
            .with(this@StoryActivity)
            .load(url)
            .getBitmap(object : OnBitmapLoadListener {
                override fun loadSuccess(bitmap: Bitmap?, url: String?) {
                    // Either callback dismisses the loading dialog that initData showed, so the
                    // first picture load, whether it succeeds or fails, ends the loading state;
                    // the 10-second timer in initData is the other way it closes.
                    runOnMain {
                        loadingDialog.dismiss()
                    }
                    if (bitmap == null) return
                    // The blur runs on whichever thread delivers the callback and only the view
                    // update is posted to main; if the blur fails, the error is only logged and
                    // the view keeps its previous drawable.
                    try {
                        val blurred = BitmapBlurUtil.blur(this@StoryActivity, bitmap, 25f)
                        runOnMain {
                            binding.ivBlurBg.setImageBitmap(blurred)
                        }
                    } catch (t: Throwable) {
                        Logger2.e(TAG, "updateBlurBackground blur failed: ", t)
                    }
                }

                override fun loadFailed(url: String?) {
                    runOnMain {
                        loadingDialog.dismiss()
                    }
                    Logger2.e(TAG, "updateBlurBackground load failed: $url")
                }
            })
    }

    /**
     * Null until the presenter lookup in initData returns; wherever it or its taskStorys list is
     * null, the code counts zero pages.
     */
    private var book: StoryInfo? = null

    /**
     * When a cover URL exists, the coroutine waits for the cover bitmap first, so the share
     * message has its thumbnail before WXHelper is called; without a cover, the bitmap stays null.
     * isMoment is passed straight through to WXHelper.
     */
    private fun doShareWX(isMoment: Boolean = false) {
        if (taskId.isEmpty()) return

        launch {
            var bitmap: Bitmap? = null
            if (book?.coverUrl.isNullOrEmpty().not()) {
                // Each branch of the listener resumes the continuation, with null when no bitmap
                // is available, so the outer coroutine is never left suspended on a finished load.
                bitmap = suspendCancellableCoroutine<Bitmap?> { continuation ->
                    ImageLoaderHolder.loader.with(this@StoryActivity).load(book?.coverUrl)
                        .getBitmap(object : OnBitmapLoadListener {
                            override fun loadSuccess(loaded: Bitmap?, url: String?) {
                                if (loaded == null) {
                                    continuation.resumeSafely(null)
                                    return
                                }
                                // The crop and compression on the IO dispatcher work on this
                                // ARGB_8888 copy rather than on the bitmap the loader delivered.
                                val copy = loaded.copy(Bitmap.Config.ARGB_8888, false)

                                // crop and compress on IO, then resume with the result
                                this@StoryActivity.launch {
                                    val result = withIO {
                                        // The center-square crop is compressed with a size
                                        // argument of 1024 * 32 = 32768.
                                        BitmapUtils.compressBitmapToSize(
                                            BitmapUtils.cropCenterSquare(copy), 1024 * 32
                                        )
                                    }

                                    continuation.resumeSafely(result)
                                }

                            }

                            override fun loadFailed(url: String?) {
                                continuation.resumeSafely(null)
                            }
                        })
                }
            }
            // A missing title or summary falls back to the same fixed text.
            val sTitle = book?.storyTitle ?: "AI剧本"
            val sContent = book?.summary ?: "AI剧本"
            this@StoryActivity.launch {
                val avatar = AgentUseApi.getAvatar()
                // NO_WRAP keeps the encoded avatar on one line, so it can sit inside a query
                // parameter.
                val enc = Base64.encodeToString(avatar.toByteArray(), Base64.NO_WRAP)
                // Test-server builds point to the beta share page and the others to the production
                // page; both carry the same avatar and taskId parameters.
                val shareUrl = if (HomeServerEntry.isTestServer()) {
                    "https://beta-webapp.share.example/galaxy/coolinx_h5/#/movie_share?avatar=$enc&taskId=$taskId"
                } else {
                    "https://webapp.share.example/tvPage-product/coolinx_h5/#/movie_share?avatar=$enc&taskId=$taskId"
                }
                androidx.room.util.a_2.n("initView: shareUrl: ", shareUrl, "SkitsResultViewHolder")
                WXHelper.sendWXPagMsg(
                    this@StoryActivity,
                    shareUrl,
                    sTitle,
                    sContent,
                    bitmap,
                    isMoment,
                )
            }
        }
    }

    /**
     * 全屏模式
     */
    private fun enterFullScreen() {
        // 设置屏幕方向为横屏
        requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        // On API 30 and above, the status and navigation bars are hidden through the insets
        // controller. Below that, the hide, fullscreen and immersive-sticky flags are ORed into
        // the current flags, so the layout flags set in initView are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let {
                it.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
                androidx.core.view.k.o(it)
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or (
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    /**
     * Maps 0 to 9 to their drawables; any other value, including negatives and numbers of 10 or
     * more, gets the drawable for 9.
     */
    private fun getDigitDrawableId(digit: Int): Int {
        return when (digit) {
            0 -> R.drawable.ic_celsius_0
            1 -> R.drawable.ic_celsius_1
            2 -> R.drawable.ic_celsius_2
            3 -> R.drawable.ic_celsius_3
            4 -> R.drawable.ic_celsius_4
            5 -> R.drawable.ic_celsius_5
            6 -> R.drawable.ic_celsius_6
            7 -> R.drawable.ic_celsius_7
            8 -> R.drawable.ic_celsius_8
            9 -> R.drawable.ic_celsius_9
            else -> R.drawable.ic_celsius_9
        }
    }

    /**
     * Works from the current resources.configuration.orientation. Landscape shows the arrows and
     * hides the system bars, portrait hides the arrows and shows the bars again, and any other
     * value changes nothing.
     */
    fun checkOrientation(orientation: Int) {

        val currentOrientation = resources.configuration.orientation
        when (currentOrientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // 当前是横屏状态
                Logger2.i(TAG, "当前是横屏")
                binding.ivLeft.isVisible = true
                binding.ivRight.isVisible = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    window.insetsController?.let {
                        it.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
                    }
                } else {
                    @Suppress("DEPRECATION")
                    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or (
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                }

            }

            Configuration.ORIENTATION_PORTRAIT -> {
                // 当前是竖屏状态
                Logger2.i(TAG, "当前是竖屏")
                binding.ivLeft.isGone = true
                binding.ivRight.isGone = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    window.insetsController?.let {
                        it.show(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
                    }
                } else {
                    @Suppress("DEPRECATION")
                    window.decorView.systemUiVisibility =
                        window.decorView.systemUiVisibility and
                                (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY).inv()
                }
            }
        }


    }

    /**
     * AIGC 异步任务结果
     */
    private var taskResultBean: AigcTaskResultBean<String>? = null

    /**
     * 点击发给设备
     */
    private fun doShareDevice() {
        // Nothing happens when no task result was passed in the intent, because the card needs its
        // title, image and action. DialogMyDevices.show suspends until the user has chosen
        // devices.
        launch {
            Logger2.i(TAG, "doShareDevice: ")
            // 确保拿到本次分享所需的任务结果
            val bean = taskResultBean ?: return@launch

            val list = DialogMyDevices.show(this@StoryActivity)

            // action 转换
            val clickAction = bean.action?.takeIf { it.isNotEmpty() }?.let { action ->
                runCatching { JsonUtil.GSON.fromJson(action, OnClickData::class.java) }
                    .onFailure { e -> Logger2.e("CcJSONUtil", "parseObject()", e) }
                    .getOrNull()
            }

            // 匹配旧 action
            if (clickAction != null && clickAction.byvalue == "selsarix.intent.action.AI_SKITS") {
                // Only an action whose byvalue equals the old value is redirected to
                // ACTION_MOVIE_REVIEW_YEAR and its package; any other action, and an action that
                // failed to parse, is left unchanged.
                clickAction.byvalue = ACTION_MOVIE_REVIEW_YEAR
                clickAction.packagename = "com.selsarix.coopark"
            }

            // 自定义图片组件
            val block = BlockContiner().apply {
                // The card always uses this fixed blockId and the WIDGET_C style; its action field
                // holds the JSON of the click data after the rewrite above.
                blockId = "123456"
                type = WidgetStyle.WIDGET_C.style
                title = bean.title
                val onClickData = clickAction
                action = JsonUtil.toJSONString(onClickData)
                imgs = BlockImages().apply {
                    // The card carries exactly one image, the task result's image URL, which may
                    // be null.
                    imgList = mutableListOf(
                        BlockImages.RecImgInfo().apply {
                            url = bean.img?.url
                        },
                    )
                }
            }
            Logger2.i(TAG, "doShareDevice: block: $block")

            val deviceIds = mutableListOf<String>().let {
                for (device in list) {
                    val rid = device.push_info?.push_id
                    androidx.camera.core.impl.i_2.c(rid, "Yq7mCqrO")?.let { id -> it.add(id) }
                }
                it
            }
            // Each chosen device receives the card, as in SkitsResultViewHolder. An empty selection
            // sends nothing.
            for (device in list) {
                SendPush2.sendIotLayoutCard(
                    device,
                    JsonUtil.toJSONString(
                        PushMessageBean("media_card_message", block),
                    ),
                )
            }
        }
    }

    /**
     * Kept so that a tap on the share button while the dialog is already showing is ignored
     * instead of opening a second dialog.
     */
    private var shareDialog: ShareDialog? = null

    /**
     * Created on first use in initData, then closed by the first picture callback or by the
     * 10-second timer, whichever comes first.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * setContentView must come first, because initView and checkOrientation change binding views
     * and window insets that belong to the content root.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initListener()
        initData()
    }

    /**
     * Every page is rebound so that its layout is rebuilt for the new configuration, and then the
     * arrows and system bars are set for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (binding.viewpager.adapter as? StoryAdapter)?.notifyDataSetChanged()
        checkOrientation(newConfig.orientation)
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The presenter is created and registered as a lifecycle observer before anything loads. Its
     * onComplete callback moves on one page unless the current page is the last one: with three
     * entries and curIndex 2, 2 < 2 is false and the pager stays put.
     */
    fun initData() {
        loadingDialog.show()
        presenter = StoryPresenter(this, this, binding)
        lifecycle.addObserver(presenter)
        presenter.onComplete = {
            Logger2.i(TAG, "${presenter.curIndex} done")
            if (presenter.curIndex < (book?.taskStorys?.size ?: 0) - 1) {
                showCurPage(presenter.curIndex + 1)
            }
        }

        // taskId comes from the parsed task result first, then from the plain "taskId" extra, and
        // is otherwise empty.
        launch {
            val extra = intent.getStringExtra("asyncTaskBean")
            val extraTaskId = intent.getStringExtra("taskId")
            isStory = intent.getStringExtra("isStory") == "1"
            // When the activity is opened with the movie-review action, the title is hidden.
            if (ACTION_MOVIE_REVIEW_YEAR == intent.action) {
                binding.tvTitle.visibility = View.GONE
            }
            androidx.room.util.a_2.n("initData: extra: ", extra, TAG)
            presenter.isStory = isStory
            val type = object : TypeToken<AigcTaskResultBean<String>>() {}.type
            taskResultBean = JsonUtil.parseObject<AigcTaskResultBean<String>>(extra, type)
            taskId = taskResultBean?.taskId ?: extraTaskId ?: ""
            book = if (isStory) {
                presenter.getStoryDataById(taskId)?.storyInfo
            } else {
                presenter.getAIShortPLayById(taskId)?.storyInfo
            }
            Logger2.i(TAG, "initData: book: $book")
            presenter.list = book?.taskStorys ?: listOf()
            binding.viewpager.adapter = StoryAdapter().apply {
                book?.taskStorys?.let { taskStorys ->
                    this.list = taskStorys
                    Logger2.i(TAG, "initData: taskStorys: ${this.list}")
                }
            }
            binding.viewpager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Two pages on each side of the current one stay bound, so nearby pages are ready
            // before the user reaches them.
            binding.viewpager.offscreenPageLimit = 2
            // Child 0 of a ViewPager2 is its internal RecyclerView; it is made unfocusable here,
            // and the next lines turn off its child clipping.
            binding.viewpager.getChildAt(0).isFocusable = false
            // Disable ViewPager2's child clipping so pages exceeding container bounds can still be drawn
            (binding.viewpager.getChildAt(0) as ViewGroup).clipChildren = false

            binding.tvTitle.text = book?.storyTitle
            showCurPage(0)
            // The background follows presenter.curIndex rather than the literal 0 passed to
            // showCurPage just above.
            updateBlurBackground(presenter.curIndex)
            // 设置背景音乐
            book?.backgroundMusic?.takeIf { it.isNotEmpty() }?.let { url ->
                presenter.bgMusicUrl = url
            }
        }
        // Closes the loading dialog after 10 seconds whatever else happened, covering a book with
        // no picture or a picture load that never calls back.
        launch {
            delay(10 * 1000)
            loadingDialog.dismiss()
        }
    }

    fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivShare.setOnClickListener {
            if (shareDialog?.isShow() == true) return@setOnClickListener
            // Position 1 sends the card to devices, 2 shares to a chat and 3 shares to moments;
            // any other position does nothing.
            shareDialog = ShareDialog.show(this, true) { position ->
                when (position) {
                    1 -> {
                        doShareDevice()
                    }

                    2 -> {
                        doShareWX()
                    }

                    3 -> {
                        doShareWX(true)
                    }
                }
            }
        }

        binding.ivLeft.setOnClickListener {
            // Each arrow checks the bounds before moving. Going back passes isNext = false, which
            // gives the shorter 150 ms animation and a drag in the opposite direction.
            if (presenter.curIndex > 0) showCurPage(presenter.curIndex - 1, false)
        }
        binding.ivRight.setOnClickListener {
            if (presenter.curIndex < (book?.taskStorys?.size ?: 0) - 1) showCurPage(presenter.curIndex + 1)
        }

        // 监听得到滑动后，更新全局的curIndex
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Arrow clicks and onComplete never write curIndex themselves; it changes only here,
            // once the pager has selected a page, and the background is refreshed at the same
            // time.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                presenter.curIndex = position
                updateBlurBackground(position)
            }
        })

        // The observer is bound to this activity's lifecycle and switches to landscape full screen
        // whenever the full-screen click event is posted.
        LiveDataBus.get().with("EVENT_FULL_SCREEN_CLICK", Unit::class.java)
            .observe(this) {
                enterFullScreen()
            }
    }

    fun initView() {
        // The window draws behind the system bars, so setupInsets has to push the top buttons
        // below the status bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = android.graphics.Color.TRANSPARENT
        setupInsets()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.statusBarColor = android.graphics.Color.TRANSPARENT
            window.insetsController?.let {
                androidx.core.view.i_2.j(it)
            }
        } else {
            // Before API 30, this assignment replaces all existing flags with the two layout
            // flags, and checkOrientation then adds or removes the hiding flags on top of them.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            // 设置状态栏为透明
            window.statusBarColor = android.graphics.Color.TRANSPARENT
        }

        val orientation = resources.configuration.orientation
        checkOrientation(orientation)
    }

    /**
     * Both top buttons get a top margin equal to the status-bar inset, or 24 dp when the inset is
     * 0, as happens when the bars are hidden in landscape. The insets are returned unconsumed, so
     * child views still receive them.
     */
    private fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val fallback = 24.dp2
            val top = if (statusTop > 0) statusTop else fallback
            val lp1 = (binding.ivBack.layoutParams as ViewGroup.MarginLayoutParams)
            lp1.topMargin = top
            binding.ivBack.layoutParams = lp1
            val lp2 = (binding.ivShare.layoutParams as ViewGroup.MarginLayoutParams)
            lp2.topMargin = top
            binding.ivShare.layoutParams = lp2
            insets
        }
    }

    companion object {

        /**
         * Compared with the launch intent's action in initData, and also used as the new byvalue
         * when doShareDevice rewrites the old click action.
         */
        private const val ACTION_MOVIE_REVIEW_YEAR = "selsarix.intent.coopark.ai_short_player"
        private const val TAG = "StoryDialog"

        /**
         * Passes the task result as JSON, isStory as "1" or "0" to match the check in initData,
         * and taskId, which may be null. Any error while building or starting the intent is logged
         * and swallowed.
         */
        fun show(
            context: Context,
            asyncTaskBean: AigcTaskResultBean<String>? = null,
            isStory: Boolean = true,
            taskId: String? = null,
        ) {
            try {
                val intent = Intent(context, StoryActivity::class.java)
                intent.putExtra("asyncTaskBean", JsonUtil.toJSONString(asyncTaskBean))
                intent.putExtra("isStory", if (isStory) "1" else "0")
                intent.putExtra("taskId", taskId)
                context.startActivity(intent)
            } catch (e: Throwable) {
                Logger2.e("StoryDialog", ": ", e)
            }
        }
    }
}

/*
 * Builds the chat input bar: a ConstraintLayout that stacks, from the bottom up, an expandable
 * "more" panel, the text/voice input row and a horizontal row of shortcut entries, plus overlays
 * for picture selection, voice capture, text removal and a one-time hint. User actions arrive
 * through the entry list's click listener and through the InputMoreLayout and ChatInputLayout
 * callbacks this class implements. Most of them are passed outward through mCallBack, so
 * setLayoutCallback must run first; until then every mCallBack?. call does nothing. Voice capture
 * runs as start, then optional cancel or reset, then end, and these calls share fromCancel,
 * currentId and startTime with the result handler given to IChatControler's asr. The view also
 * changes its own layoutParams: its height switches between WRAP_CONTENT, getDp2(180) for voice
 * input and getDp(224) for a screenshot card, and its bottom margin follows the keyboard.
 */
package com.selsarix.agent.butler.input

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import app.account.toastCenter
import app.ui.util.setDmTextSize
import com.blankj.utilcode.util.ToastUtils
import com.ralvifen.cooui.cache.ISharedPersistence
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getCurrentTime
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.aivideo.VideoTopicActivity
import com.selsarix.agent.butler.dialog.IdentifyPhotoDialog
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.Media
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.R as UiR
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.recycleview.CCRecycleAdapterItem
import com.selsarix.engine.ui.widget.recycleview.CCRecycleLayout
import com.selsarix.engine.ui.widget.recycleview.SpaceItemDecoration
import com.selsarix.engine.ui.widget.text.CCTextView
import imageloader.ImageLoaderHolder
import kotlinx.coroutines.Job
import app.player.log.Logger2

/**
 * Root input view. It receives album, camera and file taps as MoreLayoutCallback and press-to-talk
 * events as VoiceInputLayoutCallback, and it is also set as SelectMorePicLayout's callback.
 */
class InputLayout(context: Context, attr: AttributeSet? = null) :
    ConstraintLayout(context, attr), InputMoreLayout.MoreLayoutCallback,
    ChatInputLayout.VoiceInputLayoutCallback {

    companion object {
        /**
         * Compared with System.currentTimeMillis() in showAiVideo. Once the current time is past
         * this value, initEntranceData puts the AI script entry at the front of the list.
         */
        const val AI_VIDEO_START_TIME = 1770912000000

        const val TAG = "InputLayout"
        /**
         * Type codes for entries. The click handler in entranceListLayout matches on them, so each
         * code must stay unique. TYPE_PAPER, TYPE_TONGUE and TYPE_FACE have no branch of their own
         * and go to the default branch, which sends the entry's defIntention as text.
         */
        const val TYPE_AI_VIDEO = 10
        const val TYPE_FREE_WATCH = 12 //随心看
        const val TYPE_FREE_LISTENER = 13 //随心听
        const val TYPE_DEEP_THINKING = 0 //深度思考
        const val TYPE_PAPER = 1
        const val TYPE_TONGUE = 2 //舌诊
        const val TYPE_FACE = 3 //面诊
        const val TYPE_TV_MSG_VIDEO = 5 //视频留言
        const val TYPE_TV_MSG_AUDIO = 4//语音留言
        const val TYPE_TV_DEVICE_CONTROL = 11 //设备控制
        const val TYPE_TV_SCREENSHOT = 9 //电视截屏
        const val TYPE_TV_APK = 6//推送应用
        const val TYPE_CORRECT_HOMEWORK = 7 //作业批改
        /**
         * Preference key for the hint. setThinkTip shows the hint only while the stored value is
         * true (true if it was never written) and stores false as soon as the hint is shown.
         */
        const val KEY_INPUT_THINK_TIP = "input_think_tip"
        const val TYPE_SEARCH_MOVIE_BY_IMG = 8// 图片搜索
    }

    /**
     * Optional interceptor that runs before the built-in entry handling. If it returns true, the
     * click is consumed and no type branch runs.
     */
    private var entranceClick: ((EntranceItemData) -> Boolean)? = null
    private var mCallBack: ChatInputLayout.ChatInputLayoutCallback? = null

    /**
     * Both picture lists are replaced by reference in their setters. hidePicSelect calls clear()
     * on them, which empties whatever list object the caller passed in.
     */
    internal var imageUrlList: MutableList<Media> = ArrayList()
    internal var selectImageList: MutableList<PicData> = ArrayList()

    private val inputView: ChatInputLayout
    /**
     * Defaults to true and is updated by setSimpleStyle. The keyboard insets listener paints the
     * grey background only while this is true, and setSendIconStatus passes it on to inputView.
     */
    internal var isLightStyle = true
    private val moreLayout: InputMoreLayout
    /**
     * Created hidden. It is shown and hidden only by onVoiceInputStart and onVoiceInputEnd.
     */
    val voiceInputLayout: VoiceInputAnimateLayout by lazy {
        VoiceInputAnimateLayout(context).apply {
            visibility = GONE
        }
    }
    /**
     * Must exist before picSelect, because picSelect's constructor receives it.
     * InputLayoutPicCallback.onOpenMore shows it; hideMoreLayout and hidePicSelect hide it.
     */
    private val selectMorePic: SelectMorePicLayout by lazy {
        SelectMorePicLayout(context).apply {
            callback = this@InputLayout
            visibility = GONE
        }
    }
    /**
     * Full-width bar 56 high that covers inputView's bottom edge. setRemoveLayoutVisibility
     * toggles it, and a tap on it is passed on as onRemoveTextClick.
     */
    private val removeText: CCTextView by lazy {
        CCTextView(context).apply {
            this.id = View.generateViewId()
            text = "删除"
            this.setDmTextSize(15f)
            setTextColor(getColor(UiR.color.c_a_text1))
            background = CCDefultBackground(context).apply {
                setBgColor(getColor(R.color.brand_fill1))
                setRadius(getDp(16f))
            }
            gravity = Gravity.CENTER
            visibility = GONE
            isClickable = true
            setOnClickListener {
                mCallBack?.onRemoveTextClick()
            }
        }
    }
    private val screenshotItem: ScreenShotItem by lazy {
        ScreenShotItem(context).apply {
            visibility = GONE
            isClickable = true
            isFocusable = true
            isFocusableInTouchMode = false
            setOnClickListener {
                // screenShotUri stays null until showScreenShot runs, so a tap before that does
                // nothing. Otherwise the tap toggles the more panel and sends the stored URI.
                screenShotUri?.let { url ->
                    setMoreLayoutVisibility()
                    mCallBack?.sendScreenShotPic(url)
                }
            }
        }
    }
    /**
     * Picture strip placed above inputView. It starts at getDp2(105) tall, and showPicSelect
     * changes the height to match the first item.
     */
    private val picSelect: InputPicLayout by lazy {
        InputPicLayout(context, selectMorePic).apply {
            id = View.generateViewId()
            visibility = GONE
            callback = com.selsarix.agent.butler.input.InputLayoutPicCallback(this@InputLayout)
        }
    }
    internal var deleteImageClick: ((Int) -> Boolean)? = null

    private val bg: CCDefultBackground by lazy {
        CCDefultBackground(context).apply {
            setBgColors(Color.parseColor("#BBFFFFFF"), Color.parseColor("#00FFFFFF"), GradientDrawable.Orientation.BOTTOM_TOP)
            setBorderWidth(0)
        }
    }
    /**
     * Written by showScreenShot and read by screenshotItem's click handler.
     */
    private var screenShotUri: Uri? = null

    /**
     * The hint is lazy and is added to the hierarchy only the first time setThinkTip decides to
     * show it.
     */
    internal val thinkTip by lazy {
        ThinkTipLayout(context).apply {
            visibility = GONE
        }
    }

    /**
     * The same list object is given to EntranceListAdapter. setEntranceItems and initEntranceData
     * therefore clear and refill it in place and then call refreshUI on the adapter.
     */
    internal val entranceItemDatas : MutableList<EntranceItemData> = mutableListOf()

    private val entranceListLayout: CCRecycleLayout<EntranceItemData> by lazy {
        CCRecycleLayout<EntranceItemData>(context, 1, 0).apply {
            id = View.generateViewId()
            // Right padding of 16 together with clipToPadding = false lets the last chip scroll
            // clear of the edge while items can still draw into the padding.
            setItemSpace(SpaceItemDecoration(getDp2(16), 0, getDp2(8), 0, true))
            recyclerView.setPadding(0, 0, getDp2(16), 0)
            recyclerView.clipToPadding = false
            setMiddleScroll(true)
            setRecyclerAdapter(EntranceListAdapter(context, this@InputLayout, entranceItemDatas))
            // position indexes entranceItemDatas. The optional interceptor is asked first, then
            // the entry's type selects one branch.
            setItemClickListener { view, position ->
                Logger2.i(TAG, "ItemClickListener position： $position")
                if (entranceClick?.invoke(entranceItemDatas[position]) == true){
                    return@setItemClickListener
                }
                when(entranceItemDatas[position].type){
                    TYPE_DEEP_THINKING -> {
                        launch { syncDeepThinkingItem(position, this@apply) }
                    }
                    TYPE_TV_MSG_VIDEO -> {
                        launch { context.requestCameraPermission() }
                    }
                    TYPE_TV_MSG_AUDIO -> {
                        launch { context.requestRecordAudioPermission() }
                    }
                    TYPE_CORRECT_HOMEWORK ->{
                        launch { requestCameraTopic(context) }
                    }
                    TYPE_TV_APK -> {
                        mCallBack?.openApkFile()
                    }
                    TYPE_SEARCH_MOVIE_BY_IMG -> {
                        // Requires the view's context to be a FragmentActivity; the cast throws
                        // otherwise.
                        IdentifyPhotoDialog.show(context as FragmentActivity)
                    }
                    TYPE_TV_SCREENSHOT -> {
                        // Cancels any share still running before starting a new one, so fast
                        // repeated taps leave only the latest share job running.
                        clickJob?.cancel()
                        clickJob = launch { context.shareScreenshot() }
                    }
                    TYPE_AI_VIDEO ->{
                        val intent = Intent(context, VideoTopicActivity::class.java)
                        context.startActivity(intent)
                    }
                    TYPE_TV_DEVICE_CONTROL ->{//设备控制
                        launch { openDeviceControl(context) }
                    }
                    else ->{
                        // 猜你想看和猜你想听映射
                        var source  :String? = null
                        if (TYPE_FREE_WATCH == entranceItemDatas[position].type){
                            source = "taskVideoRecommend"
                        }else if(TYPE_FREE_LISTENER == entranceItemDatas[position].type){
                            source = "taskMusicRecommend"
                        }
                        entranceItemDatas[position].defIntention?.let {
                            if (it.length > 0) {
                                mCallBack?.onTextInput(it , false , source)
                            }
                        }
                    }
                }
            }
        }
    }

    private val chatControler: IChatControler by lazy {
        IChatControler.get()
    }

    init {
        // moreLayout and inputView are built in init because later constraints use their generated
        // ids. The lazy entranceListLayout and the overlays are created only at their addView
        // calls, after inputView already exists.
        moreLayout = InputMoreLayout(context).apply {
            callback = this@InputLayout
            id = View.generateViewId()
            visibility = View.GONE
        }
        inputView = ChatInputLayout(context).apply {
            id = View.generateViewId()
            setVoiceCallback(this@InputLayout)
        }

        // The "内容由AI生成" label below is constrained under the parent's bottom edge, inside the
        // 28-high bottom padding. Turning off clipping keeps it visible.
        clipChildren = false
        clipToPadding = false
        setPadding(0, 0, 0, getDp2(28))
        // moreLayout sits at the bottom with a height of 92. While it is GONE, ConstraintLayout
        // collapses it to a point, so inputView, which hangs off its top, moves down to the bottom
        // of the layout.
        addView(
            moreLayout, androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, getDp(92)
            ).apply {
                leftToLeft = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight =
                    androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom =
                    androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
            })
        addView(
            entranceListLayout,
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_PARENT,
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomToTop = inputView.id
                leftToLeft = inputView.id
                rightToRight = inputView.id
                bottomMargin = getDp2(12)
            })
        addView(
            inputView, androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_PARENT,
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                leftToLeft = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight =
                    androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                leftMargin = getDp2(16)
                rightMargin = getDp2(16)
                bottomToTop = moreLayout.id
            })
        addView(CCTextView(context).apply {
            text = "内容由AI生成"
            this.setDmTextSize(10f)
            setTextColor(getColor(UiR.color.c_b_text6))
            gravity = Gravity.CENTER
        }, androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.WRAP_CONTENT,
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            startToStart = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = getDp2(6)
        })
        // Height 0 means match constraints: the overlay stretches from the parent's top to
        // inputView's bottom, covering the entry row and the input row while voice input runs.
        addView(
            voiceInputLayout, androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_PARENT, 0
            ).apply {
                leftToLeft = inputView.id
                rightToRight = inputView.id
                bottomToBottom = inputView.id
                topToTop = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                leftMargin = getDp2(16)
                rightMargin = getDp2(16)
            })
        addView(
            removeText, androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_PARENT,
                getDp(56)
            ).apply {
                leftToLeft = inputView.id
                rightToRight = inputView.id
                bottomToBottom = inputView.id
                leftMargin = getDp2(16)
                rightMargin = getDp2(16)
            }
        )
        addView(
            picSelect, androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_PARENT,
                getDp2(105)
            ).apply {
                leftToLeft = inputView.id
                rightToRight = inputView.id
                bottomToTop = inputView.id
                leftMargin = getDp2(16)
                rightMargin = getDp2(16)
            }
        )
        // 100 by 77 popup anchored to picSelect's right edge, 9 above it.
        addView(
            selectMorePic, androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                getDp2(100), getDp2(77)
            ).apply {
                rightToRight = this@InputLayout.picSelect.id
                bottomToTop = this@InputLayout.picSelect.id
                bottomMargin = getDp2(9)
            }
        )

        // Only positive values are applied: 1 selects the light style and any other positive value
        // selects the dark one. A missing attribute (-1) or 0 keeps isLightStyle true and leaves
        // setSimpleStyle uncalled. The TypedArray is recycled once it has been read.
        val typeArr =
            context.obtainStyledAttributes(attr, R.styleable.InputLayout)
        typeArr.getInt(
            R.styleable.InputLayout_layout_style,
            -1
        ).takeIf { it > 0 }?.let {
            setSimpleStyle(it == 1)
        }
        typeArr.recycle()

        initListener()
        // Tries to show the one-time hint as soon as the view is built.
        setThinkTip()
    }

    private fun initListener() {
        // The IME inset includes the navigation bar area, so the bar's bottom margin is set to the
        // IME height minus that area. Example: ime 900 px and nav bar 120 px give bottomMargin
        // 780. The LayoutParams cast requires the parent to be a ConstraintLayout. The insets are
        // returned unchanged so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val height = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val naviBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            if (height > 0) {
                layoutParams = (layoutParams as LayoutParams).apply {
                    bottomMargin = height - naviBarHeight
                }
                if (isLightStyle){
                    setBackgroundColor("#F0F3F7".getColor())
                }
            } else {
                layoutParams = (layoutParams as LayoutParams).apply {
                    bottomMargin = 0
                }
            }
            inputView.resetKeyboardMode(height > 0)
            insets
        }
    }

    /**
     * The property capturePicDefText already creates JVM accessors with these names. JvmName keeps
     * these explicit functions from clashing with them.
     */
    @JvmName("changeCapturePicDefText")
    fun setCapturePicDefText(text: String?) {
        capturePicDefText = text
    }


    private fun showAiVideo(): Boolean {
        return System.currentTimeMillis() > AI_VIDEO_START_TIME
    }

    private fun showSearchPopup(v: View) {}

    var capturePicDefText: String? = null

    fun clearInputText() {
        inputView.clearInputText()
        inputView.hideKeyboard()
    }

    /**
     * Every touch that reaches this view first hides the hint, then is dispatched as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        setThinkTip(false)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * One chip in the entry row, 32 high with 12 of padding on each side. light switches between
     * the two colour palettes.
     */
    class TextItemView(
        context: Context,
        val light: Boolean = false
    ) : ConstraintLayout(context), CCRecycleAdapterItem<EntranceItemData> {
        private val icon: ImageView by lazy {
            ImageView(context).apply {
                id = View.generateViewId()
            }
        }
        private var unfocusBg: CCDefultBackground
        private val tvTitle: CCTextView by lazy {
            CCTextView(context).apply {
                this.setDmTextSize(13f)
                text = "拍题"
                setTextColor(getColor(if (light) UiR.color.c_b_text3 else UiR.color.c_a_text3))
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            }
        }

        init {
            unfocusBg = CCDefultBackground(context).apply {
                setBgColor((if (light) "#0D3F4580" else "#353535").getColor())
                setRadius(getDp2(8).toFloat())
                setBorderWidth(0)
            }
            background = unfocusBg
            isFocusable = true
            isClickable = true
            isFocusableInTouchMode = false
            layoutParams = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.WRAP_CONTENT,
                getDp(32)
            )
            setPadding(getDp(12), 0, getDp(12), 0)
            addView(
                icon, androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                    getDp2(16),
                    getDp2(16)
                ).apply {
                    topToTop = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom =
                        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                })
            addView(
                tvTitle, androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                    androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topToTop = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom =
                        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                    leftToRight = icon.id
                    leftMargin = getDp2(4)
                })
        }

        /**
         * A null iconResId hides the icon. Both branches set the title colour because views are
         * reused: the brand colour for a selected entry, the palette colour otherwise.
         */
        override fun onUpdateData(data: EntranceItemData?, position: Int) {
            VerifyUtils.setConcatenatedText(" ", data?.title, tvTitle)
            if (data?.iconResId == null) {
                icon.visibility = GONE
            } else {
                icon.visibility = VISIBLE
                icon.setImageResource(data?.iconResId!!)
            }
            if (data?.select == true) {
                tvTitle.setTextColor(getColor(R.color.brand_text1))
            } else {
                tvTitle.setTextColor(getColor(if (light) UiR.color.c_b_text3 else UiR.color.c_a_text3))
            }
        }

        override fun getView(): View? {
            return this
        }

        override fun clearItem() {

        }

        override fun refreshUI() {
        }

        override fun destroy() {
        }
    }

    fun setEntranceClick(action: ((EntranceItemData) -> Boolean)?) {
        this.entranceClick = action
    }

    /**
     * When the keyboard is shown, the more panel is closed and the padding is reduced. When it is
     * hidden, the bottom padding becomes getDp2(24) plus the navigation bar height if there is one
     * (for example, 24 dp + 48 px), or getDp(28) otherwise.
     */
    fun setImeStatus(show: Boolean, naviBarHeight: Int) {
        if (show) {
            hideMoreLayout()
            setPadding(0, getDp(10), 0, getDp(12))
        } else if (naviBarHeight > 0) {
            setPadding(0, 0, 0, getDp2(24) + naviBarHeight)
        } else {
            setPadding(0, 0, 0, getDp(28))
        }
    }

    /**
     * One callback is shared by this view, inputView and voiceInputLayout, so all of them report
     * to the same receiver.
     */
    fun setLayoutCallback(callback: ChatInputLayout.ChatInputLayoutCallback) {
        mCallBack = callback
        inputView.setLayoutCallback(callback)
        voiceInputLayout.mCallBack = callback
    }


    /**
     * Returns the panel's new state: true when it was just opened. Closing also hides the
     * screenshot card, sets the height back to WRAP_CONTENT (showScreenShot had enlarged it) and
     * calls closeMore. Opening calls nothing outward.
     */
    fun setMoreLayoutVisibility(): Boolean {
        return if (moreLayout.visibility == View.VISIBLE) {
            moreLayout.visibility = View.GONE
            inputView.setMoreButtonId(R.drawable.ic_more)
            if (screenshotItem.visibility == View.VISIBLE) {
                screenshotItem.visibility = View.GONE
                layoutParams = layoutParams.apply {
                    height = LayoutParams.WRAP_CONTENT
                }
            }
            mCallBack?.closeMore()
            false
        } else {
            moreLayout.visibility = View.VISIBLE
            inputView.setMoreButtonId(R.drawable.ic_more_cancel)
            true
        }
    }

    /**
     * Unlike setMoreLayoutVisibility, this always closes the panel, also hides selectMorePic, and
     * calls closeMore even if the panel was already closed.
     */
    fun hideMoreLayout(){
        moreLayout.visibility = View.GONE
        inputView.setMoreButtonId(R.drawable.ic_more)
        if (screenshotItem.visibility == View.VISIBLE) {
            screenshotItem.visibility = View.GONE
            layoutParams = layoutParams.apply {
                height = LayoutParams.WRAP_CONTENT
            }
        }
        selectMorePic.visibility = GONE
        mCallBack?.closeMore()
    }

    /**
     * Resets all picture-input state: the strip, the input mode, the upload flag, the default
     * capture text and both lists. It then brings the entry row back.
     */
    fun hidePicSelect() {
        picSelect.clear()
        picSelect.visibility = GONE
        inputView.intoPicInputModel(false)
        isUploadPicInput = false
        capturePicDefText = null
        imageUrlList.clear()
        selectImageList.clear()
        selectMorePic.visibility = GONE
        entranceListLayout.visibility = VISIBLE
    }

    fun removePicItem(position: Int) {
        picSelect.removeItem(position)
    }

    fun uploadPicEnd(position: Int) {
        picSelect.unloadEnd(position)
    }

    /**
     * While a response can be paused, the pause button takes the place of changeModelButton; only
     * one of the two is ever visible.
     */
    fun setPauseRespondStatus(pause: Boolean) {
        if (pause) {
            inputView.changeModelButton.visibility = GONE
            inputView.pauseButton.visibility = VISIBLE
        } else {
            inputView.changeModelButton.visibility = VISIBLE
            inputView.pauseButton.visibility = GONE
        }
    }

    @SuppressLint("CallExpressionDetector")
    internal class ScreenShotItem(context: Context) : LinearLayout(context) {
        private val titleT by lazy {
            CCTextView(context).apply {
                background = CCDefultBackground(context).setRadius(34f)
                this.setDmTextSize(15f)
                setPadding(getDp2(12), getDp2(12), getDp2(12), getDp2(12))
                gravity = Gravity.CENTER_VERTICAL
                text = "AI智能解析"
                setTextColor(getColor(UiR.color.c_a_main))
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            }
        }
        private val image by lazy {
            View(context).apply {
                layoutParams =
                    LayoutParams(
                        getDp(108),
                        getDp(108)
                    ).apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                        bottomMargin = getDp2(12)
                    }
                background = CCDefultBackground(context).apply {
                    setRadius(getDp(6f))
                }
            }
        }

        init {
            background = CCDefultBackground(context).apply {
                setBgColor(Color.WHITE)
                setBordeColor(getColor(R.color.brand_stroke7))
                setBorderWidth(getDp(1))
                setRadius(getDp(8f))
            }
            orientation = VERTICAL
            addView(titleT)
            addView(image)
        }

        /**
         * Loads the URI into the plain image view, resized to 108 by 108 with 6 rounded on every
         * corner and center-cropped.
         */
        fun setImage(uri: Uri) {
            ImageLoaderHolder.loader.with(context).load(uri)
                .resize(getDp(108), getDp(108))
                .setLeftTopCorner(getDp(6f))
                .setRightTopCorner(getDp(6f))
                .setLeftBottomCorner(getDp(6f))
                .setRightBottomCorner(getDp(6f))
                .setScaleType(ImageView.ScaleType.CENTER_CROP).into(image)
        }

        companion object {
            const val DEFAULT_FLAG = 0
        }

    }

    /**
     * Stores the URI so the card's click can send it, and raises the whole bar to getDp(224).
     * Closing the more panel restores WRAP_CONTENT.
     */
    fun showScreenShot(uri: Uri) {
        Logger2.i(TAG, "showScreenShot = $uri")
        screenshotItem.visibility = VISIBLE
        screenshotItem.setImage(uri)
        screenShotUri = uri
        layoutParams = layoutParams.apply {
            height = getDp(224)
        }
    }

    /**
     * The other views are made INVISIBLE rather than GONE so they keep their size;
     * voiceInputLayout's constraints are anchored to inputView's bottom. Any chat response in
     * progress is aborted before recognition starts.
     */
    override fun onVoiceInputStart() {
        Logger2.i(TAG, "InputCallback onVoiceInputStart")
        fromCancel = false
        voiceInputEnd = false
        voiceInputLayout.show()
        entranceListLayout.visibility = View.INVISIBLE
        inputView.visibility = View.INVISIBLE
        if (inputView.isPicInputMode) {
            picSelect.visibility = View.INVISIBLE
        }
        setBackgroundResource(R.drawable.bg_voice_input)
        layoutParams = layoutParams.apply {
            height = getDp2(180)
        }
        startTime = getCurrentTime()
        chatControler.abort()
        chatControler.asr.start({
            Logger2.i(TAG, "InputCallback onVoiceInputStart onError")
            ToastUtils.showLong("网络异常")
        }) {
            // The handler reads the result as text, id and a flag. Non-empty text with the flag
            // set is sent as voice input. Empty text with the flag set cancels the id, and if 2000
            // ms or less have passed since start, a "too short" toast appears; for example, 1500
            // ms gives the toast and 2500 ms does not. While fromCancel is true nothing is sent.
            Logger2.i(TAG, "InputCallback onVoiceInput result = $it, fromCancel = $fromCancel")
            // Recorded even after a cancel, so onVoiceCancel always targets the most recent
            // recognition id.
            currentId = it.second
            if (!fromCancel){
                if (it.first.isNotEmpty()){
                    if (it.third) {
                        mCallBack?.onTextInput(it.first,true)
                    }
                }else{
                    if (it.third){
                        chatControler.cancel(currentId)
                        if (getCurrentTime() - startTime <= 2000) {
                            toastCenter(context,"说话时间太短,没有听清哦~")
                        }
                    }
                }
            }
        }
    }

    /**
     * Voice session state shared by the start, end and cancel callbacks and by the recognition
     * handler.
     */
    private var currentId: String = ""
    private var startTime : Long = 0
    private var fromCancel = false
    private var voiceInputEnd = false

    /**
     * Reverses onVoiceInputStart and stops recognition. Setting background to null also removes a
     * background colour set by the keyboard listener.
     */
    override fun onVoiceInputEnd() {
        Logger2.i(TAG, "InputCallback onVoiceInputEnd")
        voiceInputEnd = true
        voiceInputLayout.hide()
        entranceListLayout.visibility = View.VISIBLE
        inputView.visibility = View.VISIBLE
        if (inputView.isPicInputMode) {
            picSelect.visibility = View.VISIBLE
        }
        background  = null
        layoutParams = layoutParams.apply {
            height = LayoutParams.WRAP_CONTENT
        }
        chatControler.asr.stop()
    }


    /**
     * Leaves the cancel state only if it is active and then restores the normal voice background.
     * Returns true only when the state actually changed.
     */
    override fun onVoiceCancelReset(): Boolean {
        if (fromCancel){
            fromCancel = false
            voiceInputLayout.resetVoice()
            setBackgroundResource(R.drawable.bg_voice_input)
            return true
        }
        return false
    }

    /**
     * Only the first call in a cancel state cancels currentId and shows the cancel background;
     * later calls return false until onVoiceCancelReset runs.
     */
    override fun onVoiceCancel(): Boolean {
        if (!fromCancel){
            fromCancel = true
            chatControler.cancel(currentId)
            voiceInputLayout.cancelVoice()
            setBackgroundResource(R.drawable.bg_voice_input_cancel)
            return true
        }
        return false
    }

    /**
     * The send button is visible only when defSend is true. The style, defSend and voiceTip are
     * also passed on to inputView.
     */
    fun setSendIconStatus(defSend: Boolean,voiceTip:String?= null) {
        inputView.setDarkStyle(isLightStyle,defSend,voiceTip)
        inputView.sendButton.visibility = if (defSend) VISIBLE else GONE
    }

    /**
     * isLightStyle must be stored before setSendIconStatus runs, because that method reads it.
     */
    fun setSimpleStyle(isLight: Boolean, defSend: Boolean = true, voiceTip:String?= null) {
        this.isLightStyle = isLight
        voiceInputLayout.setDarkStyle(isLight)
        setSendIconStatus(defSend,voiceTip)
    }

    /**
     * Show path: a coroutine returns early unless the user is logged in and the preference is
     * still true. It adds the hint once (the parent check prevents adding it twice), shows it,
     * stores false and starts the auto-hide job. Hide path: acts only when a hide job exists,
     * cancelling it and hiding the hint.
     */
    fun setThinkTip(show:Boolean = true) {
        if (show) {
            launch {
                if (!AgentUseApi.isLogin()) {
                    return@launch
                }
                if (!ISharedPersistence.getDefault().getBoolean(KEY_INPUT_THINK_TIP, true)) {
                    return@launch
                }
                if (thinkTip.parent == null) {
                    addView(
                        thinkTip, LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT
                        ).apply {
                            leftToLeft = inputView.id
                            bottomToBottom = inputView.id
                            leftMargin = getDp2(9)
                            bottomMargin = getDp2(39)
                        })
                }
                thinkTip.visibility = VISIBLE
                ISharedPersistence.getDefault().putBoolean(KEY_INPUT_THINK_TIP, false)
                thinkTipJob = launch { hideThinkTipAfterDelay() }
            }
        } else {
            thinkTipJob?.let {
                it.cancel()
                thinkTip.visibility = GONE
            }
        }

    }


    private var thinkTipJob: Job? = null
    /**
     * Hint drawn as two images: a 68 by 26 image and, below it, a 12 by 6 image offset 15 from its
     * left edge.
     */
    internal class ThinkTipLayout(context: Context) : ConstraintLayout(context){

        private val image1 :ImageView by lazy {
            ImageView(context).apply {
                id = View.generateViewId()
                setImageResource(R.drawable.ic_think_tip1)
            }
        }
        private val image2 :ImageView by lazy {
            ImageView(context).apply {
                id = View.generateViewId()
                setImageResource(R.drawable.ic_think_tip2)
            }
        }

        init {
            addView(image1 , LayoutParams(getDp2(68) , getDp2(26)))
            addView(image2 , LayoutParams(getDp2(12) , getDp2(6)).apply {
                topToBottom = image1.id
                leftToLeft = image1.id
                leftMargin = getDp2(15)
            })
        }

    }

    /**
     * Copies the given items into the shared adapter list and redraws it; the list passed in is
     * not kept.
     */
    fun setEntranceItems(list: List<EntranceItemData>) {
        entranceItemDatas.clear()
        entranceItemDatas.addAll(list)
        entranceListLayout.recyclerAdapter.refreshUI(entranceItemDatas)
    }

    private var clickJob : Job ?= null
    private var isUploadPicInput= false

    /**
     * Set by callers and cleared by hidePicSelect.
     */
    fun setUploadPicInput(b: Boolean) {
        this.isUploadPicInput = b
    }

    override fun onAlbumClick() {
        mCallBack?.openAlbum()
    }

    /**
     * The first argument is always null here; sysCamera is passed through unchanged.
     */
    override fun onCameraClick(sysCamera: Boolean) {
        mCallBack?.openCamera(null, sysCamera)
    }

    override fun onFileClick() {
        mCallBack?.openFile()
    }

    /**
     * Of its methods, only onOpenMore has an effect: it shows selectMorePic. onItemDelete always
     * returns false, and the play-item getters return null.
     */
    class InputLayoutPicCallback(private val inputLayout: InputLayout) : PicSelectCallback {
        override fun getEndPlayItem(): View? {
            return null
        }

        override fun getEndPlayUrl(): String? {
            return null
        }

        override fun onOpenMore() {
            inputLayout.selectMorePic.visibility = View.VISIBLE
        }

        override fun onItemClick(item: PicData) {
        }

        override fun onItemDelete(item: PicData): Boolean {
            return false
        }

        override fun onPlayEnd() {

        }
    }

    /**
     * Replaces the reference instead of copying, so this view and the caller share one list.
     */
    fun setImageUrlList(imageUrlList: MutableList<Media>) {
        this.imageUrlList = imageUrlList
    }

    fun getImageUrlList(): MutableList<Media> {
        return imageUrlList
    }

    fun setSelectImageList(selectImageList: MutableList<PicData>) {
        this.selectImageList = selectImageList
    }

    fun getSelectImageList(): MutableList<PicData> {
        return selectImageList
    }

    fun getDeleteImageClick(): ((Int) -> Boolean)? {
        return deleteImageClick
    }

    @JvmName("readCapturePicDefText")
    fun getCapturePicDefText(): String? {
        return capturePicDefText
    }

    fun setDeleteImageClick(function: ((Int) -> Boolean)?) {
        deleteImageClick = function
    }

    /**
     * The entry row becomes INVISIBLE rather than GONE, so it keeps its height and the bar does
     * not shrink while the remove button is showing.
     */
    fun setRemoveLayoutVisibility(show : Boolean){
        if (show){
            removeText.visibility = VISIBLE
            entranceListLayout.visibility = INVISIBLE
        }else{
            removeText.visibility = GONE
            entranceListLayout.visibility = VISIBLE
        }
    }

    fun getEntranceClick(): ((EntranceItemData) -> Boolean)? {
        return entranceClick
    }

    fun isUploadPicInput(): Boolean {
        return isUploadPicInput
    }

    /**
     * Sets the strip height to getDp2(105) when the first item is a picture and getDp2(91)
     * otherwise. An empty list keeps the previous height.
     */
    fun showPicSelect(firstData :List<PicData>) {
        picSelect.visibility = VISIBLE
        picSelect.setData(firstData)
        inputView.intoPicInputModel(true)
        entranceListLayout.visibility = View.INVISIBLE
        if (!firstData.isNullOrEmpty()){
            picSelect.layoutParams = picSelect.layoutParams.apply {
                height = getDp2(if (firstData[0].isPic) 105 else 91)
            }
        }
    }

    /**
     * Clears the list first, so calling this again does not duplicate entries. It then adds the AI
     * script entry if showAiVideo is true, followed by nine fixed entries in display order, giving
     * 9 or 10 chips. The search-by-image entry has no defIntention because its own click branch
     * opens a dialog instead.
     */
    suspend fun initEntranceData(){
        entranceItemDatas.clear()
        val entranceItemData0 = EntranceItemData().apply {
            this.type = TYPE_CORRECT_HOMEWORK
            this.title = "作业批改"
            this.defIntention = "帮我批改下这道题"
            this.iconResId = R.drawable.ic_homework_correct
        }

        val entranceItemData01 = EntranceItemData().apply {
            this.type = TYPE_TV_MSG_AUDIO
            this.title = "语音留言"
            this.defIntention = "音频留言到我的设备"
            this.iconResId = R.drawable.ic_audio_msg
        }

        val entranceItemData3 = EntranceItemData().apply {
            this.type = TYPE_TV_MSG_VIDEO
            this.title = "视频留言"
            this.defIntention = "视频留言到我的设备"
            this.iconResId = R.drawable.ic_video_msg
        }

        val entranceItemData35 = EntranceItemData().apply {
            this.type = TYPE_TV_DEVICE_CONTROL
            this.title = "设备控制"
            this.defIntention = "视频留言到我的设备"
            this.iconResId = R.drawable.ic_device_control
        }

        val entranceItemData4 = EntranceItemData().apply {
            this.type = TYPE_TV_SCREENSHOT
            this.title = "电视截屏"
            this.defIntention = "视频留言到我的设备"
            this.iconResId = R.drawable.ic_tv_screent_shot
        }
        val entranceItemData5 = EntranceItemData().apply {
            this.type = TYPE_TV_APK
            this.title = "推送应用"
            this.defIntention = "视频留言到我的设备"
            this.iconResId = R.drawable.ic_install_app
        }


        val entranceItemData6 = EntranceItemData().apply {
            this.type = TYPE_SEARCH_MOVIE_BY_IMG
            this.title = "搜图投屏"
            this.iconResId = R.drawable.ic_mirror_pic
        }

        val entranceItemData7 = EntranceItemData().apply {
            this.type = TYPE_FREE_WATCH
            this.title = "随心看"
            this.iconResId = R.drawable.ic_free_watch
            this.defIntention = "推荐年度最值得看的影视作品"
        }

        val entranceItemData8 = EntranceItemData().apply {
            this.type = TYPE_FREE_LISTENER
            this.title = "随心听"
            this.iconResId = R.drawable.ic_free_listener
            this.defIntention = "推荐几首比较适合的歌曲"
        }
        val entranceItemData9 = EntranceItemData().apply {
            this.type = TYPE_AI_VIDEO
            this.title = "AI剧本"
            this.defIntention = "视频留言到我的设备"
            this.iconResId = R.drawable.ic_ai_script
        }
        if (showAiVideo()){
            entranceItemDatas.add(entranceItemData9)
        }
        entranceItemDatas.addAll(arrayOf(
            entranceItemData0,
            entranceItemData01,
            entranceItemData3,
            entranceItemData35,
            entranceItemData4,
            entranceItemData5,
            entranceItemData6,
            entranceItemData7,
            entranceItemData8))

        entranceListLayout.recyclerAdapter.refreshUI(entranceItemDatas)
    }
}

/*
 * Builds a chat input bar in code. Its one EditText is a press-to-talk surface in voice mode and a
 * normal text field in keyboard mode. Beside it sit a deep-thinking toggle, shown either as an
 * icon or as a labelled button, and a right-hand row of more, call, mode-switch, send and pause
 * buttons. The child views are created lazily and placed by the init block, and their listeners
 * route clicks, editor actions and touches to the two callback interfaces the host sets. Shared
 * flags (keyboard mode, picture input, simple style, dark theme) are read at call time by
 * changeInputMode, resetKeyboardMode, the text watcher and the style setters, so setDarkStyle
 * should run before mode switches that depend on isDarkTheme and isSimpleStyle.
 */
package com.selsarix.agent.butler.input

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.room.util.a_2
import com.blankj.utilcode.util.PermissionUtils
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.util.ColorUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.ResultRouter
import com.selsarix.agent.butler.dialog.PermissionDescDialog
import com.selsarix.agent.protocol.DeepThinkingManager
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.R.color
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.hjq.permissions.XXPermissions
import app.player.log.Logger2
import app.ui.util.setDmTextSize
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 输入模块UI
 */
class ChatInputLayout(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    companion object {
        const val TAG = "ChatInputLayout"
    }

    /**
     * Receives press-to-talk events from onInputTouch; while it is null, touches in voice mode are
     * still consumed but nothing is reported.
     */
    private var voiceCallback: VoiceInputLayoutCallback? = null
    /**
     * Receives send, mode-switch and button actions. When it is null, every `onTextInput(...) ==
     * true` check here is false, so sent text is never cleared.
     */
    internal var layoutCallback: ChatInputLayoutCallback? = null

    /**
     * False means voice mode, which matches how inputButton is first built (bold centred hint,
     * hidden cursor); changeInputMode flips it.
     */
    private var isKeyboardMode = false
    private var isCallMode = false
    /**
     * Read through isPicInputMode() by the text watcher: while true, an empty text no longer hides
     * the send button and a non-empty text no longer hides the mode switch.
     */
    var isPicInputMode = false // 是否图片输入模式
    /**
     * Picks the white-tinted icons and the c_a colour set in changeInputMode and
     * resetKeyboardMode; only setDarkStyle writes it.
     */
    internal var isDarkTheme = false //是否深色主题
    /**
     * Set only by setDarkStyle; when true, mode switches leave the think icon and button alone,
     * and the text watcher only toggles sendButton.
     */
    internal var isSimpleStyle = false // 是否简单版样式
    internal var isDefSend = false  // 按钮是否默认显示，否则随输入文本变化而显示/隐藏

    // 录音开始点
    private var startY = 0f

    // 语音模式下的提示语
    private var curVoiceTip = "按住说话"

    // 震动
    private var vibrator: Vibrator? = null

    // 是否完成授权
    private var isGranted = false

    /******************************输入类型：语音/键盘******************************/
    // 切换输入模式
    @SuppressLint("ClickableViewAccessibility")
    private fun changeInputMode() {
        // Each call flips the mode rather than setting it; intoPicInputModel forces false first so
        // its call always lands in keyboard mode. Leaving keyboard mode hides the IME, clears the
        // typed text and restores the bold voice tip as the hint.
        isKeyboardMode = !isKeyboardMode
        if (!isKeyboardMode) {
            hideKeyboard()
            inputButton.text.clear()
            inputButton.hint = SpannableString(curVoiceTip).apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            inputButton.gravity = Gravity.CENTER
            inputButton.setHintTextColor(getColor(if (isDarkTheme) color.c_a_text1 else color.c_b_text1))
            // In voice mode the field is a press-to-talk area, not a typing target, so no cursor
            // is drawn.
            inputButton.isCursorVisible = false //光标不可见
            if (isDarkTheme) {
                changeModelButton.setImageDrawable(
                    ColorUtil.getWhiteDrawable(
                        context, R.drawable.ic_keyboard
                    )
                )
            } else {
                changeModelButton.setImageResource(R.drawable.ic_keyboard)
            }
            // The think toggle changes form with the mode: the compact icon in voice mode, the
            // labelled ThinkButton in keyboard mode; simple style keeps both as setDarkStyle left
            // them.
            if (!isSimpleStyle) {
                thinkIcon.visibility = VISIBLE
                thinkBtn.visibility = GONE
            }
        } else {
            inputButton.hint = "发消息..."
            inputButton.setHintTextColor(getColor(if (isDarkTheme) color.c_a_text6 else color.c_up_focus_text6))
            inputButton.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            inputButton.isCursorVisible = true
            showKeyboard()
            if (isDarkTheme) {
                changeModelButton.setImageDrawable(
                    ColorUtil.getWhiteDrawable(
                        context, R.drawable.ic_voice
                    )
                )
            } else {
                changeModelButton.setImageResource(R.drawable.ic_voice)
            }
            // Re-registered on every switch into keyboard mode, so a tap on the field reopens the
            // keyboard. In voice mode onInputTouch consumes the touch, so this click listener
            // never fires there.
            inputButton.setOnClickListener { onInputClick(it) }
            if (!isSimpleStyle) {
                thinkIcon.visibility = GONE
                thinkBtn.visibility = VISIBLE
            }
        }
        // The host is notified only after all views have been restyled for the new mode.
        layoutCallback?.changeInputMode()
    }

    @SuppressLint("ServiceCast")
    private fun showKeyboard() {
        // The soft keyboard attaches to the focused view, so focus is taken before showSoftInput
        // is asked.
        inputButton.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            inputButton, InputMethodManager.SHOW_FORCED
        )
    }

    /**
     * Shows the expand icon once the text reaches three or more lines: two lines keeps it GONE,
     * three makes it VISIBLE. Before the first layout pass the EditText has no Layout, so reading
     * lineCount throws and runCatching only logs.
     */
    internal fun checkTextInputMoreIconShow() {
        runCatching {
            val lineCount = inputButton.layout.lineCount
            iconShowMoreInputText.visibility = if (lineCount >= 3) VISIBLE else GONE
        }.onFailure {
            Logger2.i(TAG, "checkTextInputMoreIconShow")
        }
    }

    /**
     * Short haptic tick used at press-to-talk start, release and at each accepted cancel or
     * cancel-reset.
     */
    private fun vibrate() {
        runCatching {
            // The system service is looked up once and cached in the field for later calls.
            if (vibrator == null) {
                vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            }
            vibrator?.apply {
                // Devices without a vibrator are skipped without any call.
                if (hasVibrator()) {
                    // API 26 and above use the effect from VibrationHelper.oneShotVibration; older
                    // versions use the duration overload with 50 ms.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val oneShot = VibrationHelper.oneShotVibration()
                        vibrator?.vibrate(oneShot)
                    } else {
                        vibrator?.vibrate(50)
                    }
                }
            }
        }.onFailure { e ->
            ResultRouter.logError("vibrate onFailure = ", TAG, e)
        }
    }

    // 光标样式，低版本通过反射设置
    @SuppressLint("BlockedPrivateApi")
    private fun EditText.setCursorDrawable(drawable: Drawable) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                textCursorDrawable = drawable
            } else {
                val cursorResField = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                cursorResField.isAccessible = true
                cursorResField.set(this, 0)
                val cursorDrawableField = TextView::class.java.getDeclaredField("mCursorDrawable")
                cursorDrawableField.isAccessible = true
                cursorDrawableField.set(this, drawable)
                val editorField = TextView::class.java.getDeclaredField("mEditor")
                editorField.isAccessible = true
                val editor = editorField.get(this)!!
                val drawableForCursorField = editor.javaClass.getDeclaredField("mDrawableForCursor")
                drawableForCursorField.isAccessible = true
                drawableForCursorField.set(editor, drawable)
            }
        } catch (e: Throwable) {
            a_2.n("setCursorDrawable Exception ", e.message, TAG)
        }
    }

    //键盘模式下，根据输入法是否显示重置输入框与按钮状态
    fun resetKeyboardMode(imeShow: Boolean) {
        // Takes the current IME visibility and reapplies the keyboard-mode look without toggling
        // the mode or requesting the keyboard; in voice mode it does nothing. With imeShow false,
        // thinkIcon becomes VISIBLE and thinkBtn GONE; with true it is the reverse.
        if (isKeyboardMode) {
            inputButton.hint = "发消息..."
            inputButton.setHintTextColor(getColor(if (isDarkTheme) color.c_a_text6 else color.c_up_focus_text6))
            inputButton.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            inputButton.isCursorVisible = true
            if (isDarkTheme) {
                changeModelButton.setImageDrawable(
                    ColorUtil.getWhiteDrawable(
                        context, R.drawable.ic_voice
                    )
                )
            } else {
                changeModelButton.setImageResource(R.drawable.ic_voice)
            }
            // Re-attached here as well, so a tap reopens the keyboard after it has been dismissed.
            inputButton.setOnClickListener { onInputClick(it) }
            if (!isSimpleStyle) {
                thinkIcon.visibility = if (imeShow) GONE else VISIBLE
                thinkBtn.visibility = if (imeShow) VISIBLE else GONE
            }
        }
    }

    private fun onInputTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Returning false in keyboard mode hands the event back to the EditText for normal focus,
        // cursor and click handling. In voice mode handled events return true, so the field never
        // takes focus or opens the IME.
        if (isKeyboardMode) {
            return false
        }
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {   // 按下时开始录音
                // Without microphone permission, the press only starts the permission flow and
                // recording does not begin; the user must press again after granting.
                if (!PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
                    launch {
                        // The cast requires the view to sit in a FragmentActivity, which is also
                        // passed to the explanation dialog and to XXPermissions.
                        val activity = context as FragmentActivity
                        // The continuation is handed to ResultRouter.requestPermission, which
                        // resumes it with the grant result; the coroutine waits here while the
                        // explanation dialog is up.
                        val granted = suspendCancellableCoroutine<Boolean> { continuation ->
                            ResultRouter.requestPermission(
                                continuation,
                                PermissionDescDialog.show(
                                    activity,
                                    "麦克风权限说明",
                                    "请允许使用麦克风权限，以便录制语音"
                                ),
                                "请允许使用麦克风权限，以便录制语音",
                                XXPermissions.with(activity).permission(
                                    arrayOf(
                                        Manifest.permission.RECORD_AUDIO
                                    )
                                )
                            )
                        }
                        // isGranted gates the MOVE and UP branches, so they report nothing until
                        // permission has been granted.
                        if (granted) {
                            isGranted = true
                        }
                    }
                } else {
                    // startY is in the view's own coordinates, so later MOVE positions in the same
                    // coordinates can be compared against it.
                    isGranted = true
                    startY = motionEvent.y
                    vibrate()
                    voiceCallback?.onVoiceInputStart()
                    Logger2.i(TAG, "onVoiceInputStart")
                }
            }

            MotionEvent.ACTION_MOVE -> {// 上滑取消
                if (!isGranted) {
                    return true
                }
                // The slide-up distance is startY minus the current y, since y shrinks upward.
                // Pressed at 400 and now at 250 gives 150 px, which cancels if it exceeds what
                // getDp returns for 50; moving back below that line calls onVoiceCancelReset. Both
                // run on every move event, so each callback's Boolean result decides whether that
                // move vibrates.
                if (startY - motionEvent.y > getDp(50)) {
                    if (voiceCallback?.onVoiceCancel() == true) {
                        vibrate()
                    }
                } else {
                    if (voiceCallback?.onVoiceCancelReset() == true) {
                        vibrate()
                    }
                }
            }

            // CANCEL is handled like a release, so recording still ends when a parent takes over
            // the gesture.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {//松手时结束录音
                if (!isGranted) {
                    return true
                }
                vibrate()
                voiceCallback?.onVoiceInputEnd()
                Logger2.i(TAG, "onVoiceInputEnd")
            }

            else -> return false
        }
        // Consumed events return true so the EditText's own touch handling does not run.
        return true
    }

    // 清空文本数据
    fun clearInputText() {
        // Clearing fires the TextWatcher, which restores the empty-text button visibility.
        inputButton.text?.clear()
    }

    // 隐藏键盘
    fun hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            inputButton.windowToken, 0
        )
    }

    fun deepThinkClick() {
        // Switches the shared DeepThinkingManager state, then refreshes both think views from
        // isDeepThinking so they agree whichever one is showing.
        launch {
            DeepThinkingManager.switch()
            thinkIcon.setImageResource(
                if (DeepThinkingManager.isDeepThinking()) {
                    R.drawable.ic_think_select
                } else {
                    R.drawable.ic_think_unselect
                }
            )
            thinkBtn.setSelect(DeepThinkingManager.isDeepThinking())
        }
    }

    /**
     * Compact toggle at the left edge, used in voice mode; its first image follows the
     * DeepThinkingManager state at creation, which happens in init.
     */
    private val thinkIcon: ImageView by lazy {
        ImageView(context).apply {
            id = View.generateViewId()
            setImageResource(
                if (DeepThinkingManager.isDeepThinking()) {
                    R.drawable.ic_think_select
                } else {
                    R.drawable.ic_think_unselect
                }
            )
            setOnClickListener { deepThinkClick() }
        }
    }

    /**
     * Labelled toggle used in keyboard mode while the IME is up; it starts GONE because the bar
     * starts in voice mode.
     */
    private val thinkBtn: ThinkButton by lazy {
        ThinkButton(context, DeepThinkingManager.isDeepThinking()).apply {
            id = View.generateViewId()
            visibility = GONE
            setOnClickListener { deepThinkClick() }
        }
    }

    /**
     * Pill-shaped button holding an icon and the 深度思考 label. isSelect only sets the look at
     * construction; later changes go through setSelect.
     */
    class ThinkButton(context: Context, isSelect: Boolean) : LinearLayout(context) {
        /**
         * Both lazy holders are forced in init, so the children exist once the constructor
         * returns.
         */
        val iconLazy = lazy {
            ImageView(context).apply {
                setImageResource(
                    if (isSelect) {
                        R.drawable.ic_think_select
                    } else {
                        R.drawable.ic_think_unselect
                    }
                )
            }
        }
        val textLazy = lazy {
            CCTextView(context).apply {
                text = "深度思考"
                textSize = 14f
                setTextColor(if (isSelect) "#4A59FF".getColor() else getColor(color.c_b_text3))
            }
        }

        init {
            background = CCDefultBackground(context).apply {
                setBgColor((if (isSelect) "#0D4A59FF" else "#0D3F4580").getColor())
                setBorderWidth(getDp2(1))
                setBordeColor((if (isSelect) "#4D4A59FF" else "#333F4580").getColor())
                setRadius(getDp2(8).toFloat())
            }
            orientation = LinearLayout.HORIZONTAL
            addView(iconLazy.value, LayoutParams(getDp2(20), getDp2(20)).apply {
                leftMargin = getDp2(4)
                gravity = Gravity.CENTER_VERTICAL
            })
            addView(textLazy.value, LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
                leftMargin = getDp2(4)
            })
        }

        /**
         * Repaints the icon and the text colour and builds a fresh background each time, using the
         * same colours init picks for each state.
         */
        fun setSelect(select: Boolean) {
            if (select) {
                iconLazy.value.setImageResource(R.drawable.ic_think_select)
                textLazy.value.setTextColor("#4A59FF".getColor())

                background = CCDefultBackground(context).apply {
                    setBgColor("#0D4A59FF".getColor())
                    setBorderWidth(getDp2(1))
                    setBordeColor("#4D4A59FF".getColor())
                    setRadius(getDp2(8).toFloat())
                }
            } else {
                iconLazy.value.setImageResource(R.drawable.ic_think_unselect)
                textLazy.value.setTextColor(getColor(color.c_b_text3))

                background = CCDefultBackground(context).apply {
                    setBgColor("#0D3F4580".getColor())
                    setBorderWidth(getDp2(1))
                    setBordeColor("#333F4580".getColor())
                    setRadius(getDp2(8).toFloat())
                }
            }
        }
    }

    /**
     * The single text view serves both modes: in voice mode its touch listener turns it into the
     * press-to-talk area, and in keyboard mode it is a normal multi-line field.
     */
    private val inputButton: EditText by lazy {
        EditText(context).apply {
            id = View.generateViewId()
            background = null
            hint = SpannableString(curVoiceTip).apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            gravity = Gravity.CENTER

            isCursorVisible = false //光标不可见
            // IME_ACTION_DONE makes the keyboard's action key trigger the editor listener below,
            // which sends the text.
            imeOptions = EditorInfo.IME_ACTION_DONE
            setTextColor(getColor(color.c_up_focus_text1))
            setHintTextColor(getColor(color.c_b_text1))
            this.setDmTextSize(15f)

            // Grows to at most 7 lines and scrolls past that; from 3 lines
            // checkTextInputMoreIconShow offers the full editor.
            maxLines = 7
            isVerticalScrollBarEnabled = true
            isClickable = true
            isFocusable = true

            // 设置编辑器动作监听
            setOnEditorActionListener { _, _, event ->
                if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                    // event is null for IME action keys and non-null for a hardware Enter, which
                    // arrives as DOWN and then UP; accepting only null or DOWN sends once per
                    // press.
                    val inputText = text.toString()
                    a_2.q("inputButton text: ", inputText, TAG)
                    //发送文字
                    if (layoutCallback?.onTextInput(inputText) == true) {
                        // The field is cleared and the keyboard hidden only when the callback
                        // returns true, so rejected text stays in place.
                        hideKeyboard()
                        clearInputText()
                    }
                }
                // The action is always reported as handled, so no default DONE handling runs after
                // the send.
                return@setOnEditorActionListener true
            }

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // isEmpty drives the buttons. In the full style with picture mode off, typing
                    // "a" shows send and hides the mode switch, and deleting it reverses both. In
                    // picture mode neither button is hidden by this watcher.
                    val isEmpty = s == null || s.isEmpty()
                    // Simple style uses INVISIBLE rather than GONE, so the button keeps its space;
                    // when isDefSend is true the watcher leaves the button as it is.
                    if (isSimpleStyle) {
                        if (!isDefSend) { //按钮非一直显示样式
                            if (isEmpty) {
                                sendButton.visibility = INVISIBLE //隐藏按钮
                            } else {
                                sendButton.visibility = VISIBLE //显示按钮
                            }
                        }
                    } else {
                        if (!isEmpty) {
                            sendButton.visibility = VISIBLE
                            if (!isPicInputMode()) {
                                changeModelButton.visibility = GONE
                            }
                        } else {
                            if (!isPicInputMode()) {
                                sendButton.visibility = GONE
                            }
                            changeModelButton.visibility = VISIBLE
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    // Re-checks the line count on every edit, so the expand icon follows the text
                    // length.
                    checkTextInputMoreIconShow()
                }
            })

            // Every touch goes to onInputTouch first, which decides whether the EditText sees it.
            setOnTouchListener { view, motionEvent ->
                onInputTouch(view, motionEvent)
            }
        }
    }

    /**
     * Starts with the keyboard icon because the bar starts in voice mode; each click flips the
     * mode through changeInputMode.
     */
    val changeModelButton: ImageView by lazy {
        ImageView(context).apply {
            id = View.generateViewId()
            setImageResource(R.drawable.ic_keyboard)
            setOnClickListener { onChangeModelClick(it) }
        }
    }

    // 打电话
    private val callButton: ImageView by lazy {
        // Added to rightContainer with the params built here, including a 12 dp left margin; a
        // click enters call mode through the callback with mute set to false.
        ImageView(context).apply {
            layoutParams =
                LayoutParams(getDp(24), getDp(24)).apply {
                    leftMargin = getDp(12)
                }
            setImageResource(R.drawable.ic_call)
            isClickable = true
            isFocusable = true
            setOnClickListener {
                Logger2.i(TAG, "callButton click")
                launch {
                    layoutCallback?.intoCallMode(false)
                }
            }
        }
    }

    val moreBtn: ImageView by lazy {
        ImageView(context).apply {
            id = View.generateViewId()
            setImageResource(R.drawable.ic_more)
            // Hides the IME before asking the host to open the more panel.
            setOnClickListener {
                hideKeyboard()
                layoutCallback?.openMore()
            }
        }
    }

    /**
     * The parameter is used as a drawable resource for the more button's image.
     */
    fun setMoreButtonId(id: Int) {
        moreBtn.setImageResource(id)
    }

    /**
     * Hidden until the text watcher or intoPicInputModel shows it. A click sends the current text,
     * read through inputTex at click time, and clears the field and hides the keyboard only when
     * onTextInput returns true.
     */
    val sendButton: ImageView by lazy {
        ImageView(context).apply {
            id = View.generateViewId()
            setImageResource(R.drawable.ic_send)
            isClickable = true
            isFocusable = true
            visibility = GONE
            setOnClickListener {
                launch {
                    a_2.n("sendButton inputButton.text = ", inputTex, TAG)
                    if (layoutCallback?.onTextInput(inputTex) == true) {
                        clearInputText()
                        hideKeyboard()
                    }
                }
            }
        }
    }

    /**
     * Starts GONE; a click asks the host to stop the current response through onPauseRespond.
     */
    val pauseButton: ImageView by lazy {
        ImageView(context).apply {
            id = View.generateViewId()
            setImageResource(R.drawable.ic_respond_pause)
            isClickable = true
            isFocusable = true
            visibility = GONE
            setOnClickListener {
                launch {
                    layoutCallback?.onPauseRespond()
                }
            }
        }
    }

    //展示输入更多入口Icon
    private val iconShowMoreInputText: ImageView by lazy {
        // Appears from three lines of text. A click opens TextMoreInputDialog with the current
        // text and theme and waits for a Pair: first is the edited text, written back with the
        // cursor at its end. If second is true the text is sent at once, otherwise the field just
        // takes focus again.
        ImageView(context).apply {
            id = View.generateViewId()
            setImageResource(R.drawable.ic_more_text_input)
            visibility = GONE
            isClickable = true
            isFocusable = true
            setOnClickListener {
                launch {
                    val textAndSendType = TextMoreInputDialog.show(
                        context as FragmentActivity,
                        inputButton.text.toString(),
                        isDarkTheme
                    )
                    inputButton.setText(textAndSendType.first)
                    inputButton.setSelection(inputButton.text.length)
                    if (textAndSendType.second) {
                        if (layoutCallback?.onTextInput(textAndSendType.first) == true) {
                            hideKeyboard()
                            clearInputText()
                        }
                    } else {
                        inputButton.requestFocus()
                    }
                }
            }
        }
    }

    /**
     * Lays out the children with ConstraintLayout rules. Reading each lazy view here creates it
     * and its generated id, so ids such as inputButton.id can be used in another view's
     * constraints before that view is added.
     */
    init {//设置背景、Padding

        background = CCDefultBackground(context).apply {
            setBgColor(getColor(color.c_a_text3))
            setBorderWidth(getDp2(1))
            setBordeColor(getColor(color.c_a_text1))
            setRadius(getDp(16f))
        }

        setPadding(getDp2(12), 0, getDp2(12), 0)

        //think 图标
        addView(thinkIcon, LayoutParams(getDp2(24), getDp2(24)).apply {
            rightMargin = getDp2(10)
            leftToLeft = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            topMargin = getDp2(12)
            bottomMargin = getDp2(12)
        })

        addView(thinkBtn, LayoutParams(getDp2(64), getDp2(26)).apply {
            leftToLeft = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            bottomMargin = getDp2(12)
            // thinkBtn sits below the input, and the input's bottom is tied to thinkBtn's top, so
            // the two stack vertically on the left side.
            topToBottom = inputButton.id
            topMargin = getDp2(32)
        })

        //右侧按钮容器
        val rightContainer = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.HORIZONTAL
        }

        //输入框
        addView(inputButton, LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
            topToTop = LayoutParams.PARENT_ID
            // Width 0 makes the input stretch between thinkIcon and the right button row.
            leftToRight = thinkIcon.id
            rightToLeft = rightContainer.id
            bottomToTop = thinkBtn.id
            topMargin = getDp2(4)
            rightMargin = -getDp2(24)
        })

        addView(rightContainer, LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // Anchored to the bottom-right corner, so the buttons stay at the bottom of the bar as
            // the text grows.
            rightToRight = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            bottomMargin = getDp2(12)
        })

        // Right to left the buttons are pause, send, mode switch, call and more. Only the first has
        // no left margin.
        rightContainer.addView(moreBtn, LinearLayout.LayoutParams(getDp2(24), getDp2(24)))
        rightContainer.addView(callButton)
        rightContainer.addView(changeModelButton, LinearLayout.LayoutParams(getDp2(24), getDp2(24)).apply {
            leftMargin = getDp2(14)
        })
        rightContainer.addView(sendButton, LinearLayout.LayoutParams(getDp2(24), getDp2(24)).apply {
            leftMargin = getDp2(14)
        })
        rightContainer.addView(pauseButton, LinearLayout.LayoutParams(getDp2(24), getDp2(24)).apply {
            leftMargin = getDp2(14)
        })

        //更多输入
        addView(iconShowMoreInputText, ConstraintLayout.LayoutParams(getDp2(24), getDp2(24)).apply {
            // Pinned to the top-right corner, above the button row, where it shows for long text.
            rightToRight = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            topMargin = getDp2(12)
        })
    }

    /**
     * 语音监听回调
     */
    fun setVoiceCallback(callback: VoiceInputLayoutCallback) {
        voiceCallback = callback
    }

    fun setLayoutCallback(callback: ChatInputLayoutCallback) {
        layoutCallback = callback
    }

    /**
     * The current text as a String, read fresh on each access.
     */
    val inputTex: String
        get() = inputButton.text.toString()

    /**
     * The JvmName annotations keep this setter and the reader below from clashing on the JVM with
     * the accessors generated for the public isPicInputMode property.
     */
    @JvmName("changePicInputMode")
    fun setPicInputMode(picInputMode: Boolean) {
        isPicInputMode = picInputMode
    }

    @JvmName("readPicInputMode")
    fun isPicInputMode(): Boolean {
        return isPicInputMode
    }

    /**
     * Entering forces isKeyboardMode to false, so changeInputMode always flips into keyboard mode,
     * whatever the previous mode. Send is shown, more and call are hidden, and the white
     * background gets 0 for its first four radius values and 16 dp for the last four.
     */
    fun intoPicInputModel(into: Boolean) {
        isPicInputMode = into
        if (isPicInputMode) {
            isKeyboardMode = false
            changeInputMode()
            sendButton.visibility = VISIBLE
            moreBtn.visibility = GONE
            callButton.visibility = GONE
            background = CCDefultBackground(context).apply {
                setBgColor(Color.WHITE)
                setRadius(
                    floatArrayOf(
                        0f, 0f, 0f, 0f,
                        getDp(16).toFloat(), getDp(16).toFloat(), getDp(16).toFloat(), getDp(16).toFloat()
                    )
                )
            }
        } else {
            // Leaving restores the buttons and a uniformly rounded white background but does not
            // switch the input mode back.
            sendButton.visibility = GONE
            moreBtn.visibility = VISIBLE
            callButton.visibility = VISIBLE
            background = CCDefultBackground(context).apply {
                setBgColor(Color.WHITE)
                setRadius(getDp(16f))
            }
        }
    }

    /**
     * 设置深色风格
     * @param isLightStyle 是否浅色风格
     * @param defSend 按钮是否一直显示
     * @param voiceTip 是否设置语音提示语
     */
    fun setDarkStyle(isLightStyle: Boolean, defSend: Boolean, voiceTip: String? = null) {
        // Turns on the simple style in both themes: isLightStyle true gives the light colours,
        // false sets isDarkTheme and the dark colours. The think icon stays hidden afterwards
        // because mode switches skip the think views when isSimpleStyle is true.
        isSimpleStyle = true
        isDefSend = defSend
        isDarkTheme = !isLightStyle //默认亮色
        // A null voiceTip keeps the current tip; a new one replaces the hint now and is reused by
        // later switches into voice mode.
        voiceTip?.let {
            curVoiceTip = it
            inputButton.hint = SpannableString(curVoiceTip).apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        callButton.visibility = GONE
        moreBtn.visibility = GONE
        thinkIcon.visibility = GONE
        if (isLightStyle) {
            changeModelButton.setImageResource(R.drawable.ic_keyboard)
            inputButton.setTextColor(getColor(color.c_up_focus_text1))
            inputButton.setHintTextColor(getColor(color.c_b_text1))
            background = CCDefultBackground(context).apply {
                setBgColor(getColor(color.c_a_text3))
                setBorderWidth(getDp2(1))
                setBordeColor(getColor(color.c_a_text1))
                setRadius(getDp(16f))
            }
            iconShowMoreInputText.setImageResource(R.drawable.ic_more_text_input)
        } else {
            changeModelButton.setImageDrawable(ColorUtil.getWhiteDrawable(context, R.drawable.ic_keyboard))
            inputButton.setTextColor(getColor(color.c_a_text1))
            inputButton.setHintTextColor(getColor(color.c_a_text1))
            background = CCDefultBackground(context).apply {
                setBgColor("#353535".getColor())
                setRadius(getDp(16f))
                setBorderWidth(0)
            }
            iconShowMoreInputText.setImageDrawable(ColorUtil.getWhiteDrawable(context, R.drawable.ic_more_text_input))
        }

        // Clips the children to the view's outline, which follows the background set above.
        clipToOutline = true
    }

    private fun onChangeModelClick(view: View) {
        changeInputMode()
    }

    private fun onInputClick(view: View) {
        showKeyboard()
    }

    /**
     * The host-facing actions. Apart from onTextInput, the methods shown have empty default
     * bodies, so a host overrides only what it handles. Every send path here checks onTextInput's
     * result: true clears the field, false keeps the text.
     */
    interface ChatInputLayoutCallback {
        //发送文本
        fun onTextInput(
            text: String,
            isVoice: Boolean = false,
            agentType: String? = null
        ): Boolean

        //标准麦克风模式(录音、键盘)切换
        fun changeInputMode() {

        }

        //打开可多类型选择的媒体选取器
        fun openAlbum(
            defIntention: String? = null,
            chatLoading: Boolean = false,
            agentType: String = ""
        ) {

        }

        //默认打开相机照片
        fun openCamera(defIntention: String? = null, sysCamera: Boolean = false) {
        }

        fun sendScreenShotPic(uri: Uri) {

        }

        fun openFile() {

        }

        fun openApkFile() {

        }

        fun closeMore() {
        }

        fun openMore() {
        }

        /**
         * The call button invokes this with mute set to false.
         */
        fun intoCallMode(mute: Boolean) {

        }

        fun exitCallModel() {
        }

        fun onPauseRespond() {
        }

        fun onRemoveTextClick() {
        }
    }

    /**
     * 语音输入布局回调接口
     */
    interface VoiceInputLayoutCallback {
        //开始录制语音
        fun onVoiceInputStart()

        //结束语音录制
        fun onVoiceInputEnd()

        //取消语音
        fun onVoiceCancel(): Boolean

        //重置语音取消状态
        fun onVoiceCancelReset(): Boolean
    }
}

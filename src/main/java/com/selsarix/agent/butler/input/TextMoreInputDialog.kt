/*
 * Shows a full-height bottom sheet for editing longer text and keeps the caller suspended until
 * the user leaves it, returning the text paired with a Boolean. show() creates the dialog inside
 * suspendCancellableCoroutine and hands it the continuation. Every exit path resumes that
 * continuation through resumeSafely: the send button, the keyboard done action, the collapse icon
 * and onCancel. The child views are created lazily and attached in initView, which also applies
 * the dark palette when requested and then loads the passed content. onStart sizes the window to
 * match its parent and blocks clicks on the root.
 */
package com.selsarix.agent.butler.input

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.ui.util.setDmTextSize
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getContextEx
import com.ralvifen.cooui.component.ext.resumeSafely
import com.ralvifen.cooui.util.ColorUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.DialogBottomBinding
import com.selsarix.agent.butler.user.BaseBottomAnimateDialog
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.lang.reflect.Field

/**
 * isDarkTheme receives show()'s isPicScene argument, so the picture scene is what selects the dark
 * palette.
 */
class TextMoreInputDialog(
    val coroutine: CancellableContinuation<Pair<String, Boolean>>,
    val content: String,
    val isDarkTheme: Boolean
): BaseBottomAnimateDialog<DialogBottomBinding>() {

    companion object {
        const val TAG = "TextMoreInputDialog"
        /**
         * The Boolean is true for a non-empty send or any keyboard done action, and false for
         * collapse, cancel or a send with an empty field.
         */
        suspend fun show(
            context: FragmentActivity,
            content: String,
            isPicScene: Boolean
        ): Pair<String, Boolean> {
            // Suspends until one of the dialog's buttons, the keyboard action or a cancel (back
            // key) resumes the continuation; until then, the caller stays suspended.
            return suspendCancellableCoroutine { continuation ->
                val dialog = TextMoreInputDialog(continuation, content, isPicScene)
                dialog.show(context.supportFragmentManager, TAG)
            }
        }
    }

    /**
     * The first four radius entries are 24 dp and the last four are 0; initView makes this the
     * card background, and setDarkTheme replaces it with a dark one.
     */
    private val bg by lazy {
        CCDefultBackground(context).apply {
            setBgColorRes(com.selsarix.engine.ui.R.color.c_light_text1)
            setRadius(floatArrayOf(24f.dp, 24f.dp, 24f.dp, 24f.dp, 0f, 0f, 0f, 0f))
        }
    }

    // 清空
    private val tvClear by lazy {
        // Clearing only empties the field, so the dialog stays open and nothing is resumed; its
        // text colour depends on isDarkTheme.
        CCTextView(getContextEx()).apply {
            id = View.generateViewId()
            text = "清空"
            setTextColor(getColor(if (isDarkTheme) com.selsarix.engine.ui.R.color.c_a_text3 else com.selsarix.engine.ui.R.color.c_b_text3))
            this.setDmTextSize(14f)
            setOnClickListener {
                inputButton.text.clear()
            }
        }
    }
    // 收起更多输入
    private val iconShowMoreInputText by lazy {
        // Collapsing returns the current draft with false instead of discarding it; setDarkTheme
        // swaps this icon for a whitened ic_more_text_input.
        ImageView(context).apply {
            id = View.generateViewId()
            setImageResource(R.drawable.ic_close_more_text_input)
            isClickable = true
            isFocusable = true
            setOnClickListener {
                dismiss()
                coroutine.resumeSafely(inputButton.text.toString() to false)
                hideKeyboard()
            }
        }
    }
    //底线
    private val line by lazy {
        // Added to binding.root rather than the card and placed 119 dp from the root's top, which
        // is 56 dp below the card's 63 dp top margin.
        View(context).apply {
            setBackgroundColor("#1A000000".getColor())
        }
    }
    //输入框
    private val inputButton by lazy {
        EditText(context).apply {
            id = View.generateViewId()
            background = null

            // With IME_ACTION_DONE the keyboard's action key goes to the editor action listener
            // set below.
            imeOptions = EditorInfo.IME_ACTION_DONE
            setTextColor(getColor(com.selsarix.engine.ui.R.color.c_up_focus_text1))
            // 设置光标的颜色
            setCursorDrawable(
                this, this.context.getDrawable(R.drawable.bg_edit_cursor)
            )
            textSize = 14f

            hint = "发消息..."
            setHintTextColor(getColor(com.selsarix.engine.ui.R.color.c_up_focus_text6))

            gravity = Gravity.LEFT

            isCursorVisible = true
            // 设置键盘按下发送按钮的点击事件以及是否为自己定义的内容
            setOnEditorActionListener { _, actionId, event ->
                // 屏蔽底部if主要是解决华为苹果手机多次回调问题
                if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                    val editText = text.toString()
                    app.player.log.Logger2.d("ChatInputLayout", "inputButton text: ${editText}")
                    hideKeyboard()
                    dismiss()
                    coroutine.resumeSafely(editText to true)
                }
                // Returning true consumes every action, including the skipped ACTION_UP, so
                // default editor handling never runs.
                return@setOnEditorActionListener true
            }
            isFocusable = true
            isClickable = true
        }
    }
    //发送按钮
    private val sendButton by lazy {
        ImageView(context).apply {
            id = View.generateViewId()
            setImageResource(R.drawable.ic_send)
            isClickable = true
            isFocusable = true
            setOnClickListener {
                app.player.log.Logger2.i(TAG, "sendButton click")
                // An empty field resumes with an empty string and false, without calling
                // hideKeyboard first.
                if (inputButton.text.toString().isEmpty()) {
                    dismiss()
                    coroutine.resumeSafely("" to false)
                } else {
                    hideKeyboard()
                    dismiss()
                    coroutine.resumeSafely(inputButton.text.toString() to true)
                }
            }
        }
    }

    /**
     * Uses the input field's window token. Every exit except the empty send and onCancel calls
     * this, some before dismiss and some after.
     */
    fun hideKeyboard() {
        val imm =
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        imm.hideSoftInputFromWindow(
            inputButton.windowToken, 0
        )
    }

    /**
     * The card is stretched to the parent below a 63 dp gap and padded 16 dp. Clear sits top-left,
     * collapse sits top-right, the field is 48 dp from the top and send is bottom-right.
     * setInputContent runs last, so focus and the cursor go to the finished field.
     */
    override fun initView() {
        super.initView()
        binding.clContent.layoutParams = (binding.clContent.layoutParams as ConstraintLayout.LayoutParams).apply {
            this.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            this.topMargin = 63.dp2
        }
        binding.clContent.background = bg
        binding.clContent.setPadding(
            16.dp2, 16.dp2, 16.dp2, 16.dp2
        )
        binding.clContent.addView(tvClear, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        })
        binding.clContent.addView(iconShowMoreInputText, ConstraintLayout.LayoutParams(24.dp2, 24.dp2).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        })
        binding.root.addView(line, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, 1.dp2).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = 119.dp2
        })
        binding.clContent.addView(inputButton, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = 48.dp2
        })
        binding.clContent.addView(sendButton, ConstraintLayout.LayoutParams(24.dp, 24.dp).apply {
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        })
        if (isDarkTheme) setDarkTheme()
        setInputContent(content)
    }

    override fun onStart() {
        super.onStart()
        // The sheet's card fills the screen below its 63 dp top margin.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // The empty listener is posted so it is attached after the view's pending layout.
        binding.root.post {
            binding.root.setOnClickListener {
                // 空实现用来拦截底部部分的点击事件，避免误触dialog消失
            }
        }
    }

    /**
     * A cancel hands back the current text with false, the same result as the collapse icon.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        coroutine.resumeSafely(inputButton.text.toString() to false)
    }

    /**
     * Keeps the light variant's corner radii, gives both the text and the hint c_a_text1, and
     * whitens the collapse icon.
     */
    fun setDarkTheme() {
        binding.clContent.background = CCDefultBackground(context).apply {
            setBgColor("#353535".getColor())
            setRadius(floatArrayOf(24f.dp, 24f.dp, 24f.dp, 24f.dp, 0f, 0f, 0f, 0f))
        }
        inputButton.setTextColor(getColor(com.selsarix.engine.ui.R.color.c_a_text1))
        inputButton.setHintTextColor(getColor(com.selsarix.engine.ui.R.color.c_a_text1))
        iconShowMoreInputText.setImageDrawable(ColorUtil.getWhiteDrawable(context!!, R.drawable.ic_more_text_input))
    }

    /**
     * The selection is moved to the end, so content "abc" gives a cursor at index 3 and typing
     * continues after the passed text.
     */
    fun setInputContent(text: String?) {
        inputButton.setText(text)
        inputButton.requestFocus()
        inputButton.setSelection(inputButton.text.length)
    }

    /**
     * On API 29 (Q) and later this uses the public textCursorDrawable setter. Earlier versions use
     * reflection on TextView's private fields: the resource id is zeroed, then the drawable is
     * stored on the TextView and on its Editor's cursor field. Any failure, such as a missing
     * field, is only logged and the default cursor remains.
     */
    @SuppressLint("BlockedPrivateApi")
    private fun setCursorDrawable(editText: EditText, drawable: Drawable?) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                editText.textCursorDrawable = drawable
            } else {
                //屏蔽自带光标
                val mCursorDrawableRes: Field =
                    TextView::class.java.getDeclaredField("mCursorDrawableRes")
                mCursorDrawableRes.isAccessible = true
                mCursorDrawableRes.set(editText, 0)

                //自定义光标
                val mCursorDrawable: Field =
                    TextView::class.java.getDeclaredField("mCursorDrawable")
                mCursorDrawable.isAccessible = true
                mCursorDrawable.set(editText, drawable)

                val mEditor: Field = TextView::class.java.getDeclaredField("mEditor")
                mEditor.isAccessible = true
                // A null editor throws here, which lands in the catch below.
                val editor = mEditor.get(editText)!!
                val mCursor = editor.javaClass.getDeclaredField("mDrawableForCursor")
                mCursor.isAccessible = true
                mCursor.set(editor, drawable)
            }
        } catch (e: Throwable) {
            app.player.log.Logger2.e("ChatInputLayout", "setCursorDrawable Exception ${e.message}")
        }
    }
}

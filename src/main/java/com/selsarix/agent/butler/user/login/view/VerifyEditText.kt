/*
 * A six-field numeric code entry laid out in a single row. The init block creates each field and
 * wires its key, focus and text listeners back to this container. Callers read the combined code
 * with getContent, reset it with clearContent, and open or close the soft keyboard with show and
 * hideKeyboard. A completion callback can be stored through addInputCompleteListener.
 */
package com.selsarix.agent.butler.user.login.view

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import app.ui.util.setDmTextSize
import com.selsarix.agent.butler.R
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import kotlinx.coroutines.delay

class VerifyEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the six fields in left-to-right order. Indices 0 and 5 are used directly by
     * clearContent, show and hideKeyboard.
     */
    val textViewList: ArrayList<EditText> = ArrayList()
    var inputCompleteListener: InputCompleteListener? = null
    /**
     * Border drawables made available to callers and listeners. This class's own methods only
     * create them and never apply them.
     */
    val focusBackground = CCDefultBackground(context).apply {
        setRadius(10.dp2.toFloat())
        setBgColor(Color.WHITE)
        setBordeColor(com.ralvifen.cooui.component.ext.getColor(R.color.brand_fill1))
    }

    val normalBackground = CCDefultBackground(context).apply {
        setRadius(10.dp2.toFloat())
        setBgColor(Color.WHITE)
        setBordeColor(Color.TRANSPARENT)
    }

    /**
     * Shadows View.context with a nullable copy of the constructor argument. It is set from a
     * non-null parameter, so the !! uses below do not throw.
     */
    private val context: Context? = context

    var focusIndex = 0

    init {
        // Builds exactly six fields. The count must stay at least 6 because hideKeyboard reads
        // index 5.
        for (index in 0 until 6) {
            val editText = EditText(context).apply {
                setDmTextSize(15f)
                setTextColor(com.ralvifen.cooui.component.ext.getColor(com.selsarix.engine.ui.R.color.c_b_text1))
                gravity = Gravity.CENTER
                inputType = InputType.TYPE_CLASS_NUMBER
                // Each field gets its own drawable with the same look as normalBackground, instead
                // of sharing one instance.
                background = CCDefultBackground(context).apply {
                    setRadius(10.dp2.toFloat())
                    setBgColor(Color.WHITE)
                    setBordeColor(Color.TRANSPARENT)
                }
                // Each field gets a key listener, a focus listener that also receives its index,
                // and a text watcher, all holding this container.
                setOnKeyListener(VerifyKeyListener(this@VerifyEditText, this))
                onFocusChangeListener = ClickListener(this@VerifyEditText, index, this)
                addTextChangedListener(VerifyTextWatcher(this@VerifyEditText))
                textViewList.add(this)
            }

            val editTextLP = LayoutParams(40.dp2, 48.dp2).apply {
                // Fields are 40dp wide with 12dp gaps, so field i starts 52dp times i from the
                // left. Field 5 starts at 260dp, and the row spans 300dp.
                leftMargin = (40.dp2 + 12.dp2) * index
            }
            addView(editText, editTextLP)
        }
    }

    fun addInputCompleteListener(inputCompleteListener: InputCompleteListener?) {
        this.inputCompleteListener = inputCompleteListener
    }

    /**
     * Clears every field. With needFocus, the first field takes focus and the keyboard is shown
     * 100ms later from a coroutine, rather than immediately as in show.
     */
    fun clearContent(needFocus: Boolean = true) {
        textViewList.forEach {
            it.text.clear()
        }

        if (needFocus) {
            textViewList[0].requestFocus()
            com.ralvifen.cooui.component.ext.launch {
                delay(100)
                (context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                    textViewList[0],
                    InputMethodManager.SHOW_FORCED
                )
            }
        }
    }

    /**
     * Joins the fields in order. Empty fields add nothing, so the result can be shorter than six
     * characters.
     */
    fun getContent(): String {
        var content = ""
        textViewList.forEach {
            content += it.text
        }
        return content
    }

    /**
     * Any field's window token works here because all six share one window; index 5 is the one
     * used.
     */
    fun hideKeyboard() {
        (getContext()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            textViewList[5].windowToken,
            0
        );
    }

    fun show() {
        textViewList[0].requestFocus()
        (context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            textViewList[0],
            InputMethodManager.SHOW_FORCED
        )
    }

    companion object

    /**
     * Callback type stored in inputCompleteListener; no method in this class calls it.
     */
    interface InputCompleteListener {
        fun complete(content: String?)
    }
}

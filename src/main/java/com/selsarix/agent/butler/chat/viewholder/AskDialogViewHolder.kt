/*
 * Renders a chat row that asks a question and offers tap-to-answer choices, with an optional
 * seconds countdown that picks an answer on its own when it runs out. initView builds a white
 * rounded card holding the countdown label, the question and a wrapping flexbox of choice buttons.
 * bindData fills these views and starts the timer, and recycle clears the buttons and stops it. A
 * choice, whether tapped or picked by the timer, goes through performCLick, which flags the item's
 * payload as antiquated. Later binds of that item then skip the timer and show the buttons greyed
 * out through disableChoices.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.room.util.a_2
import app.ui.util.setDmTextSize
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.chat.itemdata.AskDialogData
import com.selsarix.agent.butler.chat.view.BackgroundHelper
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * The row root is a fresh ConstraintLayout, which BaseLeftViewHolder.initView needs because it
 * casts itemView to that type.
 */
class AskDialogViewHolder(context: Context) : BaseLeftViewHolder<AskDialogData>(ConstraintLayout(context)) {

    /**
     * Card that holds all the question content; getContentLayout returns it, so the base class
     * places it beside the checkbox.
     */
    private val layout by lazy {
        ConstraintLayout(context).apply {
            isFocusable = false
            isFocusableInTouchMode = false
            clipToPadding = false
        }
    }
    private val tvQuestion by lazy {
        CCTextView(context).apply {
            VerifyUtils.setIdAndDmTextSize(this, this, 14f)
            setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            setTextColor(getColor(R.color.c_b_text1))
            gravity = Gravity.LEFT
        }
    }
    private val flexboxLayout by lazy {
        FlexboxLayout(context).apply {
            setFlexWrap(FlexWrap.WRAP)
            setFlexDirection(FlexDirection.ROW)
            setJustifyContent(JustifyContent.FLEX_START)
        }
    }
    private val bgAnswerDrawable by lazy {
        CCDefultBackground(context).apply {
            setBgColor(Color.WHITE)
            setRadius(14f.dp)
        }
    }
    private val tvCountdown by lazy {
        CCTextView(context).apply {
            VerifyUtils.setIdAndDmTextSize(this, this, 12f)
            setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            setTextColor(getColor(R.color.c_b_text5))
            gravity = Gravity.CENTER
        }
    }

    /**
     * Running countdown coroutine, or null; it is cancelled on recycle, on each bind and on a tap,
     * so a stale timer cannot pick an answer for another item.
     */
    private var countDownJob: Job? = null

    override fun getContentLayout(): View {
        return layout
    }

    override fun initView() {
        // super.initView must run first: it adds layout to the row with
        // ConstraintLayout.LayoutParams, and without those params the cast below would fail.
        super.initView()
        
        // 设置 layout 的 margin
        val layoutParams = layout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = 16.dp2
        layoutParams.marginEnd = 16.dp2
        layout.layoutParams = layoutParams
        
        layout.background = bgAnswerDrawable

        layout.addView(tvCountdown,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = 4.dp2
                marginEnd = 4.dp2
            })
        layout.addView(tvQuestion,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                // Places the question under the countdown label, so this constraint depends on the
                // label having an id.
                topToBottom = tvCountdown.id
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = 12.dp2
                topMargin = 4.dp2
                marginEnd = 12.dp2
            })
        layout.addView(flexboxLayout,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = tvQuestion.id
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                // Pinning the flexbox bottom to the card lets the card's height wrap around
                // however many rows of choices there are.
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = 12.dp2
                marginEnd = 12.dp2
                topMargin = 12.dp2
                bottomMargin = 12.dp2
            })
    }

    override fun recycle() {
        super.recycle()
        // Drops the choice buttons and stops the timer so a reused holder keeps nothing from its
        // previous item.
        flexboxLayout.removeAllViews()
        countDownJob?.cancel()
    }

    override fun bindData(data: AskDialogData) {
        super.bindData(data)
        // An item with no payload leaves the views as they were.
        val data = data.data ?: return
        tvQuestion.text = data.desc
        data.choices?.let { setChoices(it, data.default) }
        var isAntiquated = data.antiquated
        // Any timer from an earlier bind is stopped before deciding whether to start a new one.
        countDownJob?.cancel()
        if (!isAntiquated) {
            // 显示倒计时
            tvCountdown.visibility = if (data.interval > 0) View.VISIBLE else View.GONE
            if (data.interval > 0) {
                countDownJob?.cancel()
                // The loop writes each decrement back into data.interval, so a rebind of the same
                // payload resumes from the remaining seconds; for interval 3 the label shows 3s,
                // 2s, 1s over three seconds and then hides.
                countDownJob = launch {
                    while (data.interval > 0) {
                        tvCountdown.text = "${data.interval}s"
                        delay(1000)
                        data.interval -= 1
                    }
                    tvCountdown.visibility = View.GONE
                    // 倒计时结束：优先选默认项（为空时取第一个选项）
                    val choice = data.default.takeUnless { it.isNullOrEmpty() } ?: data.choices?.getOrNull(0)
                    // With no default and no choices nothing is picked, and the item stays
                    // unanswered.
                    choice?.let { performCLick(it) }
                }
            }
        } else {
            // An item that is already answered shows no timer, only greyed, disabled buttons.
            tvCountdown.visibility = View.GONE
            disableChoices()
        }
    }

    private fun disableChoices() {
        // Every child is disabled; only the CCTextView children also get the grey fill and border.
        flexboxLayout.children.forEach {
            it.isEnabled = false
            (it as? CCTextView)?.let { textView ->
                // 禁用状态样式
                textView.setTextColor(getColor(R.color.c_b_text6))
                val bg = CCDefultBackground(textView.context).apply {
                    setBgColor(Color.parseColor("#E0E0E0"))
                    setBordeColor(Color.parseColor("#B0B0B0"))
                    setBorderWidth(1.dp2)
                    setRadius(8.dp2.toFloat())
                }
                textView.background = bg
            }
        }
    }

    private fun setChoices(choices: List<String>, default: String? = null) {
        // Clearing first keeps a rebind from adding the choices twice.
        flexboxLayout.removeAllViews()
        choices.forEach { choice ->
            CCTextView(layout.context).apply {
                text = choice
                this.setDmTextSize(14f)
                setGravity(Gravity.CENTER)
                maxLines = 1
                setSingleLine()
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
                // 设置选择样式
                if (choice == default) {
                    setTextColor(getColor(R.color.c_a_text1))
                    val bg = CCDefultBackground(context).apply {
                        setRadius(BackgroundHelper.styleBackground("#2C6EFF", this, 0, 8).toFloat())
                    }
                    bg.mutate()
                    background = bg
                } else {
                    setTextColor(getColor(com.selsarix.agent.butler.R.color.brand_fill1))
                    val bg = CCDefultBackground(context).apply {
                        setBgColor(Color.parseColor("#0D4E86FF"))
                        setBordeColor(getColor(com.selsarix.agent.butler.R.color.brand_stroke7))
                        setBorderWidth(1.dp2)
                        setRadius(8.dp2.toFloat())
                    }
                    background = bg
                }
                val h = 38.dp2
                // 设置间距
                val layoutParams = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    h
                ).apply {
                    setMargins(4.dp2, 4.dp2, 4.dp2, 4.dp2)
                    // With a 45% basis and grow 1, two buttons fit on a row and stretch to share
                    // it; a third wraps onto the next row and grows to fill its full width.
                    setFlexGrow(1f)
                    setFlexBasisPercent(0.45f)
                }
                this.layoutParams = layoutParams
                setOnClickListener {
                    // Hiding the label and cancelling the timer before picking keeps the countdown
                    // from firing a second, automatic choice after the tap.
                    tvCountdown.visibility = View.GONE
                    countDownJob?.cancel()
                    performCLick(choice)
                }
                flexboxLayout.addView(this)
            }
        }
    }

    private fun performCLick(choice: String?) {
        // Marks the bound item answered and stores the picked text on it, so the next bind takes
        // the disabled branch.
        currentData?.data?.antiquated = true
        currentData?.data?.clicked = choice
        a_2.b("EVENT_CHAT_ITEM_CLICK", AskDialogData::class.java, "with(...)").value =
            currentData
        // Greys out the buttons at once instead of waiting for a rebind.
        disableChoices()
    }
}

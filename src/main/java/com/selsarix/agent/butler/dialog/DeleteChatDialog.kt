/*
 * Shows a bottom sheet of text choices and turns the user's answer into the return value of the
 * suspending show call. show builds the dialog around the continuation it suspends on. initView
 * then lays out one of two forms: a selectable list with a close icon and divider (isSelect true),
 * or a plain list with a cancel button (false). Rows pass their own text to
 * coroutine.resumeSafely, while the close icon, the cancel button and onCancel pass an empty
 * string. The companion's @JvmStatic members expose the same lazy views and click actions to other
 * callers.
 */
package com.selsarix.agent.butler.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getContextEx
import com.ralvifen.cooui.component.ext.resumeSafely
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.DialogBottomBinding
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.R as UiR
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import app.player.log.Logger2

/**
 * coroutine is the continuation that show suspends on, and each answer path below hands it a
 * string. isSelect chooses between the two layouts built in initView and also picks the sheet
 * colour in bg.
 */
class DeleteChatDialog(
    val coroutine: CancellableContinuation<String>,
    val title: String?,val items: List<String>,val isSelect:Boolean=true
) : BaseVBDialog<DialogBottomBinding>() {
    private val bg by lazy {
        CCDefultBackground(context).apply {
            if(isSelect)
                setBgColorRes(UiR.color.c_light_text1)
            else
                setBgColor("#F0F3F7".getColor())
            // The eight radius values give 24dp to the first four entries and 0 to the last four.
            setRadius(floatArrayOf(getDp(24f), getDp(24f), getDp(24f), getDp(24f), 0f, 0f, 0f, 0f))
        }
    }
    /**
     * When title is null or empty the view is set to GONE rather than left out. line and contentLy
     * are still anchored under tvTitle.id, and ConstraintLayout collapses a gone view, so those
     * views move up toward the top of the panel.
     */
    private val tvTitle by lazy {
        CCTextView(getContextEx()).apply {
            VerifyUtils.setIdAndDmTextSize(this,this,16f)
            setTextColor(getColor(UiR.color.c_b_text1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_B)
            setText(title)
            if(title.isNullOrEmpty()){
                visibility = View.GONE
            }
        }
    }
    /**
     * Added only when isSelect is true. Tapping it reports an empty string and then closes the
     * sheet.
     */
    private val closeIcon by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.ic_close_gray)
            setOnClickListener {
                coroutine.resumeSafely("")
                dismiss()
            }
        }
    }
    private val line by lazy {
        View(getContextEx()).apply {
            setBackgroundColor(Color.parseColor("#10000000"))
        }
    }
    /**
     * Receives the rows built in initView, with 54dp per row; it has its own 12dp rounded
     * background on top of bg.
     */
    private val contentLy by lazy {
        LinearLayout(getContextEx()).apply {
            orientation = LinearLayout.VERTICAL
            background = CCDefultBackground(context).apply {
                setBgColorRes(UiR.color.c_light_text1)
                setRadius(getDp2(12).toFloat())
            }
        }
    }
    /**
     * The select row whose icon was last switched to the chosen state; createSelectItem reads it
     * so it can reset the previous row's icon.
     */
    private var curSelectItem:SelectItemView?=null
    /**
     * Used only when isSelect is false. contentLy's bottom is chained to this view's id, so it
     * must be added before contentLy's constraints take effect.
     */
    private val  btnCancel by lazy {
        CCTextView(getContextEx()).apply {
            VerifyUtils.setIdAndDmTextSize(this,this,14f)
            setTextWeight(CCTextView.TextWeight.T_STRONG_R)
            setTextColor(getColor(UiR.color.c_b_text1))
            setText("取消")
            gravity = Gravity.CENTER
            background = CCDefultBackground(context).apply {
                setBgColorRes(UiR.color.c_light_text1)
                setRadius(getDp2(12).toFloat())
            }
            setOnClickListener {
                coroutine.resumeSafely("")
                dismiss()
            }
        }
    }
    /**
     * Builds the whole sheet into binding.clContent. The title is added first because the later
     * constraints in both branches refer to tvTitle.id.
     */
    override fun initView() {
        setStyle(STYLE_NORMAL, R.style.share_dialog_bottom)
        binding.clContent.background=bg
        // Consumes clicks on the panel itself
        binding.clContent.setOnClickListener {
        }
        binding.clContent.addView(tvTitle,ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            leftToLeft= ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight= ConstraintLayout.LayoutParams.PARENT_ID
            topToTop= ConstraintLayout.LayoutParams.PARENT_ID
            topMargin= getDp2(16)
        })
        // Select mode pins a 18dp close icon to the top-right corner and draws a 1dp divider 15dp
        // under the title. The other mode instead pins a full-width cancel button 40dp above the
        // bottom.
        if(isSelect) {
            binding.clContent.addView(
                closeIcon,
                ConstraintLayout.LayoutParams(getDp2(18), getDp2(18)).apply {
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    topMargin = getDp2(19)
                    rightMargin = getDp2(16)
                })
            binding.clContent.addView(
                line,
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,getDp2(1))
                .apply {
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    topToBottom = tvTitle.id
                    topMargin = getDp2(15)
                })
        }else{
            binding.clContent.addView(
                btnCancel,
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, getDp2(54))
                    .apply {
                        leftToLeft= ConstraintLayout.LayoutParams.PARENT_ID
                        rightToRight= ConstraintLayout.LayoutParams.PARENT_ID
                        leftMargin = getDp2(16)
                        rightMargin=getDp2(16)
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomMargin=getDp2(40)
                    })
        }
        binding.clContent.addView(
            contentLy,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
                .apply {
                    topToBottom = tvTitle.id
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    leftMargin = getDp2(16)
                    rightMargin = getDp2(16)
                    topMargin = getDp2(16)
                    // With no cancel button below it, the list in select mode ends 60dp above the
                    // panel bottom. Otherwise it stops 12dp above btnCancel, which places the list
                    // directly over the button.
                    if (isSelect) {
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomMargin = getDp2(60)
                    }else {
                        bottomToTop = btnCancel.id
                        bottomMargin = getDp2(12)
                    }
                })
        // Divider-separated mode adds a divider before every row except the first. For example, 3
        // items give 3 × 54dp rows plus 2 × 1dp dividers, or 164dp of list.
        if (!items.isNullOrEmpty()) {
            items.forEachIndexed { index, it ->
                if (isSelect) {
                    contentLy.addView(createSelectItem(it),
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp2(54)))
                } else {
                    if(index!=0)
                    contentLy.addView(View(context).apply {
                        setBackgroundColor(Color.parseColor("#0A000000"))
                    }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp2(1)).apply {
                        leftMargin = getDp2(16)
                        rightMargin = getDp2(16)
                    })
                    contentLy.addView(createItem(it),
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp2(54)))
                }
            }
        }
    }
    /**
     * A plain centred row. Tapping it returns exactly this row's text through the continuation and
     * closes the sheet.
     */
    private fun createItem(itemText: String): CCTextView = CCTextView(getContextEx()).apply {
        VerifyUtils.setIdAndDmTextSize(this,this,14f)
        setTextWeight(CCTextView.TextWeight.T_STRONG_M)
        setTextColor(getColor(UiR.color.c_b_text1))
        setText(itemText)
        gravity = Gravity.CENTER
        setOnClickListener {
            coroutine.resumeSafely(itemText)
            dismiss()
        }
    }

    /**
     * A single choice row: the title sits at the left edge, a 20dp state icon at the right, and a
     * 1dp half-transparent divider along the bottom, all centred vertically in whatever height the
     * parent gives.
     */
    class SelectItemView(context: Context, title: String) : ConstraintLayout(context) {
        private val tvTitle by lazy {
            CCTextView(context).apply {
                VerifyUtils.setIdAndDmTextSize(this,this,14f)
                setTextColor(getColor(UiR.color.c_b_text1))
                setTextWeight(CCTextView.TextWeight.T_STRONG_R)
                setText(title)
            }
        }
        /**
         * Public so that createSelectItem can swap this icon between the unselected and selected
         * drawables.
         */
        val iconView by lazy {
            ImageView(context).apply {
                setImageResource(R.drawable.ic_single_select)
            }
        }
        val line: View = View(context).apply {
            alpha = 0.5f
            setBackgroundColor(Color.parseColor("#10000000"))
        }

        init {
            addView(tvTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                leftToLeft = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            })
            addView(
                iconView,
                ConstraintLayout.LayoutParams(getDp2(20), getDp2(20))
                    .apply {
                        rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    })
            addView(line, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,getDp2(1)).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }
    }

    /**
     * On tap, the previously chosen row's icon is reset and this row's icon is marked. The row
     * then becomes curSelectItem, its text is reported and the sheet is dismissed, so the new icon
     * is visible only briefly.
     */
    private fun createSelectItem(itemText: String): SelectItemView = SelectItemView(
        getContextEx(),itemText,
    ).apply {
        setOnClickListener {
            curSelectItem?.apply {
                iconView.setImageResource(R.drawable.ic_single_select)
            }
            iconView.setImageResource(R.drawable.ic_login_agree_privacy)
            curSelectItem=this
            coroutine.resumeSafely(itemText)
            dismiss()
        }
    }

    /**
     * The framework calls this when the dialog is cancelled, for example by the back key, and not
     * when the click handlers call dismiss(). An empty string is reported here too, so this exit
     * path also gives the waiting caller an answer.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        coroutine.resumeSafely("")
        Logger2.i(TAG,"onCancel: ")
    }

    /**
     * Window settings are applied in onStart because the dialog's window exists by then.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog

        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // NOT_TOUCH_MODAL lets touches outside the sheet go to the windows behind it.
                // Clearing NOT_FOCUSABLE keeps the dialog able to take focus and key events such
                // as back.
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                // Full width, height fitted to the content and anchored at the bottom of the
                // screen. A transparent window background lets bg's shape show at the edges.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                window.setGravity(Gravity.BOTTOM)
                window.setBackgroundDrawableResource(android.R.color.transparent)
                window.setWindowAnimations(R.style.DialogAnimation)
            }
        }
    }

    companion object {
        const val TAG ="DeleteChatDialog"
        // The members the Java classes DeleteChatDialogClickListener and DeleteChatDialogSupplier call.
        @JvmStatic fun onCloseClick(d: DeleteChatDialog, v: View?) = d.dismiss()
        @JvmStatic fun onItemClick(d: DeleteChatDialog, itemText: String, v: View?) { d.coroutine.resumeSafely(itemText); d.dismiss() }
        @JvmStatic fun onCancelClick(d: DeleteChatDialog, v: View?) { d.coroutine.resumeSafely(""); d.dismiss() }
        /**
         * These return the lazy properties. The first call builds the view, and every later call
         * returns that same instance.
         */
        @JvmStatic fun createBackground(d: DeleteChatDialog) = d.bg
        @JvmStatic fun createTitleView(d: DeleteChatDialog) = d.tvTitle
        @JvmStatic fun createCloseIcon(d: DeleteChatDialog) = d.closeIcon
        @JvmStatic fun createLineView(d: DeleteChatDialog) = d.line
        @JvmStatic fun createContentLayout(d: DeleteChatDialog) = d.contentLy
        @JvmStatic fun createCancelButton(d: DeleteChatDialog) = d.btnCancel
        /**
         * Suspends until one of the dialog's paths hands a string to the continuation. The result
         * is the tapped item's text, or an empty string when the close icon, the cancel button or
         * a cancel was used.
         */
        suspend fun show(context: FragmentActivity, title: String?, items: List<String>,
                         isSelect:Boolean=true): String =
            suspendCancellableCoroutine { coroutine ->
                DeleteChatDialog(coroutine, title, items,isSelect).show(context.supportFragmentManager, TAG)
            }
    }
}

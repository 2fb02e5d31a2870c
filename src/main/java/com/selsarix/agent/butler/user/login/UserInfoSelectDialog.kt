/*
 * Shows a bottom sheet that lists string options and hands the user's choice back to a suspended
 * coroutine. The companion's show suspends the caller and shows the dialog with the continuation.
 * Every way out then resumes that continuation through resumeSafely: a tapped row gives its text,
 * while the cancel button, close icon, backdrop and system cancel give an empty string. With
 * isSelect true the rows carry a check icon and a close icon sits beside the title. Otherwise the
 * rows are plain centered text split by dividers, with a cancel button at the bottom. The views
 * are lazy and are first built and attached in initView.
 */
package com.selsarix.agent.butler.user.login

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.component.ext.contextEx
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.resumeSafely
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.DialogBottomBinding
import com.selsarix.agent.butler.user.BaseBottomAnimateDialog
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.R as UiR
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import app.player.log.Logger2

/**
 * coroutine receives the result, items gives the row texts in order, and selectStr names the row
 * drawn as checked when it opens (select mode only).
 */
class UserInfoSelectDialog(
    val coroutine: CancellableContinuation<String>,
    val title: String?,
    val items: List<String>,
    val isSelect: Boolean = true,
    val selectStr: String? = null
) : BaseBottomAnimateDialog<DialogBottomBinding>() {

    companion object {

        const val TAG = "UserInfoSelectDialog"

        /**
         * Suspends until one of the dialog's handlers resumes the continuation, then returns the
         * chosen option, or an empty string when the dialog is closed without a choice.
         */
        suspend fun show(
            context: FragmentActivity,
            title: String?,
            items: List<String>,
            isSelect: Boolean = true,
            selectStr: String? = null
        ) = suspendCancellableCoroutine<String> { con ->
            UserInfoSelectDialog(con, title, items, isSelect, selectStr).show(
                context.supportFragmentManager,
                TAG
            )
        }
    }

    private val bg: CCDefultBackground by lazy {
        CCDefultBackground(context).apply {
            // Select mode uses the light color resource, while list mode uses a fixed hex gray.
            if (isSelect){
                setBgColorRes(UiR.color.c_light_text1)
            }else{
                setBgColor("#F0F3F7".getColor())
            }
            // Only the top corners are rounded
            setRadius(
                floatArrayOf(24f.dp, 24f.dp, 24f.dp, 24f.dp, 0f, 0f, 0f, 0f)
            )
        }
    }

    /**
     * Added only in list mode. It needs a generated id because contentLy anchors its bottom to it.
     */
    private val btnCancel by lazy {
        CCTextView(contextEx).apply {
            id = View.generateViewId()
            setText("取消")
            setTextSize(14F)
            setTextWeight(CCTextView.TextWeight.T_STRONG_R)
            setTextColor(getColor(UiR.color.c_b_text1))
            setGravity(Gravity.CENTER)
            setBackground(CCDefultBackground(context).apply {
                setBgColorRes(UiR.color.c_light_text1)
                setRadius(12.dp2.toFloat())
            })
            // An empty string tells the caller that nothing was picked.
            setOnClickListener {
                coroutine.resumeSafely("")
                dismiss()
            }
        }
    }

    /**
     * Added only in select mode, where no cancel button exists. It closes the dialog the same way,
     * with an empty result.
     */
    private val closeIcon: ImageView by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.ic_close_gray)
            setOnClickListener {
                coroutine.resumeSafely("")
                dismiss()
            }
        }
    }

    private val line: View by lazy { View(contextEx).apply { setBackgroundColor(Color.parseColor("#10000000")) } }

    /**
     * Its id is the anchor for the divider and contentLy. When it is GONE, ConstraintLayout
     * collapses it to a point at its constraints, so those views still anchor near the top.
     */
    private val tvTitle: CCTextView by lazy {
        CCTextView(contextEx).apply {
            id = View.generateViewId()
            textSize = 16F
            setTextColor(getColor(UiR.color.c_b_text1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_B)
            text = title
            if (title.isNullOrEmpty()) {
                visibility = View.GONE
            }
        }
    }
    private val contentLy by lazy {
        LinearLayout(contextEx).apply {
            orientation = LinearLayout.VERTICAL
            setBackground(CCDefultBackground(context).apply {
                setBgColorRes(UiR.color.c_light_text1)
                setRadius(12.dp2.toFloat())
            })
        }
    }

    /**
     * Builds a list-mode row. A tap resumes with this row's exact text and closes the dialog.
     */
    private fun createItem(option: String) =
        CCTextView(contextEx).apply {
            setText(option)
            setTextSize(14F)
            setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            setGravity(Gravity.CENTER)
            setTextColor(getColor(UiR.color.c_b_text1))
            setOnClickListener {
                coroutine.resumeSafely(option)
                dismiss()
            }
        }
    /**
     * Holds the select-mode row clicked last. Before it is replaced, its icon is set back to the
     * unselected drawable.
     */
    private var curSelectItem: SelectItemView? = null
    private fun createSelectItem(option: String, isSelect: Boolean = false): SelectItemView {
        return SelectItemView(contextEx, option, isSelect).apply {
            setOnClickListener {
                curSelectItem?.iconView?.setImageResource(R.drawable.ic_single_select)
                iconView.setImageResource(R.drawable.ic_login_agree_privacy)
                curSelectItem = this
                coroutine.resumeSafely(option)
                dismiss()
            }
        }
    }

    /**
     * Views are attached in a fixed order. tvTitle must be added and given its id before any
     * constraint refers to tvTitle.id.
     */
    override fun initView() {
        super.initView()
        binding.clContent.background = bg
        // Consume clicks on the content so they don't reach the root
        binding.clContent.setOnClickListener { }
        binding.clContent.addView(tvTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            topMargin = 16.dp2
        })
        // Select mode puts the close icon at the top right and a 1dp divider 15dp below the title.
        // List mode pins the cancel button 40dp above the sheet bottom instead.
        if (isSelect) {
            binding.clContent.addView(closeIcon, LayoutParams(18.dp2, 18.dp2).apply {
                rightToRight = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                topMargin = 19.dp2
                rightMargin = 16.dp2
            })
            binding.clContent.addView(line, LayoutParams(LayoutParams.MATCH_PARENT, 1.dp2).apply {
                leftToLeft = LayoutParams.PARENT_ID
                topToBottom = tvTitle.id
                topMargin = 15.dp2
            })
        } else {
            binding.clContent.addView(btnCancel, LayoutParams(LayoutParams.MATCH_PARENT, 54.dp2).apply {
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                leftMargin = 16.dp2
                rightMargin = 16.dp2
                bottomToBottom = LayoutParams.PARENT_ID
                bottomMargin = 40.dp2
            })
        }
        // contentLy sits 16dp under the title. Its bottom goes 60dp above the parent bottom in
        // select mode, or 12dp above the cancel button in list mode.
        binding.clContent.addView(contentLy, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topToBottom = tvTitle.id
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            leftMargin = 16.dp2
            rightMargin = 16.dp2
            topMargin = 16.dp2
            if (isSelect) {
                bottomToBottom = LayoutParams.PARENT_ID
                bottomMargin = 60.dp2
            } else {
                bottomToTop = btnCancel.id
                bottomMargin = 12.dp2
            }
        })
        // An empty list adds no rows, so contentLy keeps only its rounded background.
        if (items.isNotEmpty()) {
            items.forEachIndexed { index, s ->
                if (isSelect) {
                    // A row starts checked when its text equals selectStr. A null selectStr checks
                    // no row, and duplicate items equal to it all start checked.
                    contentLy.addView(createSelectItem(s,s == selectStr), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,54.dp2))
                } else {
                    // A divider goes before every row except the first, so three items give row,
                    // divider, row, divider, row.
                    if (index != 0) {
                        contentLy.addView(View(context).apply {
                            setBackgroundColor(Color.parseColor("#0A000000"))
                        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1.dp2).apply {
                            leftMargin = 16.dp2
                            rightMargin = 16.dp2
                        })
                    }
                    contentLy.addView(createItem(s), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 54.dp2))
                }
            }
        }
    }

    /**
     * Back press or an outside-touch cancel ends up here. It resumes with an empty string so the
     * caller does not stay suspended.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        coroutine.resumeSafely("")
        Logger2.i(TAG, "onCancel: ")
    }

    /**
     * The root listener is installed in a post, which runs after the messages already queued on
     * the main thread. Taps outside clContent then close the sheet with an empty result, since
     * clContent consumes its own clicks.
     */
    override fun onStart() {
        super.onStart()
        binding.root.post {
            binding.root.setOnClickListener {
                coroutine.resumeSafely("")
                dismiss()
            }
        }
    }

    /**
     * A select-mode row with the title on the left, the icon on the right, both centered
     * vertically, and a 1dp divider along the bottom. isSelect only picks the icon shown at first.
     */
    class SelectItemView(context: Context, title:String, isSelect:Boolean = false): ConstraintLayout(context) {

        private val tvTitle by lazy {
            CCTextView(context).apply {
                textSize = 14F
                setTextColor(getColor(UiR.color.c_b_text1))
                this.setTextWeight(CCTextView.TextWeight.T_STRONG_R)
                text = title
            }
        }

        /**
         * Public so the dialog can swap the drawable between the checked and unchecked states on
         * click.
         */
        val  iconView by lazy {
            ImageView(context).apply {
                if (isSelect){
                    setImageResource(R.drawable.ic_login_agree_privacy)
                }else{
                    setImageResource(R.drawable.ic_single_select)
                }
            }
        }

        /**
         * The 0.5 alpha applies on top of the color's own translucency, which makes the divider
         * fainter than the dialog's title divider.
         */
        val line: View = View(context).apply {
            setBackgroundColor(Color.parseColor("#10000000"))
            // 设置透明度
            alpha = 0.5f
        }

        /**
         * Both lazy views are created here, on the first access from the constructor.
         */
        init {
            addView(tvTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                leftToLeft = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            })
            addView(iconView, LayoutParams(20.dp2, 20.dp2).apply {
                rightToRight = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            })
            addView(line, LayoutParams(LayoutParams.MATCH_PARENT,1.dp2).apply {
                bottomToBottom = LayoutParams.PARENT_ID
            })
        }

    }

}

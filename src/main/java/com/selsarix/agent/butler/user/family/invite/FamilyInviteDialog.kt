/*
 * Shows a bottom panel with two actions for a family group: inviting an account and creating a
 * child account. Each action is allowed or refused by a member count taken from the optional group
 * bean. initView styles the panel and buttons, starts the slide-in and wires the clicks. onStart
 * makes the window full-screen and transparent and adds dismiss-on-outside-tap, while the root
 * stays hidden until onStart's posted block runs.
 */
package com.selsarix.agent.butler.user.family.invite

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.DialogFamilyInviteBinding
import com.selsarix.agent.butler.dialog.CommonRetainDialog
import com.selsarix.agent.butler.user.family.CreatChildAccountActivity
import com.selsarix.agent.butler.user.family.bean.FamilyGroupBean
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.drawable.CCDefultBackground

/**
 * When group or its detailList is null, both limit checks count zero members, so both buttons go
 * on to their activities.
 */
class FamilyInviteDialog(val group: FamilyGroupBean? = null) :
    BaseVBDialog<DialogFamilyInviteBinding>() {

    companion object {
        const val TAG = "FamilyInviteDialog"

        /** The family album page's handlers of the invite and create-child results: it ignores both. */
        fun ignoreInviteResult(result: Boolean) {
        }

        fun ignoreCreateChildResult(result: Boolean) {
        }

        /**
         * Creates the dialog for the given group, shows it through the activity's support fragment
         * manager under TAG, and returns the instance.
         */
        fun show(
            context: FragmentActivity,
            group: FamilyGroupBean? = null,
        ): FamilyInviteDialog {
            val dialog = FamilyInviteDialog(group)
            dialog.show(context.supportFragmentManager, TAG)
            return dialog
        }
    }

    override fun initView() {
        setStyle(STYLE_NORMAL, R.style.base_bottom_animate_dialog)

        val clContentBg = CCDefultBackground(context).apply {
            setRadius(
                floatArrayOf(
                    VerifyUtils.setBackgroundColorDp("#F0F3F7", this, 20),
                    20.dp2.toFloat(), 20.dp2.toFloat(), 20.dp2.toFloat(), 0f, 0f, 0f, 0f,
                )
            )
            setBorderWidth(1.dp2)
            // The border colour fades from opaque white at the top to fully transparent white at
            // the bottom.
            setBordeColors(
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#00FFFFFF"),
                GradientDrawable.Orientation.TOP_BOTTOM,
            )
        }
        binding.clContent.background = clContentBg
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up)
        binding.clContent.startAnimation(animation)

        binding.ivClose.setOnClickListener {
            this.dismiss()
        }

        binding.ivInviteAccount.apply {
            val bg = CCDefultBackground(context).apply {
                setRadius(VerifyUtils.setBackgroundColorDp("#FFFFFF", this, 16))
            }
            background = bg
            setOnClickListener {
                // The elvis binds before >=, so this reads as (count ?: 0) >= 6. Only members
                // whose isVirtual is anything but "1", null included, are counted. For example,
                // six such members show the notice dialog, while five start
                // InviteFamilyAccountActivity.
                if (group?.detailList?.count { it.isVirtual != "1" } ?: 0 >= 6) {
                    // This dialog is dismissed before the notice dialog opens, so the two are
                    // never on screen together.
                    this@FamilyInviteDialog.dismiss()
                    CommonRetainDialog.show(
                        this.context as FragmentActivity,
                        "\u540d\u989d\u5df2\u7ecf\u7528\u5b8c",
                        "\u5df2\u9080\u8bf75/5\u4e2a\u513f\u7ae5\u8d26\u6237\uff0c\u53ef\u5148\u7ba1\u7406\u6210\u5458\u540e\u518d\u64cd\u4f5c",
                        "",
                        "\u77e5\u9053\u4e86",
                    ) { }
                } else {
                    InviteFamilyAccountActivity.start(this.context)
                    this@FamilyInviteDialog.dismiss()
                }
            }
        }

        binding.ivCreatChild.apply {
            val bg = CCDefultBackground(context).apply {
                setRadius(VerifyUtils.setBackgroundColorDp("#FFFFFF", this, 16))
            }
            background = bg
            setOnClickListener {
                // Only members whose isVirtual equals "1" are counted here, against a limit of 3.
                // Two such members start CreatChildAccountActivity, while three show the notice
                // instead.
                if (group?.detailList?.count { it.isVirtual == "1" } ?: 0 >= 3) {
                    this@FamilyInviteDialog.dismiss()
                    CommonRetainDialog.show(
                        this.context as FragmentActivity,
                        "\u540d\u989d\u5df2\u7ecf\u7528\u5b8c",
                        "\u5df2\u521b\u5efa3/3\u4e2a\u513f\u7ae5\u8d26\u6237\uff0c\u53ef\u5148\u7ba1\u7406\u513f\u7ae5\u8d26\u6237\u540e\u518d\u64cd\u4f5c",
                        "",
                        "\u77e5\u9053\u4e86",
                    ) { }
                } else {
                    CreatChildAccountActivity.start(this.context)
                    this@FamilyInviteDialog.dismiss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.run {
            // The window animation is turned off, and the slide-in animation runs on clContent in
            // initView instead.
            setWindowAnimations(0)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(android.R.color.transparent)

            // 状态栏透明，内容延伸到系统栏区域
            setStatusBarColor(Color.TRANSPARENT)
            // The match-parent transparent window, with decor not fitting system windows, lets the
            // root cover the whole screen, including the system bar areas.
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }

        // 内容区域消费点击，避免触发根布局的关闭
        binding.clContent.post {
            binding.clContent.setOnClickListener { }
        }
        // The posted block runs on a later pass of the main thread's queue. It reveals the root
        // and makes any tap outside the panel close the dialog.
        binding.root.post {
            binding.root.visibility = View.VISIBLE
            binding.root.setOnClickListener {
                this.dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root starts invisible and stays that way until onStart's posted block shows it,
        // after the window has been made full-screen and transparent.
        binding.root.visibility = View.INVISIBLE
    }
}

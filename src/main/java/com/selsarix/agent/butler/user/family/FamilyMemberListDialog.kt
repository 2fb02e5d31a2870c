/*
 * Shows a full-screen dialog with a scrollable list of GroupAccount rows (avatar, name, role text
 * and a round checkbox) and lets the user pick one and confirm it. The companion factories build
 * the dialog from a given list or from a fixed built-in role list. initData creates one MemberItem
 * per account and adds it to scrollContent and memberItems in the same order, so a list index, a
 * row index and a checkbox tag always match. Every checkbox reports to the dialog's
 * onCheckedChanged, which records selectMember and unchecks the other rows. Confirm passes the
 * selection and the dialog to onConfirm; force blocks both ways of closing.
 */
package com.selsarix.agent.butler.user.family

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.core.view.isGone
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.DialogFamilyMemberListBinding
import com.selsarix.agent.butler.user.family.bean.GroupAccount
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import imageloader.ImageLoaderHolder

/**
 * The title replaces the layout's title only when it is non-empty. selectAccount is matched to
 * rows by accountId. onConfirm never dismisses the dialog itself, so the caller uses the dialog
 * argument to close it.
 */
class FamilyMemberListDialog(
    val title: String = "",
    var memberList: List<GroupAccount>?,
    var selectAccount: GroupAccount?,
    val force: Boolean = false,
    var onConfirm: ((account: GroupAccount, dialog: FamilyMemberListDialog) -> Unit)? = null
) : BaseVBDialog<DialogFamilyMemberListBinding>(), CompoundButton.OnCheckedChangeListener {


    /**
     * Lazy because the fragment's context is only usable once it is attached; initView is the
     * first place that reads it.
     */
    private val bg by lazy {
        CCDefultBackground(context).apply {
            setBgColor(Color.parseColor("#FFFFFF"))
            setBorderWidth(0)
            // Only the top corners are rounded.
            setRadius(
                floatArrayOf(
                    20.getDp2().toFloat(),
                    20.getDp2().toFloat(),
                    20.getDp2().toFloat(),
                    20.getDp2().toFloat(),
                    0f, 0f, 0f, 0f
                )
            )
        }
    }

    /**
     * Background for the confirm button, with a 22dp radius on every corner.
     */
    private val btnFocusBg by lazy {
        CCDefultBackground(context).apply {
            setBgColor(Color.parseColor("#4A59FF"))
            setBorderWidth(0)
            setRadius(22.getDp2().toFloat())
        }
    }

    /**
     * Set only by onCheckedChanged when a box becomes checked; while it is null, tapping confirm
     * does nothing.
     */
    private var selectMember: GroupAccount? = null
    /**
     * Entries sit at the same index as their account in memberList, which onCheckedChanged relies
     * on to uncheck every row but the chosen one.
     */
    private val memberItems = mutableListOf<MemberItem>()

    companion object {

        const val TAG = "FamilyMemberListDialog"

        // Shows the caller's list as given, with force left false so the dialog can be closed.
        fun show(
            context: FragmentActivity,
            memberList: List<GroupAccount>?,
            selectAccount: GroupAccount?,
            title: String = "",
            onConfirm: ((account: GroupAccount, dialog: FamilyMemberListDialog) -> Unit)? = null
        ) {
            FamilyMemberListDialog(title, memberList, selectAccount, onConfirm = onConfirm).let {
                it.show(context.supportFragmentManager, TAG)
            }
        }

        // Builds a fixed list of seven entries whose first arguments are 1 to 6 and 100. The entry
        // whose role equals selectAccount's role is passed on as the preselection.
        fun showAsRole(
            context: FragmentActivity,
            selectAccount: GroupAccount?,
            title: String = "",
            force: Boolean = false,
            onConfirm: ((account: GroupAccount, dialog: FamilyMemberListDialog) -> Unit)? = null
        ) {
            // Insertion order sets each entry's row index and checkbox tag, so entry 100 is always
            // the last row and shows no divider.
            val roleList = mutableListOf<GroupAccount>()
            roleList.run {
                add(
                    GroupAccount(
                        1,
                        avatarRes = R.drawable.ic_father,
                        accountNickName = "\u7238\u7238"
                    )
                )
                add(
                    GroupAccount(
                        2,
                        avatarRes = R.drawable.ic_mother,
                        accountNickName = "\u5988\u5988"
                    )
                )
                add(
                    GroupAccount(
                        3,
                        avatarRes = R.drawable.ic_grandfather,
                        accountNickName = "\u7237\u7237"
                    )
                )
                add(
                    GroupAccount(
                        4,
                        avatarRes = R.drawable.ic_grandmother,
                        accountNickName = "\u5976\u5976"
                    )
                )
                add(
                    GroupAccount(
                        5,
                        avatarRes = R.drawable.ic_son,
                        accountNickName = "\u513f\u5b50"
                    )
                )
                add(
                    GroupAccount(
                        6,
                        avatarRes = R.drawable.ic_daughter,
                        accountNickName = "\u5973\u513f"
                    )
                )

                add(
                    GroupAccount(
                        100,
                        avatarRes = R.drawable.ic_role_customize,
                        accountNickName = "\u81ea\u5b9a\u4e49\u6210\u5458\u79f0\u8c13"
                    )
                )
            }

            // force goes in as the fourth positional argument, so the caller can make this picker
            // impossible to dismiss.
            FamilyMemberListDialog(
                title,
                roleList,
                roleList.find { it.role == selectAccount?.role },
                force,
                onConfirm = onConfirm
            ).show(context.supportFragmentManager, TAG)
        }
    }

    /**
     * Runs after the binding exists. Each row is fixed at 328x60dp. showLine is false only for the
     * last index: with 3 accounts, rows 0 and 1 draw a divider and row 2 does not.
     */
    override fun initData() {
        memberItems.clear()
        memberList?.forEachIndexed { index, account ->
            val showLine = index != (memberList?.size ?: 0) - 1
            val item = MemberItem(binding.container.context, index, showLine)
            binding.scrollContent.addView(
                item,
                LinearLayout.LayoutParams(328.getDp2(), 60.getDp2())
            )
            memberItems.add(item)
            // When isMain is 1, checking the box fires onCheckedChanged, which makes this account
            // selectMember and unchecks rows added before it.
            item.setAccountValue(account, account.isMain == 1)
            // Rows are checked in list order, so if the main account and selectAccount differ, the
            // one checked later wins. For example, with main at index 3 and the selected account
            // at index 1, row 3 ends up selected.
            selectAccount?.let {
                if (it.accountId == account.accountId) {
                    item.isChecked(true)
                }
            }
        }
    }

    override fun initView() {
        setStyle(STYLE_NORMAL, R.style.single_input_dialog)
        // Stops the back key from closing the dialog; outside taps are handled by the root click
        // listener set in onStart.
        isCancelable = false
        binding.container.background = bg
        binding.tvConfirm.background = btnFocusBg

        binding.tvConfirm.setOnClickListener {
            selectMember?.let { m ->
                onConfirm?.invoke(m, this)
            }
        }

        binding.ivClose.setOnClickListener {
            if (!force)
                dismiss()
        }

        // The panel slides up each time initView runs.
        val slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up)
        binding.container.startAnimation(slideUpAnimation)

        if (title.isNotEmpty()) {
            binding.tvTitle.text = title
        }
    }


    override fun onStart() {
        super.onStart()
        // With the window stretched to full screen and drawing behind the system bars, the root
        // covers the whole display and acts as the area that catches outside taps.
        dialog?.window?.run {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            statusBarColor = Color.TRANSPARENT
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }

        // Swallow clicks on the content so only taps outside it reach the root.
        binding.container.post {
            binding.container.setOnClickListener { }
        }

        // The root becomes visible and clickable only on this posted pass, after the window has
        // been resized above.
        binding.root.post {
            binding.root.visibility = View.VISIBLE
            binding.root.setOnClickListener {
                if (!force)
                    dismiss()
            }
        }
    }

    /**
     * Taps, programmatic changes in initData and the re-check below all come through here.
     * Example: row 0 is checked and the user taps row 2. Row 2 reports true, so selectMember
     * becomes memberList[2] and row 0 is set false. Row 0's callback then takes the else branch,
     * finds row 2 still checked, and returns.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // The tag is the row index stored when the checkbox was built.
            val position = buttonView.tag as Int
            selectMember = memberList?.get(position)
            memberItems.forEachIndexed { index, item ->
                if (position != index)
                    item.isChecked(false)
            }
        } else {
            // Keep at least one member checked.
            if (memberItems.find { it.isChecked() } == null) {
                // Happens when the user unchecks the only checked row. Setting it back to true
                // fires this method again with isChecked true, which selects the same row again.
                buttonView.isChecked = true
                return
            }
        }
    }

    /**
     * One selectable row. Its index and needLine are fixed at construction, and its content is
     * filled in later by setAccountValue.
     */
    inner class MemberItem(context: Context, index: Int, needLine: Boolean) : ConstraintLayout(context) {

        /**
         * The image view comes from the image loader. It gets a generated id so the name and role
         * views can be placed to its right.
         */
        private val posterView: View by lazy {
            ImageLoaderHolder.getLoader().getView(context).apply {
                id = generateViewId()
            }
        }
        private val nameView: CCTextView by lazy {
            CCTextView(context).apply {
                VerifyUtils.applyTextSize(this, 14f)
                setTextColor(getColor(com.selsarix.engine.ui.R.color.c_b_text1))
                setTextWeight(CCTextView.TextWeight.T_STRONG_R)
                maxLines = 1
            }
        }

        private val roleView: CCTextView by lazy {
            CCTextView(context).apply {
                VerifyUtils.applyTextSize(this, 10f)
                setTextColor(getColor(com.selsarix.engine.ui.R.color.c_b_text5))
                setTextWeight(CCTextView.TextWeight.T_STRONG_R)
                maxLines = 1
            }
        }

        /**
         * All rows share the dialog as listener, so they can only be told apart by the tag.
         */
        private val checkBox: CheckBox by lazy {
            CheckBox(context).apply {
                id = generateViewId()
                tag = index
                setButtonDrawable(R.drawable.circular_checkbox)
                setOnCheckedChangeListener(this@FamilyMemberListDialog)
            }
        }

        private val lineView: View by lazy {
            View(context).apply {
                id = generateViewId()
                background = CCDefultBackground(context).apply {
                    setBgColor(Color.parseColor("#0D000000"))
                    setBorderWidth(0)
                }
            }
        }


        private var accountInfo: GroupAccount? = null

        init {
            addView(
                posterView, LayoutParams(32.getDp2(), 32.getDp2()).apply {
                    bottomToBottom = LayoutParams.PARENT_ID
                    topToTop = LayoutParams.PARENT_ID
                })

            addView(
                nameView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    topToTop = posterView.id
                    leftToRight = posterView.id
                    leftMargin = 10.getDp2()
                })
            addView(
                roleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    topToBottom = nameView.id
                    leftToRight = posterView.id
                    leftMargin = 10.getDp2()
                })
            addView(
                checkBox, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    bottomToBottom = LayoutParams.PARENT_ID
                    topToTop = LayoutParams.PARENT_ID
                    rightToRight = LayoutParams.PARENT_ID
                })

            addView(lineView, LayoutParams(LayoutParams.MATCH_PARENT, 1.getDp2()).apply {
                bottomToBottom = LayoutParams.PARENT_ID
            })

            // The divider stays hidden for the last row.
            lineView.isGone = !needLine


            // A tap anywhere on the row toggles the box. Tapping an already checked row unchecks
            // it, and the listener then checks it again.
            setOnClickListener {
                checkBox.isChecked = !checkBox.isChecked
            }
        }

        /**
         * A non-empty avatar URL is loaded first; otherwise avatarRes is used, as it is for the
         * built-in role entries. Both show at 32dp with 10dp corners. Setting isChecked notifies
         * the dialog only when the value actually changes.
         */
        fun setAccountValue(accountInfo: GroupAccount, isChecked: Boolean) {
            this.accountInfo = accountInfo
            if (!accountInfo.avatar.isNullOrEmpty()) {
                ImageLoaderHolder.getLoader().with(context).load(accountInfo.avatar)
                    .resize(32.getDp2(), 32.getDp2())
                    .setLeftTopCorner(getDp2(10).toFloat())
                    .setLeftBottomCorner(getDp2(10).toFloat())
                    .setRightTopCorner(getDp2(10).toFloat())
                    .setRightBottomCorner(getDp2(10).toFloat())
                    .into(posterView)
            } else {
                ImageLoaderHolder.getLoader().with(context).load(accountInfo.avatarRes)
                    .resize(32.getDp2(), 32.getDp2())
                    .setLeftTopCorner(getDp2(10).toFloat())
                    .setLeftBottomCorner(getDp2(10).toFloat())
                    .setRightTopCorner(getDp2(10).toFloat())
                    .setRightBottomCorner(getDp2(10).toFloat())
                    .into(posterView)
            }
            nameView.text = accountInfo.accountNickName
            roleView.text = accountInfo.role
            checkBox.isChecked = isChecked
        }

        /**
         * Changes the checkbox and triggers the dialog's listener when the state flips.
         */
        fun isChecked(isChecked: Boolean) {
            this.checkBox.isChecked = isChecked
        }

        /**
         * Read by onCheckedChanged to check whether any row is still selected.
         */
        fun isChecked(): Boolean {
            return this.checkBox.isChecked
        }
    }
}

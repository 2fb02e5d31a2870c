/*
 * Shows a full-window panel where the user picks a family role from a Flow of text chips or types
 * a custom one, and hands the chosen string to onConfirm. initView styles both panels, marks
 * curSelectRole and wires the clicks. onClick toggles a chip and, for a newly tapped chip, loads
 * the account's family group off the main thread to reject a role some member already holds; the
 * custom panel runs the same duplicate check before confirming. onViewCreated hides the root, and
 * onStart sets up the window, then reveals the root and lets outside taps dismiss it. The force
 * flag blocks those outside-tap dismissals and hides the close button. selectRole, inputStr,
 * userInfo and groupInfo carry state between these paths.
 */
package com.selsarix.agent.butler.user.family

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.postDelayed
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.account.toastCenter
import app.account.UserAccountInfo
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.DialogAccountRoleSelectBinding
import com.selsarix.agent.butler.user.family.bean.FamilyGroupBean
import com.selsarix.agent.butler.user.family.bean.GroupAccount
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.engine.anim.AnimManager
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView

//选择角色、自定义角色
class AccountRoleSelectDialog(var force: Boolean? = false,//是否为强制选择
                              var creatChild: Boolean? = false,//是否创建儿子和女儿角色
                              var curSelectRole: String? = null,//当前选择到的角色
                              var btnText: String? = null,//按钮文字
                              var onConfirm: ((String) -> Unit)? = null//确认选择角色之后的回调
) : BaseVBDialog<DialogAccountRoleSelectBinding>(), View.OnClickListener {
    /**
     * Both factories build the dialog and show it on the activity's supportFragmentManager under
     * TAG. The returned instance gives the caller a handle to the dialog.
     */
    companion object {
        const val TAG = "AccountRoleSelectDialog"

        /**
         * Passes null for btnText, so the confirm button keeps the text from its layout.
         */
        fun show(context: FragmentActivity, force: Boolean, creatChild: Boolean, curSelectRole: String? = null, onConfirm: ((String) -> Unit)? = null): AccountRoleSelectDialog {
            val dialog = AccountRoleSelectDialog(force, creatChild, curSelectRole, null, onConfirm)
            dialog.show(context.supportFragmentManager, TAG)
            return dialog
        }

        /**
         * Same as the overload above but forwards btnText, which initView puts on the confirm
         * button only when it is non-empty.
         */
        fun show(context: FragmentActivity, force: Boolean, creatChild: Boolean, curSelectRole: String? = null, btnText: String? = null, onConfirm: ((String) -> Unit)? = null,): AccountRoleSelectDialog {
            val dialog = AccountRoleSelectDialog(force, creatChild, curSelectRole, btnText, onConfirm)
            dialog.show(context.supportFragmentManager, TAG)
            return dialog
        }
    }

    /**
     * Builds the chip panel inside clContent and the hidden custom-input panel inside
     * inputContent. selectRole may already be set here from curSelectRole, so the confirm button
     * can fire without a tap.
     */
    override fun initView() {

        setStyle(DialogFragment.STYLE_NORMAL, R.style.base_bottom_animate_dialog)
        // The first radius value is whatever VerifyUtils.setBackgroundColorDp returns for this
        // drawable. The next three are 20dp and the last four are zero.
        binding.clContent.background = CCDefultBackground(context).apply {
            setRadius(
                floatArrayOf(
                    VerifyUtils.setBackgroundColorDp("#F0F3F7", this, 20).toFloat(),
                    getDp2(20).toFloat(),
                    getDp2(20).toFloat(),
                    getDp2(20).toFloat(),
                    0f,
                    0f,
                    0f,
                    0f
                )
            )
            setBorderWidth(getDp2(1))
            setBordeColors(Color.parseColor("#FFFFFF"), Color.parseColor("#00FFFFFF"), GradientDrawable.Orientation.TOP_BOTTOM)
        }
        binding.clContent.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_up))
        // The !! and the generic type require every id referenced by the Flow to be a CCTextView
        // inside clContent; any other id fails here.
        binding.flow.referencedIds.forEach { id ->
            val tempView = binding.clContent.findViewById<CCTextView>(id)!!
            // With creatChild true, only tvRoleEr, tvRoleNv and tvRoleCustom stay visible. With
            // eight chips in the Flow, five would be hidden. With creatChild false or null, every
            // chip is shown.
            if (creatChild == true) {
                if (tempView == binding.tvRoleEr || tempView == binding.tvRoleNv || tempView == binding.tvRoleCustom) {
                    tempView.visibility = View.VISIBLE
                } else {
                    tempView.visibility = View.GONE
                }
            } else {
                tempView.visibility = View.VISIBLE
            }

            // Each chip first gets the unselected look: a 1dp translucent border, no fill and a
            // 12dp radius.
            tempView.background = CCDefultBackground(context).apply {
                setBordeColor(Color.parseColor("#26000000"))
                setBorderWidth(getDp2(1))
                setBgColor(0)
                setRadius(getDp2(12).toFloat())
            }
            tempView.setOnClickListener(this)
            // The match is exact text equality and does not check visibility, so a chip hidden by
            // creatChild can still set selectRole.
            if (!curSelectRole.isNullOrEmpty()) {
                if (tempView.text == curSelectRole) {
                    tempView.background = CCDefultBackground(context).apply {
                        setBorderWidth(0)
                        setBgColor(Color.parseColor("#1A4A59FF"))
                        setRadius(getDp2(12).toFloat())
                    }
                    // The confirm button keeps btnDefaultBg even when a role is preselected.
                    // confirmRoleSelection checks selectRole, not the button's look.
                    selectRole = curSelectRole
                }
            }

        }

        binding.ivCreatBtn.background = btnDefaultBg
        if (!btnText.isNullOrEmpty()) {
            binding.ivCreatBtn.text = btnText
        }
        binding.ivCreatBtn.setOnClickListener {
            confirmRoleSelection(it)
        }
        // When force is true the close button is hidden, and the click guard below also ignores
        // clicks on it.
        binding.ivClose.visibility = if (force == true) View.GONE else View.VISIBLE
        binding.ivClose.setOnClickListener {
            if (force == true) return@setOnClickListener
            dismiss()
        }


        //自定义内容
        binding.inputContent.background = CCDefultBackground(context).apply {
            setRadius(
                floatArrayOf(
                    VerifyUtils.setBackgroundColorDp("#F0F3F7", this, 20).toFloat(),
                    getDp2(20).toFloat(),
                    getDp2(20).toFloat(),
                    getDp2(20).toFloat(),
                    0f,
                    0f,
                    0f,
                    0f
                )
            )
            setBorderWidth(getDp2(1))
            setBordeColors(Color.parseColor("#FFFFFF"), Color.parseColor("#00FFFFFF"), GradientDrawable.Orientation.TOP_BOTTOM)
        }

        // Title, hint and confirm label of the custom panel are fixed strings set in code rather
        // than taken from resources.
        binding.tvInputDialogTitle.text = "自定义"
        binding.etInput.background = CCDefultBackground(context).apply {
            setBgColor(Color.parseColor("#FFFFFF"))
            setBordeColor(Color.parseColor("#26000000"))
            setBorderWidth(getDp2(1))
            setRadius(getDp2(12).toFloat())
        }
        binding.etInput.hint = "请输入家庭角色名称"
        binding.tvInputConfirm.text = "下一步"
        // The custom panel has no close button. Its back-step button returns to the chip list
        // through showContent.
        binding.ivInputClose.visibility = View.GONE
        binding.ivInputPreStep.visibility = View.VISIBLE
        binding.ivInputPreStep.setOnClickListener { showContent() }
        binding.tvInputConfirm.apply {
            background = btnDefaultBg
        }
        // inputStr mirrors the field and becomes null when the field is emptied. The confirm
        // button switches between the default and clickable looks to match.
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    inputStr = null
                    binding.tvInputConfirm.background = btnDefaultBg
                } else {
                    inputStr = s.toString()
                    binding.tvInputConfirm.background = btnCanClickBg
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Confirmation of typed text goes through confirmCustomInput, which needs a non-empty
        // inputStr.
        binding.tvInputConfirm.setOnClickListener { confirmCustomInput(it) }

    }

    /**
     * The role the confirm button will emit. Null means nothing is chosen. It is written by
     * initView, onClick and confirmCustomInput.
     */
    internal var selectRole: String? = null
    var inputStr: String? = null
    private fun hideKeyboard() {
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.etInput.windowToken, 0)
    }

    /**
     * Passing true swaps clContent for inputContent, caps the input, animates the panel in and
     * opens the keyboard. Passing false only swaps visibility back.
     */
    private fun showCustom(show: Boolean) {
        binding.clContent.visibility = if (show) View.GONE else View.VISIBLE
        binding.inputContent.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            // Caps input at 6 characters, so a seventh typed character is rejected before
            // onTextChanged sees it.
            binding.etInput.filters = arrayOf(InputFilter.LengthFilter(6))  //最大输入长度
            binding.inputContent.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_up))
            // A 100 ms delay lets the slide-in start before focus moves and the keyboard is
            // requested.
            binding.etInput.postDelayed(100) {
                binding.etInput.requestFocus()
                showKeyboard()
            }
        }
    }

    /**
     * Grey 22dp pill used for the disabled look. The lazy value is one drawable instance, shared
     * by ivCreatBtn and tvInputConfirm.
     */
    internal val btnDefaultBg by lazy {
        CCDefultBackground(context).apply {
            setRadius(getDp2(22).toFloat())
            setBgColor(Color.parseColor("#1A000000"))
        }
    }
    /**
     * Blue vertical-gradient pill used when a confirm button can act. It is likewise one shared
     * instance.
     */
    internal val btnCanClickBg by lazy {
        CCDefultBackground(context).apply {
            setRadius(getDp2(22).toFloat())
            setBgColors(Color.parseColor("#E54A59FF"), Color.parseColor("#4A59FF"), GradientDrawable.Orientation.TOP_BOTTOM)
        }
    }


    /**
     * Window animations are turned off because the panels run their own slide_in_up animation. The
     * window fills the screen, is transparent, is drawn edge to edge and resizes for the keyboard.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            window.setWindowAnimations(0)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.statusBarColor = Color.TRANSPARENT // make status bar transparent
            WindowCompat.setDecorFitsSystemWindows(window, false) // Top padding is removed
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            val layoutParams = window.attributes
            layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            window.attributes = layoutParams
        }
        // Posting waits until the view is laid out before attaching the click-swallowing listener.
        binding.clContent.post {
            // swallow clicks on the content so they don't reach the root's dismiss listener
            binding.clContent.setOnClickListener(View.OnClickListener { })
        }
        // Reveals the root hidden in onViewCreated, then lets taps outside the panels dismiss the
        // dialog unless force is true.
        binding.root.post {
            showRootAndBindDismiss()
        }
    }

    /**
     * A view tagged "custom" opens the input panel. Any other chip is highlighted alone, and its
     * text is then checked against selectRole and the family group.
     */
    override fun onClick(view: View) {
        if (view.tag == "custom") {
            showCustom(true)
        } else {
            // Every chip, hidden ones included, is first reset to the unselected look so that at
            // most one chip looks selected.
            binding.flow.referencedIds.forEach { id ->
                val tempView = binding.clContent.findViewById<CCTextView>(id)!!
                tempView.background = CCDefultBackground(context).apply {
                    setBordeColor(Color.parseColor("#26000000"))
                    setBorderWidth(getDp2(1))
                    setBgColor(0)
                    setRadius(getDp2(12).toFloat())
                }
            }
            view.background = CCDefultBackground(context).apply {
                setBorderWidth(0)
                setBgColor(Color.parseColor("#1A4A59FF"))
                setRadius(getDp2(12).toFloat())
            }
            (view as CCTextView).text.toString().also { role ->
                launch {
                    withIO {
                        // Tapping the selected chip again deselects it. For example, tap A and
                        // selectRole becomes A; tap A again and selectRole becomes null, the
                        // highlight is removed and the button returns to grey.
                        if (role == selectRole) {
                            withMain {
                                selectRole = null
                                view.background = CCDefultBackground(context).apply {
                                    setBordeColor(Color.parseColor("#26000000"))
                                    setBorderWidth(getDp2(1))
                                    setBgColor(0)
                                    setRadius(getDp2(12).toFloat())
                                }
                                binding.ivCreatBtn.background = btnDefaultBg
                            }
                        } else {
                            // Account info is fetched on every new chip tap. Its groupBean JSON is
                            // parsed into FamilyGroupBean, and both results are cached for
                            // confirmCustomInput.
                            userInfo = AgentUseApi.getAccountInfo()
                            groupInfo = JsonUtil.parseObject(userInfo?.groupBean, object : TypeToken2<FamilyGroupBean>() {}.type)
                            // Finds a group member whose role equals the chip text exactly. A
                            // match means the role is taken.
                            val sameItem: GroupAccount? = groupInfo?.detailList?.find { account -> role == account.role }
                            withMain {
                                // For a taken role, selectRole is cleared and the button goes
                                // grey, so confirmRoleSelection does nothing until another chip is
                                // chosen.
                                if (sameItem != null) {
                                    toastCenter(binding.root.context, "当前已经存在${role}这个角色")
                                    selectRole = null
                                    binding.ivCreatBtn.background = btnDefaultBg
                                } else {
                                    selectRole = role
                                    binding.ivCreatBtn.background = btnCanClickBg
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Once inputContent gets insets, its bottom margin follows the keyboard height. An 800px
     * keyboard inset lifts the panel by 800px, and 0 drops it back. This relies on
     * setDecorFitsSystemWindows(false) from onStart.
     */
    private fun showKeyboard() {
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(binding.etInput, InputMethodManager.SHOW_IMPLICIT)
        ViewCompat.setOnApplyWindowInsetsListener(binding.inputContent) { _, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val layoutParams = binding.inputContent.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = imeInsets.bottom
            binding.inputContent.layoutParams = layoutParams
            insets
        }
    }

    /**
     * Account and parsed group data cached by onClick or loaded by confirmCustomInput when
     * userInfo is still null.
     */
    internal var userInfo: UserAccountInfo? = null
    internal var groupInfo: FamilyGroupBean? = null

    /**
     * Empty input only shakes the field. Otherwise the typed role is checked against the group,
     * and a free role closes the dialog and is passed to onConfirm.
     */
    private fun confirmCustomInput(it: View) {
        if (inputStr.isNullOrEmpty()) {
            it.let {
                AnimManager.getInstance().nope_X(binding.etInput).start()
            }
        } else {
            launch {
                withIO {
                    var sameRole: GroupAccount? = null
                    // Group data is loaded only if no chip tap has cached it. If userInfo is
                    // already set, the earlier groupInfo is reused as is.
                    if (userInfo == null) {
                        userInfo = AgentUseApi.getAccountInfo()
                        groupInfo = JsonUtil.parseObject(userInfo?.groupBean, object : TypeToken2<FamilyGroupBean>() {}.type)
                    }
                    // Exact, case-sensitive comparison of the typed text with each member's role.
                    sameRole = groupInfo?.detailList?.find { inputStr == it.role }
                    withMain {
                        if (sameRole != null) {
                            toastCenter(binding.root.context, "当前已经存在${inputStr}这个角色")
                        } else {
                            selectRole = inputStr
                            binding.tvInputConfirm.background = btnCanClickBg
                            hideKeyboard()
                            // The dialog is dismissed before onConfirm runs, so the callback sees
                            // the dialog already closing.
                            dismiss()
                            onConfirm?.invoke(inputStr.toString())
                        }
                    }
                }
                // Runs after the withIO block finishes, whether or not the typed role was a
                // duplicate.
                val token = AgentUseApi.getAccessToken()
                AgentUseApi.refreshUserInfo(token, false)
            }
        }
    }

    /**
     * With no role selected it only resets the button's look. Otherwise onConfirm gets selectRole
     * before the dialog is dismissed.
     */
    private fun confirmRoleSelection(it: View) {
        if (selectRole.isNullOrEmpty()) {
            it.background = btnDefaultBg
        } else {
            it.background = btnCanClickBg
            onConfirm?.invoke(selectRole!!)
            dismiss()
        }
    }

    /**
     * Going back keeps the typed text and inputStr, so reopening the custom panel shows the
     * earlier input.
     */
    private fun showContent() {
        binding.clContent.visibility = View.VISIBLE
        binding.inputContent.visibility = View.GONE
        binding.clContent.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_up))
        hideKeyboard()
    }

    /**
     * Called from onStart after layout, so outside-tap dismissal is active only once the root is
     * visible.
     */
    private fun showRootAndBindDismiss() {
        binding.root.visibility = View.VISIBLE
        binding.root.setOnClickListener {
            if (force == true) return@setOnClickListener
            dismiss()
        }
    }

    /**
     * The root stays invisible until onStart's posted call shows it. This keeps the window setup
     * from being seen on screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.visibility = View.INVISIBLE
    }
}

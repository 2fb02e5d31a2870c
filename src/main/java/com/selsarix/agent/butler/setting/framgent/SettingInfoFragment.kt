/*
 * Shows a settings page of three titled sections of tappable rows, with a login/logout button
 * below them. Each section layout is built lazily and pulls in its lazily built rows, and initView
 * places the sections in the LinearLayout. initData then fetches account info inside a coroutine
 * to fill the account row and the button label. initListener sends row taps to navigation methods
 * of the hosting SettingActivity, feeds font-change events to the font row, and registers the
 * fragment so every account change reruns initData. onDestroy undoes that registration, and a
 * window-insets listener recomputes the button's bottom margin.
 */
package com.selsarix.agent.butler.setting.framgent

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.ralvifen.cooui.component.base.BaseVBFragment
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.getContextEx
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.util.CcAppUtil
import com.selsarix.agent.butler.activity.EduActivity
import com.selsarix.agent.butler.databinding.FragmentSettingInfoBinding
import com.selsarix.agent.butler.dialog.CommonRetainDialog
import com.selsarix.agent.butler.push.device.UserDevicesManager
import com.selsarix.agent.butler.setting.SettingActivity
import com.selsarix.agent.butler.user.login.view.UseInfoItem
import com.selsarix.agent.butler.user.login.view.UserInfoLayout
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.butler.utils.SettingUtil
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import app.player.log.Logger2

/**
 * Implements IAccountChangeListener so AgentUseApi can call accountChange on this fragment while
 * it is registered.
 */
class SettingInfoFragment : BaseVBFragment<FragmentSettingInfoBinding>(), AgentUseApi.IAccountChangeListener {
    companion object {
        const val TAG = "SettingInfoFragment"
    }

    /**
     * Reading this property first creates fontAdjustItem, because the row list is built when the
     * section is built. The other two sections create their rows the same way.
     */
    private val generalSetting: UserInfoLayout by lazy {
        UserInfoLayout(
            getContextEx()
        ).apply {
            setData(
                "通用", mutableListOf(fontAdjustItem)
            )
        }
    }

    private val accountSetting: UserInfoLayout by lazy {
        UserInfoLayout(
            getContextEx()
        ).apply {
            setData(
                "账户", mutableListOf(accountSettingItem, dataManagerItem)
            )
        }
    }

    private val otherSetting: UserInfoLayout by lazy {
        UserInfoLayout(
            getContextEx()
        ).apply {
            setData(
                "其他", mutableListOf(helpFeedbackItem, aboutItem)
            )
        }
    }

    /**
     * The first value is the fontMap entry for the stored fontSize. Later changes come only
     * through the EVENT_FONT_CHANGE observer and are not read again from SettingUtil.
     */
    private val fontAdjustItem: UseInfoItem by lazy {
        UseInfoItem(
            getContextEx()
        ).apply {
            initData("字号调整", value = SettingUtil.fontMap[SettingUtil.fontSize])
        }

    }

    /**
     * Starts with no value. initData fills it with the account's mobile number once the account
     * info has been fetched.
     */
    private val accountSettingItem: UseInfoItem by lazy {
        UseInfoItem(
            getContextEx()
        ).apply {
            initData("账号设置")

        }
    }

    private val dataManagerItem: UseInfoItem by lazy {
        UseInfoItem(
            getContextEx()
        ).apply {
            initData("数据管理")
        }
    }

    private val helpFeedbackItem: UseInfoItem by lazy {
        UseInfoItem(
            getContextEx()
        ).apply {
            initData("意见反馈")
        }
    }

    private val aboutItem: UseInfoItem by lazy {
        UseInfoItem(
            getContextEx()
        ).apply {
            // The version name is read once, when the row is first created.
            initData("关于", value = CcAppUtil.getVersionName())
        }
    }

    override fun initView() {
        binding.btnExitLogin.visibility = View.VISIBLE
        // Gives the button a white background with corners rounded to getDp2(44), converted to a
        // float.
        binding.btnExitLogin.background = CCDefultBackground(context).apply {
            this.setBgColor(Color.WHITE)
            this.setRadius(getDp2(44).toFloat())
        }
        // The order of these calls sets the on-screen order: general, then account, then other.
        // Sections after the first get a 16dp gap. -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        // initView runs again when the page comes back from the back stack with its kept view, so
        // the sections added last time are taken off first.
        binding.llSettingInfo.removeAllViews()
        binding.llSettingInfo.addView(generalSetting, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        binding.llSettingInfo.addView(accountSetting, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            this.topMargin = getDp2(16)
        })
        binding.llSettingInfo.addView(otherSetting, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            this.topMargin = getDp2(16)
        })
    }

    // Only trims the number; an 11-digit number is not masked.
    private fun maskPhoneNumber(phoneNumber: String): String {
        // Only a string of exactly 11 characters is trimmed. For example, " 1234567890" (11
        // characters) becomes 10 characters, while a 12-character padded string is returned
        // untouched.
        return if (phoneNumber.length == 11) {
            phoneNumber.trim()
        } else {
            phoneNumber
        }
    }

    /**
     * Reloads the account row and the button label whenever AgentUseApi reports a change.
     */
    override fun accountChange() {
        initData()
    }

    override fun initData() {
        // The fetch runs inside launch, and the row and the button are updated only after it
        // returns.
        launch {
            val accountInfo = AgentUseApi.getAccountInfo()
            accountSettingItem.initData(
                value = maskPhoneNumber(accountInfo.mobile)
            )
            // The button label follows the login state, and a tap acts on the current state.
            if (AgentUseApi.isLogin()) {
                binding.btnExitLogin.text = "退出登录"
            } else {
                binding.btnExitLogin.text = "登录"
            }
        }
    }

    override fun initListener() {
        // The payload must be a Pair whose second element is a String, and that string becomes the
        // row's value. Observing with the fragment as owner ties the subscription to its
        // lifecycle.
        LiveDataBus.get().with("EVENT_FONT_CHANGE", Pair::class.java).observe(this) {
            fontAdjustItem.initData(
                value = it.second as String
            )
        }
        binding.btnExitLogin.setOnClickListener {
            launch {
                // The login state is checked again at tap time, so a signed-out user is sent to
                // login no matter what the label currently says.
                if (!AgentUseApi.isLogin()) {
                    activity?.let { AgentUseApi.startLoginActivity(it) }
                    return@launch
                }
                CommonRetainDialog.show(
                    activity!!,
                    "确认退出登录?",
                    "退出登录不会丢失任何数据，您仍可以登录此账号",
                    "取消",
                    "确认"
                ) {
                    // Only a true result goes on to sign out; a false one leaves the session as it
                    // is.
                    if(it){
                        launch{
                            // getOpenId is read before logout, so the device is unbound from the
                            // account being signed out. The login screen opens afterward only if
                            // the fragment still has an activity.
                            UserDevicesManager.unbindUserDevice(AgentUseApi.getOpenId())
                            AgentUseApi.logout()
                            activity?.let{
                                AgentUseApi.startLoginActivity(it)
                            }
                        }
                    }
                }
            }
        }
        fontAdjustItem.setOnClickListener {
            val activity = activity
            // This row, like the other navigation rows, does nothing when the host is not a
            // SettingActivity.
            if (activity is SettingActivity) {
                activity.navigateToFontAdjustFragment()
            }
        }
        accountSettingItem.setOnClickListener {
            val activity = activity
            if (activity is SettingActivity) {
                activity.navigateToSettingPhoneFragment()
            }
        }

        dataManagerItem.setOnClickListener {
            val activity = activity
            if (activity is SettingActivity) {
                activity.navigateToSettingDataFragment()
            }
        }

        helpFeedbackItem.setOnClickListener {
            launch {
                EduActivity.startActivity(
                    getContextEx(),
                    "https://webapp.example/tvPage-product/h5/#/help/home",
                    true
                )
            }

        }

        aboutItem.setOnClickListener {

            val activity = activity
            if (activity is SettingActivity) {
                activity.navigateToAboutFragment()
            }
        }

        // Keep the exit button above the navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.btnExitLogin) { _, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The visibility is only logged. The margin always uses the system-bar bottom inset,
            // whether or not the navigation bar is shown.
            val isVisible = insets.isVisible(WindowInsetsCompat.Type.navigationBars())
            val height = systemBarsInsets.bottom
            Logger2.i(
                TAG,
                "setOnApplyWindowInsetsListener isVisible = $isVisible，" + " height = $height"
            )
            val btnExitLogin = binding.btnExitLogin
            val layoutParams = btnExitLogin.layoutParams as ConstraintLayout.LayoutParams
            // Example: if getDp2(36) gives 108 px and the bottom inset is 126 px, the margin
            // becomes 234 px. Assigning layoutParams again makes the new margin take effect.
            layoutParams.bottomMargin = getDp2(36) + height
            btnExitLogin.layoutParams = layoutParams
            // The insets are returned as they came, not consumed.
            insets
        }

        // Registered after every other listener is set up. It is paired with
        // removeUserChangeListener in onDestroy.
        AgentUseApi.addUserChangeListener(this)
    }

    override fun familyChange() {
        super.familyChange()
    }

    override fun onDestroy() {
        super.onDestroy()
        AgentUseApi.removeUserChangeListener(this)
    }
}

/*
 * Hosts the settings screens as fragments that swap in and out of one full-window FrameLayout,
 * starting on a page picked from the launch intent. Each page fragment is built once, on first
 * use, and that same instance is reused on every later visit. The navigate methods push named
 * back-stack entries with slide animations. onBackPressed pops those entries one at a time, keeps
 * the delete-user tip page from being dismissed by back, and finishes through the base class only
 * when the stack is empty. settingIdentityVerify must be assigned in initData before
 * navigateToDeleteVerify is called.
 */
package com.selsarix.agent.butler.setting

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentManager
import com.ralvifen.cooui.component.base.BaseActivity
import com.ralvifen.cooui.component.ext.clearFragments
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.setting.framgent.SettingAboutFragment
import com.selsarix.agent.butler.setting.framgent.SettingDataFragment
import com.selsarix.agent.butler.setting.framgent.SettingDeleteUserTipFragment
import com.selsarix.agent.butler.setting.framgent.SettingFontAdjustFragment
import com.selsarix.agent.butler.setting.framgent.SettingIdentityVerifyFragment
import com.selsarix.agent.butler.setting.framgent.SettingInfoFragment
import com.selsarix.agent.butler.setting.framgent.SettingPhoneFragment
import com.selsarix.agent.butler.setting.framgent.SettingUserInfoFragment
import app.player.log.Logger2

class SettingActivity : BaseActivity() {
    /**
     * Built lazily, so the first call to onBindLayout or any fragment transaction creates it; its
     * id is the id that every replace call targets.
     */
    private val root: FrameLayout by lazy {
        createRootLayout(this)
    }

    private val settingInfoFragment: SettingInfoFragment by lazy {
        createSettingInfoFragment()
    }

    private val settingAboutFragment: SettingAboutFragment by lazy {
        createSettingAboutFragment()
    }

    private val settingPhoneFragment: SettingPhoneFragment by lazy {
        createSettingPhoneFragment()
    }

    private val settingDataFragment: SettingDataFragment by lazy {
        createSettingDataFragment()
    }

    private val deleteUserTipFragment: SettingDeleteUserTipFragment by lazy {
        createDeleteUserTipFragment()
    }

    private val settingFontAdjustFragment: SettingFontAdjustFragment by lazy {
        createSettingFontAdjustFragment()
    }

    private val settingUserInfoFragment: SettingUserInfoFragment by lazy {
        createSettingUserInfoFragment()
    }

    /**
     * Created in initData rather than lazily, so navigateToDeleteVerify throws
     * UninitializedPropertyAccessException if it runs before initData.
     */
    private lateinit var settingIdentityVerify: SettingIdentityVerifyFragment

    companion object {
        const val TAG = "SettingActivity"

        const val EXTRA_ABOUT_PAGE = "about_page"
        const val EXTRA_USER_INFO_PAGE = "user_info_page"
        const val KEY_PERSONAL_REC_SWITCH = "personal_rec_switch"
        const val KEY_PERSONAL_DATA_SWITCH = "personal_data_switch"
        const val KEY_SETTING_FONT_SIZE = "setting_font_size"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extension is applied to the saved bundle before super.onCreate receives it, so
        // whatever it changes is what the base class restores from.
        if (savedInstanceState != null) {
            savedInstanceState.clearFragments()
        }
        super.onCreate(savedInstanceState)
    }

    private fun createRootLayout(context: Context): FrameLayout {
        return FrameLayout(context).apply {
            // Giving the layout android.R.id.content lets the fragment container id be read back
            // as root.id in every transaction.
            id = android.R.id.content
        }
    }

    private fun createSettingInfoFragment(): SettingInfoFragment {
        return SettingInfoFragment()
    }

    private fun createSettingAboutFragment(): SettingAboutFragment {
        return SettingAboutFragment()
    }

    private fun createSettingFontAdjustFragment(): SettingFontAdjustFragment {
        return SettingFontAdjustFragment()
    }

    private fun createSettingPhoneFragment(): SettingPhoneFragment {
        return SettingPhoneFragment()
    }

    private fun createSettingDataFragment(): SettingDataFragment {
        return SettingDataFragment()
    }

    private fun createDeleteUserTipFragment(): SettingDeleteUserTipFragment {
        // The true argument is fixed here, so every visit to the tip page uses the same instance
        // built with it.
        return SettingDeleteUserTipFragment(true)
    }

    private fun createSettingUserInfoFragment(): SettingUserInfoFragment {
        return SettingUserInfoFragment()
    }

    override fun onBindLayout(): View {
        return root
    }

    override fun initData() {
        // A new instance is made each time initData runs, replacing any earlier one and the
        // isRebind value set on it.
        settingIdentityVerify = SettingIdentityVerifyFragment()
    }

    override fun initListener() {

    }

    override fun initView() {
        Logger2.i(TAG, "initView start")

        // Draws content behind the status bar, which is made transparent, and
        // isAppearanceLightStatusBars set to true asks for dark status bar icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
            true

        // The about extra is checked first, so if both extras are true the about page wins; none
        // of these transactions is added to the back stack, so back on the start page falls
        // through to super.onBackPressed.
        if (intent.getBooleanExtra(EXTRA_ABOUT_PAGE, false)) {
            supportFragmentManager
                .beginTransaction()
                .replace(root.id, settingAboutFragment)
                .commit()
        } else if (intent.getBooleanExtra(EXTRA_USER_INFO_PAGE, false)) {
            supportFragmentManager
                .beginTransaction()
                .replace(root.id, settingUserInfoFragment)
                .commit()
        } else {
            supportFragmentManager
                .beginTransaction()
                .replace(root.id, settingInfoFragment)
                .commit()
        }

        Logger2.i(TAG, "initView end")
    }

    /**
     * setCustomAnimations takes enter, exit, pop enter and pop exit in that order, so pages slide
     * in from the right going forward and back out to the right when popped.
     */
    fun navigateToAboutFragment() {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right
            )
            .replace(root.id, settingAboutFragment)
            .addToBackStack("setting_about")
            .commit()
    }

    fun navigateToSettingPhoneFragment() {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right
            )
            .replace(root.id, settingPhoneFragment)
            .addToBackStack("setting_phone")
            .commit()
    }

    fun backToSettingPhoneFragment() {
        // The inclusive flag pops the "setting_phone" entry together with every entry above it,
        // returning to the page shown before the phone page; if no entry has that name, nothing is
        // popped.
        supportFragmentManager.popBackStack("setting_phone", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    fun navigateToDeleteVerify(isRebind: Boolean) {
        // The flag is set on the shared instance before the commit, so the value from the most
        // recent call is the one the page sees.
        settingIdentityVerify.isRebind = isRebind
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right
            )
            .replace(root.id, settingIdentityVerify)
            .addToBackStack("setting_identity_verify")
            .commit()
    }

    fun navigateToDeleteUserTipFragment() {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right
            )
            .replace(root.id, deleteUserTipFragment)
            .addToBackStack("setting_delete_user_tip")
            .commit()
    }

    fun navigateToFontAdjustFragment() {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right
            )
            .replace(root.id, settingFontAdjustFragment)
            .addToBackStack("setting_font_adjust")
            .commit()
    }

    fun navigateToSettingDataFragment() {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right
            )
            .replace(root.id, settingDataFragment)
            .addToBackStack("setting_data")
            .commit()
    }

    override fun onBackPressed() {
        // The stack holds only entries added by the navigate methods; for example, after
        // navigateToSettingDataFragment then navigateToDeleteUserTipFragment the count is 2, entry
        // 1 is "setting_delete_user_tip", and back does nothing.
        if (supportFragmentManager.backStackEntryCount > 0) {
            val lastEntry = supportFragmentManager
                .getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1)
            // Back is ignored while the delete-user tip page is on top
            if ("setting_delete_user_tip" == lastEntry.name) return
            // Pops just the top entry, so each back press undoes one navigation and replays its
            // pop animations.
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The View argument is unused; this signature fits a click handler declared in XML, and it
     * routes the click through the same back logic.
     */
    fun handleBack(view: View) {
        onBackPressed()
    }
}

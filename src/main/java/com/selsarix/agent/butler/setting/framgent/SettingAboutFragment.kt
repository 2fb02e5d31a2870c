/*
 * Builds an About settings screen of two stacked sections: an app card with icon, name, version
 * and description plus an update-check row, and a list of rows that each open a fixed page in
 * WebViewActivity with a url and title extra. Every row view is a lazy property built once by its
 * create function, so the instance that gets a listener in initListener is the same one placed
 * into a section in initView, whichever runs first. Starting the fragment runs a download check,
 * tapping the update row runs an update check, and a tap counter on the root view gates a debug
 * dialog.
 */
package com.selsarix.agent.butler.setting.framgent

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ToastUtils
import com.ralvifen.cooui.component.base.BaseActivity
import com.ralvifen.cooui.component.base.BaseVBFragment
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getContextEx
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.makeParams
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.ralvifen.cooui.util.CcAppUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.WebViewActivity
import com.selsarix.agent.butler.databinding.FragmentSettingInfoBinding
import com.selsarix.agent.butler.dialog.DebugDialog
import com.selsarix.agent.butler.upgrade.UpgradeManager
import com.selsarix.agent.butler.user.login.view.UseInfoItem
import com.selsarix.agent.butler.user.login.view.UserInfoLayout
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.widget.text.CCTextView
import app.player.log.Logger2
import com.selsarix.engine.ui.R as EngineR

class SettingAboutFragment : BaseVBFragment<FragmentSettingInfoBinding>() {

    /**
     * Page addresses read by the open functions, one per document row; the titles sent with them
     * are literals in those functions, not taken from here.
     */
    companion object {
        // 用户协议
        const val USER_PROTOCOL_URL =
            "https://policy.example/files/app/user_protocol.html"

        //隐私政策简明版
        const val PRIVACY_POLICY_BRIEF_URL =
            "https://policy.example/files/app/privacy_policy_brief.html"

        //隐私政策
        const val PRIVACY_POLICY_URL =
            "https://policy.example/files/app/privacy_policy.html"

        //用户参与改进计划
        const val USER_IMPROVE_URL =
            "https://policy.example/files/app/user_improve.html"

        //关于模型备案
        const val AGENT_fILING_URL =
            "https://policy.example/files/app/model_filing.html"

        //营业执照
        const val BUSINESS_LICENSE =
            "https://policy.example/files/app/business_license.html"

        //ICP备案
        const val IPC_FILING_URL =
            "https://policy.example/files/app/icp.html"

        // The item factories and click handlers as SettingAboutFragmentSupplier and
        // SettingAboutClickListener call them.
        @JvmStatic fun createAppInfoLayout(f: SettingAboutFragment) = f.createAppInfoLayout()
        /**
         * Each create wrapper calls the factory directly, so it returns a new view rather than the
         * cached lazy instance that initView shows and initListener wires; the returned view has
         * no click listener.
         */
        @JvmStatic fun createBusinessLicenseItem(f: SettingAboutFragment) = f.createBusinessLicenseItem()
        @JvmStatic fun createIpcFilingItem(f: SettingAboutFragment) = f.createIpcFilingItem()
        @JvmStatic fun createAboutInfoLayout(f: SettingAboutFragment) = f.createAboutInfoLayout()
        @JvmStatic fun createAppInfoItem(f: SettingAboutFragment) = f.createAppInfoItem()
        @JvmStatic fun createUpgradeItem(f: SettingAboutFragment) = f.createUpgradeItem()
        @JvmStatic fun createUserProtocolItem(f: SettingAboutFragment) = f.createUserProtocolItem()
        @JvmStatic fun createPrivacyPolicyBriefItem(f: SettingAboutFragment) = f.createPrivacyPolicyBriefItem()
        @JvmStatic fun createPrivacyPolicyItem(f: SettingAboutFragment) = f.createPrivacyPolicyItem()
        @JvmStatic fun createUserImproveItem(f: SettingAboutFragment) = f.createUserImproveItem()
        @JvmStatic fun createAgentFilingItem(f: SettingAboutFragment) = f.createAgentFilingItem()
        /**
         * The click wrappers run the same handlers a tap does; no handler reads its View argument.
         */
        @JvmStatic fun onUpgradeClick(f: SettingAboutFragment, v: View) = f.onUpgradeClick(v)
        @JvmStatic fun openUserProtocol(f: SettingAboutFragment, v: View) = f.openUserProtocol(v)
        @JvmStatic fun openPrivacyPolicyBrief(f: SettingAboutFragment, v: View) = f.openPrivacyPolicyBrief(v)
        @JvmStatic fun openPrivacyPolicy(f: SettingAboutFragment, v: View) = f.openPrivacyPolicy(v)
        @JvmStatic fun openUserImprove(f: SettingAboutFragment, v: View) = f.openUserImprove(v)
        @JvmStatic fun openAgentFiling(f: SettingAboutFragment, v: View) = f.openAgentFiling(v)
        @JvmStatic fun openBusinessLicense(f: SettingAboutFragment, v: View) = f.openBusinessLicense(v)
        @JvmStatic fun openIcpFiling(f: SettingAboutFragment, v: View) = f.openIcpFiling(v)
        @JvmStatic fun onDebugTrigger(f: SettingAboutFragment, v: View) = f.onDebugTrigger(v)
    }

    /**
     * Taps counted by onDebugTrigger; it starts at 0 for each fragment instance and is only ever
     * increased.
     */
    private var count = 0

    /**
     * Top section holding appInfoItem then upgradeItem; reading it first forces both of those
     * lazies to build.
     */
    private val appInfoLayout by lazy {
        createAppInfoLayout()
    }

    /**
     * Lower section with the seven document rows; its factory reads each row lazy, creating any
     * row not yet built.
     */
    private val aboutInfoLayout by lazy {
        createAboutInfoLayout()
    }

    /**
     * App card with fixed content; it gets no click listener.
     */
    private val appInfoItem by lazy {
        createAppInfoItem()
    }
    /**
     * Row whose value is the version name set in initData and whose tap runs onUpgradeClick.
     */
    private val upgradeItem by lazy {
        createUpgradeItem()
    }

    /**
     * Each row below pairs with one open function and URL constant, e.g. userProtocol with
     * openUserProtocol and USER_PROTOCOL_URL, ipcFiling with openIcpFiling and IPC_FILING_URL.
     */
    private val userProtocol by lazy {
        createUserProtocolItem()
    }

    private val privacyPolicyBrief by lazy {
        createPrivacyPolicyBriefItem()
    }

    private val privacyPolicy by lazy {
        createPrivacyPolicyItem()
    }

    private val userImprove by lazy {
        createUserImproveItem()
    }

    private val agentFiling by lazy {
        createAgentFilingItem()
    }

    private val businessLicense by lazy {
        createBusinessLicenseItem()
    }

    private val ipcFiling by lazy {
        createIpcFilingItem()
    }

    override fun initData() {
        // The key text was given in createUpgradeItem; this only supplies the value, and reading
        // upgradeItem here builds it if it does not exist yet.
        upgradeItem.initData(value = CcAppUtil.getVersionName())
    }

    override fun initListener() {
        upgradeItem.setOnClickListener {
            onUpgradeClick(
                it
            )
        }
        userProtocol.setOnClickListener {
            openUserProtocol(
                it
            )
        }
        privacyPolicyBrief.setOnClickListener {
            openPrivacyPolicyBrief(
                it
            )
        }
        privacyPolicy.setOnClickListener {
            openPrivacyPolicy(
                it
            )
        }
        userImprove.setOnClickListener {
            openUserImprove(
                it
            )
        }
        agentFiling.setOnClickListener {
            openAgentFiling(
                it
            )
        }
        businessLicense.setOnClickListener {
            openBusinessLicense(
                it
            )
        }
        ipcFiling.setOnClickListener {
            openIcpFiling(
                it
            )
        }
        // Rows with their own listeners are clickable and handle taps that land on them, so those
        // taps do not reach this listener; only taps on the root itself count.
        binding.root.setOnClickListener {
            onDebugTrigger(
                it
            )
        }
    }

    override fun initView() {
        binding.tvLoginTitle.text = "关于"
        // Both sections fill the container width and wrap their height; the second sits
        // 16.getDp2() below the first.
        binding.llSettingInfo.addView(
            appInfoLayout, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )
        binding.llSettingInfo.addView(
            aboutInfoLayout, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = 16.getDp2()
            }
        )
    }

    /**
     * onStart also runs when returning from a WebViewActivity page opened here, so the download
     * check repeats each time the screen comes back.
     */
    override fun onStart() {
        super.onStart()
        launch {
            UpgradeManager.checkDownload(context as BaseActivity)
        }
    }

    private fun createAboutInfoLayout(): UserInfoLayout {
        return UserInfoLayout(getContextEx()).apply {
            // The itemList order is the on-screen order of the seven rows; no title is passed.
            setData(
                titleStr = null,
                itemList = mutableListOf(
                    userProtocol,
                    privacyPolicyBrief,
                    privacyPolicy,
                    userImprove,
                    agentFiling,
                    businessLicense,
                    ipcFiling
                )
            )
        }
    }

    /**
     * Each row factory gives the row only its key text; the listener is attached later in
     * initListener, and the same text is sent again as the page title when the row is tapped.
     */
    private fun createAgentFilingItem(): UseInfoItem {
        return UseInfoItem(getContextEx()).apply {
            initData(key = "关于星河模型备案")
        }
    }

    /**
     * Returns the custom card declared at the end of this class.
     */
    private fun createAppInfoItem(): AppInfoLayout {
        return AppInfoLayout(getContextEx())
    }


    private fun createAppInfoLayout(): UserInfoLayout {
        return UserInfoLayout(getContextEx()).apply {
            setData(
                titleStr = null,
                itemList = mutableListOf(
                    appInfoItem,
                    upgradeItem
                )
            )
        }
    }

    private fun createBusinessLicenseItem(): UseInfoItem {
        return UseInfoItem(getContextEx()).apply {
            initData(key = "营业执照")
        }
    }

    private fun createIpcFilingItem(): UseInfoItem {
        return UseInfoItem(getContextEx()).apply {
            initData(key = "ICP备案")
        }
    }

    private fun createPrivacyPolicyBriefItem(): UseInfoItem {
        return UseInfoItem(getContextEx()).apply {
            initData(key = "隐私政策简明版")
        }
    }

    private fun createPrivacyPolicyItem(): UseInfoItem {
        return UseInfoItem(getContextEx()).apply {
            initData(key = "隐私政策")
        }
    }

    private fun createUpgradeItem(): UseInfoItem {
        return UseInfoItem(getContextEx()).apply {
            initData(key = "检测更新")
        }
    }

    private fun createUserImproveItem(): UseInfoItem {
        return UseInfoItem(getContextEx()).apply {
            initData(key = "用户参与改进计划")
        }
    }

    private fun createUserProtocolItem(): UseInfoItem {
        return UseInfoItem(getContextEx()).apply {
            initData(key = "用户协议")
        }
    }


    private fun onUpgradeClick(view: View) {
        launch {
            val activity = context as BaseActivity
            // Only a false result shows the long toast saying the app is already the latest
            // version; a true result adds nothing in this method.
            val findUpgrade = UpgradeManager.checkUpdate(activity)
            if (!findUpgrade) {
                ToastUtils.showLong("已经是最新版本")
            }
        }
    }

    // Opens the debug dialog once the root view has been clicked ten times
    private fun onDebugTrigger(view: View) {
        // Example: taps 1 through 9 raise count to 1..9 and return early; the tenth makes count 10
        // and falls through, and since count is never reset, every later tap does too.
        count++
        if (count < 10) {
            return
        }
        // Any Throwable from showing the dialog is logged under the fragment tag and not rethrown.
        try {
            DebugDialog.show(getContextEx())

        } catch (e: Throwable) {
            Logger2.e("SettingAboutFragment", ": ", e)
        }
    }


    /**
     * Every open function has one shape: an explicit intent for WebViewActivity, a "url" extra
     * with a companion constant and a "title" extra matching the row key, then startActivity on
     * getContextEx(). The suppression covers the discarded makeParams results.
     */
    @SuppressLint("CheckResult")
    private fun openUserProtocol(view: View) {
        val context = getContextEx()
        val intent = Intent(context, WebViewActivity::class.java)
        arrayOf(
            "url" to USER_PROTOCOL_URL,
            "title" to "用户协议"
        ).forEach { intent.makeParams(it) }
        context.startActivity(intent)
    }

    @SuppressLint("CheckResult")
    private fun openPrivacyPolicyBrief(view: View) {
        val context = getContextEx()
        val intent = Intent(context, WebViewActivity::class.java)
        arrayOf(
            "url" to PRIVACY_POLICY_BRIEF_URL,
            "title" to "隐私政策简明版"
        ).forEach { intent.makeParams(it) }
        context.startActivity(intent)
    }

    @SuppressLint("CheckResult")
    private fun openPrivacyPolicy(view: View) {
        val context = getContextEx()
        val intent = Intent(context, WebViewActivity::class.java)
        arrayOf(
            "url" to PRIVACY_POLICY_URL,
            "title" to "隐私政策"
        ).forEach { intent.makeParams(it) }
        context.startActivity(intent)
    }

    @SuppressLint("CheckResult")
    private fun openUserImprove(view: View) {
        val context = getContextEx()
        val intent = Intent(context, WebViewActivity::class.java)
        arrayOf(
            "url" to USER_IMPROVE_URL,
            "title" to "用户参与改进计划"
        ).forEach { intent.makeParams(it) }
        context.startActivity(intent)
    }

    @SuppressLint("CheckResult")
    private fun openAgentFiling(view: View) {
        val context = getContextEx()
        val intent = Intent(context, WebViewActivity::class.java)
        arrayOf(
            "url" to AGENT_fILING_URL,
            "title" to "关于星河模型备案"
        ).forEach { intent.makeParams(it) }
        context.startActivity(intent)
    }

    @SuppressLint("CheckResult")
    private fun openBusinessLicense(view: View) {
        val context = getContextEx()
        val intent = Intent(context, WebViewActivity::class.java)
        arrayOf(
            "url" to BUSINESS_LICENSE,
            "title" to "营业执照"
        ).forEach { intent.makeParams(it) }
        context.startActivity(intent)
    }

    @SuppressLint("CheckResult")
    private fun openIcpFiling(view: View) {
        val context = getContextEx()
        val intent = Intent(context, WebViewActivity::class.java)
        arrayOf(
            "url" to IPC_FILING_URL,
            "title" to "ICP备案"
        ).forEach { intent.makeParams(it) }
        context.startActivity(intent)
    }

    /**
     * Reuses UseInfoItem as a container but replaces its content, placing icon, name, version and
     * description with ConstraintLayout params.
     */
    class AppInfoLayout(context: Context, attributeSet: AttributeSet? = null) :
        UseInfoItem(context, attributeSet) {
        /**
         * These delegates are declared before init, so they exist when init reads them; moving
         * init above them would read uninitialized delegates. Each view is therefore built during
         * construction.
         */
        private val appIcon by lazy {
            createAppIconView(context)
        }
        private val appName by lazy {
            createAppNameView(context)
        }
        private val appVersion by lazy {
            createAppVersionView(context)
        }
        private val appDes by lazy {
            createAppDesView(context)
        }

        init {
            // Drops any children the UseInfoItem constructor added, so only the four views below
            // remain.
            removeAllViews()
            val padding = 16.getDp2()
            setPadding(padding, padding, padding, padding)
            appName.setText(R.string.app_name)
            VerifyUtils.setConcatenatedText("版本：", CcAppUtil.getVersionName(), appVersion)
            appDes.text = "星河小帆是你家庭场景的全能AI助手，通过手机与大屏的无缝联动，" +
                    "实现远程智控、多屏互动与个性化服务，让家人之间的连接更紧密，生活更便捷。"
            // The 46 by 46 icon gets no constraints and sits at the top-left inside the 16
            // padding.
            addView(
                appIcon, ConstraintLayout.LayoutParams(
                    46.getDp2(),
                    46.getDp2()
                )
            )
            addView(
                appName, ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The name sits 8 to the right of the icon, top-aligned with it; these anchors
                    // need the id that createAppIconView assigns.
                    topToTop = appIcon.id
                    leftToRight = appIcon.id
                    leftMargin = 8.getDp2()
                }
            )
            addView(
                appVersion, ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The version line goes under the name at the same left edge, so appName must
                    // carry an id before this runs.
                    topToBottom = appName.id
                    leftToLeft = appName.id
                }
            )
            addView(
                appDes, ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The description is placed 12 below the icon, not below the version text,
                    // starting at the parent's left edge.
                    topToBottom = appIcon.id
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    topMargin = 12.getDp2()
                }
            )
        }

        companion object {
        /**
         * The three text factories differ only in size: 18 for the name, 12 for version and
         * description, all coloured c_b_text1.
         */
        @JvmStatic fun createAppDesView(context: Context): CCTextView {
            return CCTextView(context).apply {
                VerifyUtils.setIdAndDmTextSize(this, this, 12f)
                setTextColor(getColor(EngineR.color.c_b_text1))
            }
        }

        @JvmStatic fun createAppIconView(context: Context): ImageView {
            return ImageView(context).apply {
                // The only factory that assigns an id itself, via generateViewId; the name and
                // description constraints anchor on it.
                id = View.generateViewId()
                setBackgroundResource(R.drawable.ic_launcher_fox)
            }
        }

        @JvmStatic fun createAppNameView(context: Context): CCTextView {
            return CCTextView(context).apply {
                VerifyUtils.setIdAndDmTextSize(this, this, 18f)
                setTextColor(getColor(EngineR.color.c_b_text1))
            }
        }

        @JvmStatic fun createAppVersionView(context: Context): CCTextView {
            return CCTextView(context).apply {
                VerifyUtils.setIdAndDmTextSize(this, this, 12f)
                setTextColor(getColor(EngineR.color.c_b_text1))
            }
        }
        }
    }
}

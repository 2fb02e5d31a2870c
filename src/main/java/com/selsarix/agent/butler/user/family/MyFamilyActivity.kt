/*
 * Shows the signed-in user's family group and the actions on it: members, device count, message
 * wall, album, and creating, renaming, quitting or disbanding the group. refreshUserInfo reloads
 * the account through AgentUseApi, parses its group JSON into groupInfo, picks out the main
 * account and the device list, and sets isMainAccount. setFamilyPageData then rebuilds both view
 * containers from those fields, so it must run after refreshUserInfo has returned. Every button,
 * popup item and generated row reports to onClick, which opens dialogs, runs actions or starts
 * other screens. LiveDataBus events restart the refresh-and-rebuild sequence inside refreshJob.
 */
package com.selsarix.agent.butler.user.family

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.account.UserAccountInfo
import app.account.toastCenter
import app.net.HttpApi
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.server.domain.FamilyServerConfig
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.JalderelRenderActivity
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.ResultRouter
import com.selsarix.agent.butler.databinding.ActivityMyFamilyBinding
import com.selsarix.agent.butler.dialog.CommonRetainDialog
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.butler.user.family.audio.FamilyAudioMsgActivity
import com.selsarix.agent.butler.user.family.bean.FamilyGroupBean
import com.selsarix.agent.butler.user.family.bean.GroupAccount
import com.selsarix.agent.butler.user.family.devices.FamilyDevicesActivity
import com.selsarix.agent.butler.user.family.invite.FamilyInviteDialog
import com.selsarix.agent.butler.user.family.view.myfamily.FamilyAccountItem
import com.selsarix.agent.butler.user.family.view.myfamily.FamilyContentItem
import com.selsarix.agent.butler.user.family.view.myfamily.MoreActionPopLayout
import com.selsarix.agent.butler.user.family.view.myfamily.ShowMoreAccountItem
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.engine.dialog.LoadingDialog
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.R.color
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Job
import app.player.log.Logger2

/**
 * The activity is its own View.OnClickListener, so clicks from static views, popup items and rows
 * built at runtime all go through the single onClick method.
 */
class MyFamilyActivity : BaseVBActivity<ActivityMyFamilyBinding>(), View.OnClickListener {

    companion object {
        private const val TAG = "MyFamilyActivity"
        /**
         * Both event keys are observed in initListener with a Unit payload; any code that posts
         * them makes this screen reload the account and redraw.
         */
        const val EVENT_REFRESH_USER_INFO = "EVENT_REFRESH_USER_INFO"
        const val EVENT_REFRESH_FAMILY_ACCOUNT = "EVENT_REFRESH_FAMILY_ACCOUNT"

        /**
         * Stores newMember in the intent under the "newMember" key; it defaults to false when the
         * caller omits it.
         */
        fun start(context: Context, newMember: Boolean = false) {
            val intent = Intent(context, MyFamilyActivity::class.java)
            intent.putExtra("newMember", newMember)
            context.startActivity(intent)
        }
    }

    /**
     * Created on first use and shared by every asynchronous flow here; each flow shows it before
     * starting and dismisses it on both success and failure paths.
     */
    val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }
    /**
     * Holds the latest event-driven refresh so a new event can cancel it first; without that, two
     * refreshes could rebuild the same containers at the same time.
     */
    private var refreshJob: Job? = null
    /**
     * Set by pollInviteResult and cancelled in onDestroy.
     */
    private var pollJob: Job? = null

    /**
     * userInfo, groupInfo, userDeviceList, isMainAccount and mainAccount are all rewritten
     * together by refreshUserInfo and read by setFamilyPageData and onClick.
     */
    var userInfo: UserAccountInfo? = null
    var groupInfo: FamilyGroupBean? = null
    var userDeviceList: List<UserDevicesBean>? = null
    var isMainAccount = false
    var mainAccount: GroupAccount? = null

    private var morePopLayout: MoreActionPopLayout? = null
    private var morePopWindow: PopupWindow? = null

    /**
     * Tracks the rows added when the "show more" toggle expands, so collapsing can remove exactly
     * those views; it is cleared at the start of each expansion.
     */
    val moreAccountItems = mutableListOf<FamilyAccountItem>()

    /**
     * The loading dialog is shown before resetInitData, which refreshes the account data and then
     * runs ResetInitDataTask on the main thread.
     */
    override fun initData() {
        loadingDialog.show()
        resetInitData()
        launch {
        }
    }

    override fun initView() {
        // Draws content behind a transparent status bar with dark status icons, because the window
        // background set here is a light color.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = 0
        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F0F3F7")))
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

        // All three areas start hidden; setFamilyPageData shows the family views, and a successful
        // disband shows the create area.
        binding.creatContent.visibility = View.GONE
        binding.ivMoreActionBtn.visibility = View.GONE
        binding.ivMyFamily.visibility = View.GONE

        binding.ivMoreActionBtn.setTextColor(Color.parseColor("#2C6EFF"))

        binding.ivFamilyName.apply {
            setTextColor(com.ralvifen.cooui.component.ext.getColor(color.c_b_text1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_B)
        }

        binding.ivCreatBtn.apply {
            setTextSize(14f)
            setTextColor(com.ralvifen.cooui.component.ext.getColor(color.c_light_text1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            val gradBackground = CCDefultBackground(this@MyFamilyActivity)
            // The create button is a 22dp-radius pill filled with a top-to-bottom gradient between
            // the two given colors.
            gradBackground.setRadius(getDp2(22).toFloat())
            gradBackground.setBgColors(
                Color.parseColor("#E54A59FF"), Color.parseColor("#4A59FF"),
                GradientDrawable.Orientation.TOP_BOTTOM
            )
            background = gradBackground
        }

        binding.ivFamilyCount.apply {
            setTextSize(12f)
            setTextColor(com.ralvifen.cooui.component.ext.getColor(color.c_b_text5))
            setTextWeight(CCTextView.TextWeight.T_STRONG_R)
        }

        binding.ivFamilyAbout.apply {
            setTextSize(12f)
            setTextColor(com.ralvifen.cooui.component.ext.getColor(color.c_b_text5))
            setTextWeight(CCTextView.TextWeight.T_STRONG_R)
        }

        binding.ivFamilyAccountContent.background = CCDefultBackground(this).apply {
            setRadius(getDp2(16).toFloat())
            setBgColor(Color.parseColor("#FFFFFF"))
        }

        binding.ivFamilyAboutContent.background = CCDefultBackground(this).apply {
            setRadius(getDp2(16).toFloat())
            setBgColor(Color.parseColor("#FFFFFF"))
        }

        // Only these three views get listeners here; popup items and list rows receive theirs when
        // they are built.
        binding.ivBack.setOnClickListener(this)
        binding.ivCreatBtn.setOnClickListener(this)
        binding.ivMoreActionBtn.setOnClickListener(this)
    }

    override fun initListener() {
        // Reloads with familyChange = true, then starts polling, rebuilds the page and finally
        // offers the role dialog; the steps run in that order inside one coroutine.
        LiveDataBus.get().with(EVENT_REFRESH_USER_INFO, Unit::class.java).observe(this) {
            loadingDialog.show()
            // Cancels an unfinished refresh from an earlier event, so only the newest one reaches
            // setFamilyPageData and dismisses the dialog.
            refreshJob?.cancel()
            refreshJob = launch {
                refreshUserInfo(true)
                pollInviteResult()

                setFamilyPageData()
                showRoleDialog()
                loadingDialog.dismiss()
            }
        }

        // A lighter variant of the refresh above that only reloads members and redraws, with no
        // polling and no role prompt.
        LiveDataBus.get().with(EVENT_REFRESH_FAMILY_ACCOUNT, Unit::class.java).observe(this) {
            loadingDialog.show()
            refreshJob?.cancel()
            refreshJob = launch {
                refreshUserInfo(true)           // 获取最新家庭成员
                setFamilyPageData()                // refreshUI
                loadingDialog.dismiss()
            }
        }
    }


    // ==================== onClick ====================
    override fun onClick(view: View) {
        // Dispatches by view identity. The popup item checks compare against morePopLayout, which
        // stays null until the popup is first shown, so those branches cannot match before then.
        if (view == binding.ivBack) {
            finish()
        } else if (view == binding.ivCreatBtn) {
            // Creating a group takes two steps: a name dialog, then a role dialog. Choosing the
            // "custom" role does nothing in this branch.
            SingleInputDialog.show(this, "创建家庭", "请输入家庭名称", "下一步") { familyName ->
                AccountRoleSelectDialog.show(this, true, false, null, "完成创建") { roleType ->
                    if (roleType != "custom") {
                        loadingDialog.show()
                        launch {
                            CreateFamilyGroupAction(this@MyFamilyActivity, familyName, roleType).invoke()
                        }
                    }
                }
            }
        } else if (view == binding.ivMoreActionBtn) {
            showMoreActionPop(view)
        } else if (view == morePopLayout?.disbandItem) {
            morePopWindow?.dismiss()
            DisbandFamilyDialog.show(this) {
                loadingDialog.show()
                disbandFamilyGroup()
            }
        } else if (view == morePopLayout?.quitItem) {
            morePopWindow?.dismiss()
            // A main account cannot simply leave; it must hand admin to another member or disband
            // the group.
            if (isMainAccount) {
                val detailList = groupInfo?.detailList ?: return
                // With only one entry, the user is the sole member, so quitting falls through to
                // the disband prompt.
                if (detailList.size > 1) {
                    val familyList = ArrayList<GroupAccount>()
                    detailList.forEach { account ->
                        if (account.isMain == 0 && account.isVirtual != "1") familyList.add(account)
                    }
                    if (familyList.isNotEmpty()) {
                        // The member list opens with the first eligible candidate preselected.
                        FamilyMemberListDialog.show(this, familyList, familyList[0]) { chooseItem, memberListDialog ->
                            if (chooseItem != null) {
                                CommonRetainDialog.show(this, "确认转让并退出", "将管理员转让给${chooseItem.nickName}，并退出家庭？", "返回", "确认") { isTrue ->
                                    if (isTrue) {
                                        launch {
                                            ChangeMainAccountAction(this@MyFamilyActivity, chooseItem, memberListDialog, chooseItem).invoke()
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        CommonRetainDialog.show(this, "解散家庭", "当前家庭其余成员都是儿童账户，退出将解散家庭", "取消", "确认") { isTrue ->
                            if (isTrue) {
                                loadingDialog.show()
                                disbandFamilyGroup()
                            }
                        }
                    }
                } else {
                    CommonRetainDialog.show(this, "解散家庭", "当前家庭仅余1人，退出将解散家庭", "取消", "确认") { isTrue ->
                        if (isTrue) {
                            loadingDialog.show()
                            disbandFamilyGroup()
                        }
                    }
                }
            } else {
                // A regular member only needs to confirm; the prompt includes the group name,
                // which appears as "null" if groupInfo is missing.
                CommonRetainDialog.show(this, "退出家庭", "确认退出当前[${groupInfo?.groupName}]家庭", "取消", "确认") { isTrue ->
                    if (isTrue) {
                        loadingDialog.show()
                        exitFamilyGroup()
                    }
                }
            }
        } else if (view is FamilyContentItem) {
            // The tags come from setFamilyPageData; the "name" row is added only for the main
            // account, so only the main account can rename.
            when (view.getItemTag()) {
                "name" -> SingleInputDialog.show(this, "修改家庭名称", null, "请输入家庭名称", "确定", false) { changeName ->
                    loadingDialog.show()
                    Logger2.i(TAG, "onClick() familyNameView changeName--> $changeName")
                    launch {
                        FamilyNameUpdateTask(this@MyFamilyActivity, changeName).run()
                    }
                }
                "device" -> userInfo?.openId?.let { FamilyDevicesActivity.start(this, it) }
                "message" -> startActivity(Intent(this@MyFamilyActivity, FamilyAudioMsgActivity::class.java))
                "photo" -> JalderelRenderActivity.start(this, "family_album")
            }
        } else if (view is FamilyAccountItem) {
            // The invite row opens the invite dialog. Other member rows open the detail screen
            // only when both the row's account and mainAccount are known.
            if (view.isInvite) {
                FamilyInviteDialog.show(this, groupInfo)
            } else {
                view.getItemAccount()?.let { account ->
                    mainAccount?.let { main -> MemberDetailActivity.start(this@MyFamilyActivity, account, main) }
                }
            }
        }
    }

    // ==================== onDestroy ====================

    override fun onDestroy() {
        // pollJob is cancelled explicitly here, on top of the base class's own teardown.
        super.onDestroy()
        pollJob?.cancel()
    }

    // ==================== initData ====================

    fun resetInitData(familyChange: Boolean? = false) {
        // familyChange is forwarded to refreshUserInfo, and ResetInitDataTask runs on the main
        // thread only after the refresh has finished.
        launch {
            refreshUserInfo(familyChange)
            withMain {
                ResetInitDataTask(this@MyFamilyActivity).run()
            }
        }
    }

    /**
     * 当前账号在家庭成员中时，弹出角色选择弹窗。
     */
    suspend fun showRoleDialog() {

        // The role prompt appears only when the current openId is in the member list and that
        // entry has both a nickname and an access token; otherwise the method returns silently.
        val account = groupInfo?.detailList?.find { it.openId == AgentUseApi.getOpenId() }
        val nickName = account?.nickName ?: return
        val token = account.accessToken ?: return

        AccountRoleSelectDialog.show(this, true, false, null, "设置并加入") { roleType ->
            if (roleType != "custom") {
                launch {
                    // Sends the chosen role together with the existing nickname and the member's
                    // own access token, then reloads and redraws so the new role shows.
                    FamilyServerConfig.FAMILY_SERVER.service.modifyGroupNameOrAccountName(token, nickName, 2, HttpApi.getClientId(), roleType)
                    refreshUserInfo(true)
                    setFamilyPageData()
                }
            }
        }
    }

    /**
     * Reloads the account and derives every field the page uses from it. A null familyChange is
     * treated as false by the == true check.
     */
    suspend fun refreshUserInfo(familyChange: Boolean? = false) {
        AgentUseApi.refreshUserInfo(AgentUseApi.getAccessToken(), false, familyChange == true)
        userInfo = AgentUseApi.getAccountInfo()
        groupInfo = JsonUtil.parseObject(userInfo?.groupBean, object : TypeToken<FamilyGroupBean>() {}.type)
        // The first member with isMain == 1 is taken as the main account; the current user counts
        // as main when their openId matches it.
        mainAccount = groupInfo?.detailList?.find { it.isMain == 1 }
        isMainAccount = mainAccount?.openId == userInfo?.openId
        userDeviceList = userInfo?.openId?.let { UserDevicesManager2.getUserDevices(it) }
        // Tags later tracked events with the group id; with no group, toString on null yields the
        // text "null".
        EventManager.getSubmitter().setPublicProperty("group_id", groupInfo?.groupId.toString())
    }

    /**
     * Touches views directly, so it must run on the main thread. It clears both containers first,
     * so calling it again replaces rows instead of adding duplicates.
     */
    fun setFamilyPageData() {
        binding.creatContent.visibility = View.GONE
        binding.ivMoreActionBtn.visibility = View.VISIBLE
        binding.ivMyFamily.visibility = View.VISIBLE
        binding.ivFamilyName.text = groupInfo?.groupName
        binding.ivFamilyAccountContent.removeAllViews()

        val size = groupInfo?.detailList?.size ?: 0
        // The count label always shows the full member total, even when only some rows are
        // visible.
        binding.ivFamilyCount.text = "家庭成员($size)"

        // Members see at most three rows plus a show-more toggle; the main account sees an add row
        // and at most two rows.
        if (!isMainAccount) {
            val shownAccountList = ArrayList<GroupAccount>()
            groupInfo?.detailList?.let { shownAccountList.addAll(it) }

            // Example: with 5 members, the first 3 become rows and shownAccountList keeps the
            // other 2 for when the toggle expands.
            if (size > 3) {
                var shownItemCount = 0
                groupInfo?.detailList?.forEach { account ->
                    if (shownItemCount < 3) {
                        val item = FamilyAccountItem(this@MyFamilyActivity, false)
                        item.setItemData(account, true, userInfo?.openId == account.openId)
                        launch { item.setItemData(account, true, userInfo?.openId == account.openId) }
                        item.setOnClickListener(this@MyFamilyActivity)
                        binding.ivFamilyAccountContent.addView(item, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp2(60)))
                        // remove relies on GroupAccount equality and deletes the first equal
                        // entry, so only accounts not yet shown stay in the list.
                        shownAccountList.remove(account)
                        shownItemCount++
                    }
                }

                val moreItem = ShowMoreAccountItem(this@MyFamilyActivity)
                binding.ivFamilyAccountContent.addView(moreItem, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp2(32)))
                // Collapsing removes the expanded rows. Expanding builds fresh rows, then removes
                // and re-adds moreItem so the toggle stays last. The flag is flipped only after
                // either branch has run.
                moreItem.setOnClickListener {
                    if (moreItem.isShowAll) {
                        for (moreAccountItem in moreAccountItems) {
                            binding.ivFamilyAccountContent.removeView(moreAccountItem)
                        }
                    } else {
                        moreAccountItems.clear()
                        binding.ivFamilyAccountContent.removeView(moreItem)
                        for (account in shownAccountList) {
                            val newItem = FamilyAccountItem(this@MyFamilyActivity, false)
                            launch { newItem.setItemData(account, true, userInfo?.openId == account.openId) }
                            newItem.setOnClickListener(this@MyFamilyActivity)
                            moreAccountItems.add(newItem)
                            binding.ivFamilyAccountContent.addView(newItem, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp2(60)))
                        }
                        binding.ivFamilyAccountContent.addView(moreItem, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp2(32)))
                    }
                    moreItem.showAll(!moreItem.isShowAll)
                }
            } else {
                groupInfo?.detailList?.forEach { account ->
                    val item = FamilyAccountItem(this@MyFamilyActivity, false)
                    launch { item.setItemData(account, true, userInfo?.openId == account.openId) }
                    item.setOnClickListener(this@MyFamilyActivity)
                    binding.ivFamilyAccountContent.addView(item, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp2(60)))
                }
            }
        } else {
            // Main-account layout. The add row appears only while there are fewer than 8 members.
            // Example: 8 members gives no add row, 2 rows and 6 hidden behind the toggle; 2
            // members gives the add row plus both rows.
            if (size > 2) {
                if (size < 8) {
                    // The add row is placed before the member rows, so it sits at the top of the
                    // list.
                    val addItem = FamilyAccountItem(this@MyFamilyActivity, true)
                    addItem.setAddItemData()
                    addItem.setOnClickListener(this@MyFamilyActivity)
                    binding.ivFamilyAccountContent.addView(addItem, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp2(60)))
                }

                val shownAccountList = ArrayList<GroupAccount>()
                groupInfo?.detailList?.let { shownAccountList.addAll(it) }
                var shownItemCount = 0
                groupInfo?.detailList?.forEach { account ->
                    if (shownItemCount < 2) {
                        val item = FamilyAccountItem(this@MyFamilyActivity, false)
                        item.setOnClickListener(this@MyFamilyActivity)
                        launch { item.setItemData(account, true, userInfo?.openId == account.openId) }
                        binding.ivFamilyAccountContent.addView(item, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp2(60)))
                        shownAccountList.remove(account)
                        shownItemCount++
                    }
                }

                val moreItem = ShowMoreAccountItem(this@MyFamilyActivity)
                binding.ivFamilyAccountContent.addView(moreItem, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp2(32)))
                moreItem.setOnClickListener {
                    if (moreItem.isShowAll) {
                        for (moreAccountItem in moreAccountItems) {
                            binding.ivFamilyAccountContent.removeView(moreAccountItem)
                        }
                    } else {
                        moreAccountItems.clear()
                        binding.ivFamilyAccountContent.removeView(moreItem)
                        for (account in shownAccountList) {
                            val newItem = FamilyAccountItem(this@MyFamilyActivity, false)
                            newItem.setOnClickListener(this@MyFamilyActivity)
                            launch { newItem.setItemData(account, true, userInfo?.openId == account.openId) }
                            moreAccountItems.add(newItem)
                            binding.ivFamilyAccountContent.addView(newItem, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp2(60)))
                        }
                        binding.ivFamilyAccountContent.addView(moreItem, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp2(32)))
                    }
                    moreItem.showAll(!moreItem.isShowAll)
                }
            } else {
                val addItem = FamilyAccountItem(this@MyFamilyActivity, true)
                addItem.setAddItemData()
                addItem.setOnClickListener(this@MyFamilyActivity)
                binding.ivFamilyAccountContent.addView(addItem, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp2(60)))

                groupInfo?.detailList?.forEach { account ->
                    val item = FamilyAccountItem(this@MyFamilyActivity, false)
                    launch { item.setItemData(account, true, userInfo?.openId == account.openId) }
                    item.setOnClickListener(this@MyFamilyActivity)
                    binding.ivFamilyAccountContent.addView(item, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp2(60)))
                }
            }
        }

        // The about section is also rebuilt from scratch. Device, message and album rows are
        // always present; the name row is added only for the main account.
        binding.ivFamilyAboutContent.removeAllViews()
        if (isMainAccount) {
            val nameItem = FamilyContentItem(this)
            nameItem.setItemData("家庭名称", groupInfo?.groupName, "name", true)
            nameItem.setOnClickListener(this@MyFamilyActivity)
            binding.ivFamilyAboutContent.addView(nameItem, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp2(54)))
        }

        val deviceItem = FamilyContentItem(this)
        // When no device list was loaded, the row shows zero devices.
        deviceItem.setItemData("我的设备", "${userDeviceList?.size ?: 0}个设备", "device", true)
        deviceItem.setOnClickListener(this@MyFamilyActivity)
        binding.ivFamilyAboutContent.addView(deviceItem, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp2(54)))

        val messageItem = FamilyContentItem(this)
        messageItem.setItemData("家庭留言墙", "", "message", true)
        messageItem.setOnClickListener(this@MyFamilyActivity)
        binding.ivFamilyAboutContent.addView(messageItem, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp2(54)))

        val photoItem = FamilyContentItem(this)
        photoItem.setItemData("家庭相册", "", "photo", false)
        photoItem.setOnClickListener(this@MyFamilyActivity)
        binding.ivFamilyAboutContent.addView(photoItem, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp2(54)))
    }

    private fun pollInviteResult() {
        // Each call replaces pollJob, so onDestroy cancels only the most recent poll.
        pollJob = launch {
            withIO {
            }
        }
    }

    private fun showMoreActionPop(anchorView: View) {
        // A new popup layout is built on every open, with this activity as its listener, so its
        // items are routed to onClick through morePopLayout.
        morePopLayout = MoreActionPopLayout(this, isMainAccount, this)
        morePopWindow = PopupWindow(morePopLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        morePopWindow?.animationStyle = R.anim.slide_in_right
        // Measuring with unspecified specs (0, 0) gives the layout's natural size before the popup
        // has been laid out.
        morePopLayout?.measure(0, 0)
        // Shifts the popup left so its right edge lines up with the anchor's. Example: popup 120px
        // wide and anchor 40px gives offsetX -80.
        val offsetX = -((morePopLayout?.measuredWidth ?: 0) - anchorView.width)
        // The popup drops 16dp below the anchor.
        morePopWindow?.showAsDropDown(anchorView, offsetX, getDp2(16))
    }

    private fun disbandFamilyGroup() {
        launch {
            runCatching {
                // No request is sent without a userToken; result is then null, and the success
                // branch is skipped.
                val result = userInfo?.userToken?.let {
                    FamilyServerConfig.FAMILY_SERVER.disbandFamilyGroup(it, HttpApi.getClientId())
                }
                Logger2.i(TAG, "familyDisbandItem result?.code->" + result?.code)
                // Only code 0 counts as success. Any other code, or no result, just closes the
                // loading dialog.
                if (result != null && result.code == 0) {
                    // Device cleanup and event reporting have their own runCatching, so a failure
                    // there is only logged and the page still switches to the create state.
                    runCatching {
                        userInfo?.openId?.let { UserDevicesManager2.mobileDisbandGroup(it, groupInfo?.groupId.toString()) }
                        EventManager.getSubmitter().submitEventByte("disband_famliy", EventParam().apply {
                            groupInfo?.let { withParam("group_id", it.groupId) }
                            groupInfo?.detailList?.let { withParam("ext_int1", it.size) }
                        })
                    }.onFailure {
                        Logger2.e(TAG, "submit DISBAND_FAMILY onFailure $it")
                    }
                    // groupInfo is cleared before the views switch back to the create area, which
                    // stays visible until the next setFamilyPageData.
                    groupInfo = null
                    withMain {
                        binding.creatContent.visibility = View.VISIBLE
                        binding.ivMoreActionBtn.visibility = View.GONE
                        binding.ivMyFamily.visibility = View.GONE
                    }
                    toastCenter(this@MyFamilyActivity, "你已解散家庭")
                }
                loadingDialog.dismiss()
            }.onFailure {
                Logger2.i(TAG, "onClick() familyDisbandItem  onFailure-> ${Exception(it)}")
                loadingDialog.dismiss()
            }
            // Runs after both the success and failure branches, because the outer runCatching
            // catches any error before reaching this point.
            refreshUserInfo(true)
        }
    }

    fun exitFamilyGroup() {
        launch {
            // The request is wrapped in runCatching, so a thrown check or a refused code leads to
            // onFailure, while a completed call leads to onSuccess.
            runCatching {
                // A null token or openId sends no request and fails, like a refused exit.
                checkNotNull(userInfo?.userToken) { "exitFamilyGroup without token" }.let { token ->
                    checkNotNull(userInfo?.openId) { "exitFamilyGroup without openId" }.let { openId ->
                        val result = FamilyServerConfig.FAMILY_SERVER.exitFamilyGroup<HttpResult<FamilyGroupBean>?>(token, openId, 2, HttpApi.getClientId())
                        // A null result also fails here, since null is not equal to 0.
                        if (result?.code != 0) throw IllegalStateException("exitFamilyGroup code ${result?.code}")
                    }
                }
            }.onSuccess {
                // resetInitData(true) reloads the account with the family-change flag, then
                // rebuilds the page through ResetInitDataTask.
                resetInitData(true)
                loadingDialog.dismiss()
                // Reporting runs in its own runCatching, so a failure there is logged through
                // ResultRouter and does not undo a successful exit.
                runCatching {
                    userInfo?.openId?.let { UserDevicesManager2.mobileExitGroup(it, groupInfo?.groupId.toString()) }

                    EventManager.getSubmitter().submitEventByte("quit_famliy", EventParam().apply {
                        groupInfo?.let { withParam("group_id", it.groupId) }
                        groupInfo?.detailList?.let { withParam("ext_int1", it.size) }
                        // ext_int2 records whether the user leaving was the main account: 1 for
                        // main, 0 otherwise.
                        withParam("ext_int2", if (isMainAccount) 1 else 0)
                    })
                }.onFailure {
                    ResultRouter.logError("submit QUIT_FAMILY onFailure ", TAG, it)
                }
            }.onFailure {
                // On failure, nothing is reloaded; the error is logged and the loading dialog is
                // closed.
                Logger2.i(TAG, "onClick() familyQuitItem exitFamilyGroup onFailure-> ${Exception(it)}")
                loadingDialog.dismiss()
            }
        }
    }
}

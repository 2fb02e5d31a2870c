package com.selsarix.agent.butler.user.providor

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.account.UserAccountInfo
import app.net.HttpApi
import app.player.log.Logger2
import com.google.gson.JsonObject
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.server.domain.FamilyServerConfig
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.activity.MainActivity
import com.selsarix.agent.butler.user.family.bean.FamilyGroupBean
import com.selsarix.agent.butler.user.http.data.HttpData
import com.selsarix.agent.butler.user.http.data.RegisterBean
import com.selsarix.agent.butler.user.login.LoginActivity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The signed-in account: its access token, its info from the passport server and its family
 * group, kept in the app's preferences, and the listeners told when the account or the family
 * changes.
 */
object AgentUseApi {
    private const val TAG = "AgentUseApi"
    private const val PREFS = "agent_account"
    private const val KEY_ACCESS_TOKEN = "access_token"
    private const val KEY_ACCOUNT_INFO = "account_info"
    private const val KEY_GROUP_BEAN = "group_bean"

    interface IAccountChangeListener {
        fun accountChange()
        fun familyChange() {}
    }

    private val listeners = CopyOnWriteArrayList<IAccountChangeListener>()

    // The old number's code and the new number while a mobile rebind is under way.
    var rebindOldMobileCode = ""
    var rebindNewMobile = ""

    val mobile: String
        get() = getAccountInfo().mobile

    private val prefs
        get() = glContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun addUserChangeListener(listener: IAccountChangeListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeUserChangeListener(listener: IAccountChangeListener) {
        listeners.remove(listener)
    }

    fun getAccessToken(): String = prefs.getString(KEY_ACCESS_TOKEN, "") ?: ""

    fun isLogin(): Boolean = getAccessToken().isNotEmpty() && getOpenId().isNotEmpty()

    fun getAccountInfo(): UserAccountInfo =
        JsonUtil.parseObject(prefs.getString(KEY_ACCOUNT_INFO, ""), UserAccountInfo::class.java) ?: UserAccountInfo()

    fun getAccountGroupBean(): FamilyGroupBean? =
        JsonUtil.parseObject(prefs.getString(KEY_GROUP_BEAN, ""), FamilyGroupBean::class.java)

    fun getOpenId(): String = getAccountInfo().openId

    fun getNickName(): String = getAccountInfo().name

    fun getAvatar(): String = getAccountInfo().avatar

    fun getAgender(): String = getAccountInfo().gender

    fun getGroupId(): String = getAccountGroupBean()?.groupId?.toString() ?: ""

    /** The account's role in its family group, empty without a group. */
    fun role(): String {
        val openId = getOpenId()
        return getAccountGroupBean()?.detailList?.firstOrNull { it.openId == openId }?.role ?: ""
    }

    /** Reads the account again from the server and answers its mobile number. */
    suspend fun getMobile(): String {
        fetchAccountInfo(getAccessToken())?.let {
            val old = getAccountInfo()
            it.userToken = old.userToken
            it.groupBean = old.groupBean
            saveAccountInfo(it)
        }
        return mobile
    }

    fun setNickName(name: String) = updateAccountInfo { this.name = name }

    fun setGender(gender: String) = updateAccountInfo { this.gender = gender }

    fun setBirthday(birthday: String) = updateAccountInfo { this.birthday = birthday }

    private fun updateAccountInfo(change: UserAccountInfo.() -> Unit) {
        saveAccountInfo(getAccountInfo().apply(change))
        listeners.forEach { it.accountChange() }
    }

    private fun saveAccountInfo(info: UserAccountInfo) {
        prefs.edit().putString(KEY_ACCOUNT_INFO, JsonUtil.toJSONString(info)).apply()
    }

    private suspend fun fetchAccountInfo(token: String): UserAccountInfo? = withIO {
        runCatching {
            val body = JsonUtil.GSON.fromJson(HttpApi.userInfo(token), JsonObject::class.java)
            JsonUtil.GSON.fromJson(body?.getAsJsonObject("data"), UserAccountInfo::class.java)
        }.onFailure { Logger2.e(TAG, "fetchAccountInfo failed: ${it.message}") }.getOrNull()
    }

    /**
     * Stores [token], reads the account from the server and, when asked or when no group is
     * known yet, its family group. Answers false when the account can't be read. Listeners hear
     * of a new account when [refreshBodyScreenInfo] is set, and of a changed family group.
     */
    suspend fun refreshUserInfo(
        token: String,
        refreshBodyScreenInfo: Boolean = true,
        forceFetchList: Boolean = false
    ): Boolean {
        val info = fetchAccountInfo(token)?.takeIf { it.openId.isNotEmpty() } ?: return false
        val oldOpenId = getOpenId()
        prefs.edit().putString(KEY_ACCESS_TOKEN, token).apply()
        info.userToken = token
        saveAccountInfo(info)
        val oldGroup = getAccountGroupBean()
        if (forceFetchList || oldGroup == null || oldOpenId != info.openId) {
            val fetched = runCatching {
                FamilyServerConfig.FAMILY_SERVER.getFamilyGroupAccounts<FamilyGroupBean?>(token, HttpApi.getClientId())
            }.onFailure { Logger2.e(TAG, "getFamilyGroupAccounts failed: ${it.message}") }
            val group = fetched.getOrNull()
            // The server knows no group (left or disbanded): the stored one goes too.
            if (group == null && fetched.isSuccess && oldGroup != null) {
                prefs.edit().remove(KEY_GROUP_BEAN).apply()
                listeners.forEach { it.familyChange() }
            }
            if (group != null) {
                prefs.edit().putString(KEY_GROUP_BEAN, JsonUtil.toJSONString(group)).apply()
                info.groupBean = JsonUtil.toJSONString(group)
                saveAccountInfo(info)
                if (oldGroup?.groupId != group.groupId || !oldGroup.compareIgnoreOrder(group.detailList)) {
                    listeners.forEach { it.familyChange() }
                }
            }
        }
        // The family screens read the group from the account's own groupBean text.
        prefs.getString(KEY_GROUP_BEAN, null)?.let { info.groupBean = it; saveAccountInfo(info) }
        if (refreshBodyScreenInfo && oldOpenId != info.openId) {
            listeners.forEach { it.accountChange() }
        }
        return true
    }

    /** The account read by [refreshUserInfo] is now signed in: tells the listeners. */
    fun login() {
        Logger2.i(TAG, "login: ${getOpenId()}")
        listeners.forEach { it.accountChange() }
    }

    fun logout() {
        prefs.edit().clear().apply()
        rebindOldMobileCode = ""
        rebindNewMobile = ""
        listeners.forEach { it.accountChange() }
    }

    /** True for an account new to this app: the server holds no register data for it yet. */
    suspend fun isRegister(openId: String): Boolean = withIO {
        val bean = JsonUtil.parseObject(HttpApi.registerData(openId), RegisterBean::class.java)
        bean?.data?.content.isNullOrEmpty()
    }

    /** Never throws: a null, empty or unparsable body gives a default HttpData, a failure. */
    fun parseHttpData(httpJson: String): HttpData =
        runCatching { JsonUtil.GSON.fromJson(httpJson, HttpData::class.java) }.getOrNull() ?: HttpData()

    fun startLoginActivity(context: Context) {
        context.startActivity(Intent(context, LoginActivity::class.java).apply {
            putExtra(LoginActivity.EXTRA_NEED_WELCOME, true)
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    fun rebindMobile(context: Context) {
        context.startActivity(Intent(context, LoginActivity::class.java).apply {
            putExtra(LoginActivity.EXTRA_MOBILE_REBIND, true)
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    fun backToMainActivity(activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        })
        activity.finish()
    }
}

/*
 * Acts as a factory that builds or fetches one value per mode each time invoke runs. The values
 * range from fresh collections, views, fragments and paints to stored preferences and encrypted
 * device data. invoke keeps no state, so a caller that wants one shared instance must hold on to
 * the result itself. Several branches read the global glContext or RichAuthPageView.curActivity,
 * so those must be set before such a mode is invoked. Modes outside 0 to 28 fall through to
 * KRRecyclerView.j().
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.location.LocationManager
import android.provider.Settings
import android.util.SizeF
import com.ralvifen.cooui.cache.ISharedPersistence
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.util.CcSystemUtil
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.bean.Encry
import com.selsarix.agent.butler.bean.EncryDeviceInfoBean
import com.selsarix.agent.butler.push.SendPush2
import com.selsarix.agent.butler.submitter.AgentSubmitter
import com.selsarix.agent.butler.user.family.audio.FamilyAudioMsgActivity
import com.selsarix.agent.butler.user.login.view.RichAuthContentView
import com.selsarix.agent.butler.user.login.view.RichAuthPageView
import com.selsarix.agent.butler.view.AIAnswerTextView
import com.selsarix.bee.analytics.encrypt.param.CryptoMixedUtil
import com.rich.oauth.core.RichAuth
import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerView
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.butler.setting.framgent.SettingDeleteUserTipFragment
import com.selsarix.agent.butler.user.login.fragment.BindMobileFragment
import com.selsarix.agent.butler.user.login.fragment.CreateFamilyFragment
import com.selsarix.agent.butler.user.login.fragment.WelcomeFragment
import markdown.latex.LatexParserHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import app.player.log.Logger2
import java.util.UUID
import java.util.regex.Pattern

/**
 * 按 mode 创建并返回对应的值
 */
class ValueSupplier(val mode:Int) : ()->Any? {
    /**
     * The result is typed Any?, so each caller must cast it to the type of its own mode. Modes 3
     * and 12 both return a new, empty list of UserDevicesBean.
     */
    override fun invoke(): Any? = when(mode) {
        0 -> SkitsImagesAdapter()
        1 -> UserViewHolder.createBgDrawableGradient()
        2 -> UserViewHolder.createBgDrawableGradient1()
        3 -> ArrayList<UserDevicesBean>()
        4 -> mutableSetOf<Int>()
        5 -> Unit
        // Reads the secure android_id setting. If the lookup throws, the error is logged and a
        // random UUID is returned instead, so the fallback value differs between calls.
        6 -> runCatching { Settings.Secure.getString(glContext.contentResolver, "android_id") }
            .onFailure { Logger2.e("AgentApp", ": ", it) }.getOrElse { UUID.randomUUID().toString() }
        7 -> MutableSharedFlow<Any>()
        8 -> Encry().apply {
            val encryDeviceInfoBean = EncryDeviceInfoBean()
            // The MAC field holds the Android ID from CcSystemUtil, while the other two
            // identifiers are set to empty strings.
            encryDeviceInfoBean.MAC = CcSystemUtil.getAndroidId()
            encryDeviceInfoBean.cVaid = ""
            encryDeviceInfoBean.cUDID = ""
            this.devInfo = encryDeviceInfoBean
        }
        9 -> {
            // Serializes the current SendPush2 lazyDefaults value to JSON and logs it. It then
            // encrypts the JSON with CryptoMixedUtil and the fixed key string, and returns a Pair
            // of the cipherText and cipherAesKey fields.
            val encryJson = JsonUtil.toJSONString(SendPush2.lazyDefaults.value)
            Logger2.d("SendPush2", "SocketTransfer encryJson: $encryJson")
            CryptoMixedUtil.encrypt(
                encryJson,
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCcMgHl7ao43p6bWzd6X9Udu789IOwthQMDKfAslno0xkqonczpYTxgKbvGXo+u9qG4o8bkZyl3AAtyiIqYvnCcpI6YTgYZ30Eyl19XdkndgVKS353NcypI9+ROFv399gXkO6zZRk7UmMoaRdYKaMPvNEl/TJ/6AzwyxnbPpFY9BwIDAQAB"
            )
                .let { it.cipherText to it.cipherAesKey }
        }
        10 -> AgentSubmitter()
        11 -> FamilyAudioMsgActivity.createMediaPlayer()
        12 -> arrayListOf<UserDevicesBean>()
        13 -> WelcomeFragment()
        14 -> CreateFamilyFragment()
        15 -> BindMobileFragment()
        // The three arguments false, null and true are passed by position to
        // SettingDeleteUserTipFragment.
        16 -> SettingDeleteUserTipFragment(false, null, true)
        17 -> {
            // 创建一个显示内容的 view
            val contentView = RichAuthContentView(RichAuthPageView.curActivity)
            // 获取运营商类型
            val instance = RichAuth.getInstance()
            // The operator type is read for the current activity. Codes "1" to "4" each set a
            // fixed provider label, and any other code, including null, leaves the view's default
            // text.
            val operatorType = instance.getOperatorType(RichAuthPageView.curActivity)
            // 修改授权文字
            when (operatorType) {
                "1" -> {
                    contentView.setOperator("中国移动提供认证服务")
                }

                "2" -> {
                    contentView.setOperator("中国联通提供认证服务")
                }

                "3" -> {
                    contentView.setOperator("中国电信提供认证服务")
                }

                "4" -> {
                    contentView.setOperator("中国移动香港提供认证服务")
                }
            }
            contentView
        }
        18 -> ISharedPersistence.get("selsarix_user")
        // Returns a fixed list of 50 short phrases, built anew on every call.
        19 -> listOf(
            "好内容值得此刻驻足",
            "精选片刻只为你而来",
            "这里藏着今日份惊喜",
            "刚好遇见你在此停留",
            "慢慢欣赏这份刚刚好",
            "请收下不期而遇的温柔",
            "让时间在这里温柔停靠",
            "恰好此刻映入你的眼帘",
            "把故事轻轻放到你手心",
            "一帧一幕只为与你相遇",
            "光影停留只为你的目光",
            "把心动悄悄递到你面前",
            "让片刻成为永恒的记忆",
            "此刻只为你轻轻亮起屏",
            "把惊喜藏在下一秒的播放",
            "让目光在此多停留一秒",
            "刚好在此刻与你并肩坐",
            "把温柔写进每一次播放",
            "让故事慢慢走进你心里",
            "把世界缩进这一方屏幕",
            "把漫长日夜浓缩成此刻",
            "让心跳与画面同频共振",
            "把远方风景搬到你眼前",
            "让静默时光开出花一朵",
            "把温柔藏进每一次播放",
            "让目光在此停泊成永恒",
            "把故事轻轻放在你掌心",
            "让呼吸与光影一起起伏",
            "把惊喜写进下一秒播放",
            "让等待在此刻开花结果",
            "把世界调成静音送给你",
            "让时间在这一格静止吧",
            "把星辰装进这一方屏幕",
            "让目光为你停留一整夜",
            "把温柔折叠成短短一刻",
            "让心跳跟随画面慢慢走",
            "把远方悄悄送到你怀里",
            "让静默也开出灿烂烟火",
            "把故事写成你的下一页",
            "让光与影为你停留片刻",
            "让呼吸与画面轻轻同步",
            "把漫长的夜折叠成一秒",
            "让目光在此刻悄悄生根",
            "把远方星辰递到你指尖",
            "让静默也开出温柔花火",
            "把故事写进你的下一秒",
            "让心跳与光影并肩而行",
            "把世界悄悄调成你频率",
            "让等待在此刻悄然盛放",
            "把温柔光影收进你眼底"
        )
        // Casting to LocationManager? lets a missing service come back as null instead of
        // throwing.
        20 -> glContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        21 -> AIAnswerTextView.createGradiantSpans()
        22 -> LatexParserHolder.defaultParser
        // Builds a filled oval in the brand_text1 color, which getColor resolves on each call.
        23 -> GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(getColor(R.color.brand_text1))
        }
        // Uses the same lookup as mode 18, but under the DNS_IP_CACHE name.
        24 -> ISharedPersistence.get("DNS_IP_CACHE")
        // Matches one hyphen, slash or space; for example, splitting "a-b/c d" on it gives a, b, c
        // and d.
        25 -> Pattern.compile("[-/ ]")
        26 -> Paint()
        // Same as mode 26, but with anti-aliasing turned on.
        27 -> Paint().also {
            it.isAntiAlias = true
        }
        // Returns an empty size of 0f by 0f.
        28 -> SizeF(0f, 0f)
        else -> KRRecyclerView.j()
    }
}

package com.ralvifen.cooui.network.server.domain

import android.os.Bundle
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.network.server.domain.path.ActPolicyPath
import com.ralvifen.cooui.network.server.domain.path.ActivePath
import com.ralvifen.cooui.network.server.domain.path.AigcFeedServerPath
import com.ralvifen.cooui.network.server.domain.path.ApiHomePath
import com.ralvifen.cooui.network.server.domain.path.AppStorePath
import com.ralvifen.cooui.network.server.domain.path.AppStoreV4Path
import com.ralvifen.cooui.network.server.domain.path.AppletPath
import com.ralvifen.cooui.network.server.domain.path.BusinessPath
import com.ralvifen.cooui.network.server.domain.path.CooHomeRecallPath
import com.ralvifen.cooui.network.server.domain.path.CooHomeServerPath
import com.ralvifen.cooui.network.server.domain.path.FilterPath
import com.ralvifen.cooui.network.server.domain.path.HistoryHomePath
import com.ralvifen.cooui.network.server.domain.path.HomeRecallPath
import com.ralvifen.cooui.network.server.domain.path.HomeServerPath
import com.ralvifen.cooui.network.server.domain.path.IOTServerPath2
import com.ralvifen.cooui.network.server.domain.path.IdReportPath
import com.ralvifen.cooui.network.server.domain.path.MemberPath
import com.ralvifen.cooui.network.server.domain.path.MovieGetPath
import com.ralvifen.cooui.network.server.domain.path.MultiLanguageVideoPath
import com.ralvifen.cooui.network.server.domain.path.PassportPath
import com.ralvifen.cooui.network.server.domain.path.PayBuyQrPath
import com.ralvifen.cooui.network.server.domain.path.PayCouponPath
import com.ralvifen.cooui.network.server.domain.path.PayProductPath
import com.ralvifen.cooui.network.server.domain.path.PayProductQRPath
import com.ralvifen.cooui.network.server.domain.path.PullEventPath
import com.ralvifen.cooui.network.server.domain.path.PullPath
import com.ralvifen.cooui.network.server.domain.path.RPCPath
import com.ralvifen.cooui.network.server.domain.path.SpecialVideoPath
import com.ralvifen.cooui.network.server.domain.path.StaticUrlPath
import com.ralvifen.cooui.network.server.domain.path.SubscribePath
import com.ralvifen.cooui.network.server.domain.path.TaskCenterPath
import com.ralvifen.cooui.network.server.domain.path.UserDevicePath
import com.ralvifen.cooui.network.server.domain.path.VIPReceivePath
import com.ralvifen.cooui.network.server.domain.path.VoicePath
import com.ralvifen.cooui.network.server.domain.path.WeatherPath
import com.ralvifen.cooui.network.server.domain.path.child.AIAbilityPath
import com.ralvifen.cooui.network.server.domain.path.child.AIAbilityPath2
import com.ralvifen.cooui.network.server.domain.path.child.MovieBackListPath
import com.ralvifen.cooui.network.server.domain.path.movie.AIRecommdPath
import com.ralvifen.cooui.network.server.domain.path.movie.AdTipPath
import com.ralvifen.cooui.network.server.domain.path.movie.AigcFilterListServerPath
import com.ralvifen.cooui.network.server.domain.path.movie.AigcVideoServerPath
import com.ralvifen.cooui.network.server.domain.path.movie.AuthTypePath
import com.ralvifen.cooui.network.server.domain.path.movie.CheckQQSignPath
import com.ralvifen.cooui.network.server.domain.path.movie.CouponPath
import com.ralvifen.cooui.network.server.domain.path.movie.CouponUsePath
import com.ralvifen.cooui.network.server.domain.path.movie.CustomerQrcodePath
import com.ralvifen.cooui.network.server.domain.path.movie.DetailMoviePath
import com.ralvifen.cooui.network.server.domain.path.movie.HistoryMoviePath
import com.ralvifen.cooui.network.server.domain.path.movie.HotNewsAuthPath
import com.ralvifen.cooui.network.server.domain.path.movie.MaterialPath
import com.ralvifen.cooui.network.server.domain.path.movie.ModulePolicyPath
import com.ralvifen.cooui.network.server.domain.path.movie.MovieBuyPath
import com.ralvifen.cooui.network.server.domain.path.movie.NewsServerPath
import com.ralvifen.cooui.network.server.domain.path.movie.QrcodePath
import com.ralvifen.cooui.network.server.domain.path.movie.SNMAuthPath
import com.ralvifen.cooui.network.server.domain.path.music.MusicCategoryPath
import com.ralvifen.cooui.network.server.domain.path.park.CooParkQrcodePath
import com.ralvifen.cooui.network.server.domain.path.search.SearchAppPath
import com.ralvifen.cooui.network.server.domain.path.search.SearchSongPath
import com.ralvifen.cooui.network.server.domain.path.shopping.ShoppingPath
import com.ralvifen.cooui.network.server.domain.path.story.AICreateMusicPath
import com.ralvifen.cooui.network.server.domain.path.voice.IOTServerPath
import kotlinx.coroutines.runBlocking
import logging.logE
import logging.logI
import java.io.File

/**
 * Single process-wide holder of server path objects. The first access to any member runs the init
 * block below, which picks the test or pre-release environment flags before any getter returns.
 */
object HomeServerEntry {

    /**
     * Created on first use and then shared. Every caller of getBundle gets this same Bundle, so
     * anything one caller puts in it is visible to all others.
     */
    private val serverBundle by lazy { Bundle() }

    /**
     * 首页数据
     */
    private val homepageServer by lazy { HomeServerPath() }

    /**
     * 首页召回数据
     */
    private val homepageRecallServer by lazy { HomeRecallPath() }

    private val cooHomepageServer by lazy { CooHomeServerPath() }

    /**
     * 音乐标签
     */
    private val musicCategoryServer by lazy { MusicCategoryPath() }

    /**
     * A separate lazy instance of the same type as cooHomepageServer. The two never share one
     * object, so state held inside a CooHomeServerPath is not shared between COO_HOMEPAGE_SERVER
     * and COO_HOMEPAGE_TEST_SERVER.
     */
    private val cooHomepageTestServer by lazy { CooHomeServerPath() }

    private val cooHomepageRecallServer by lazy { CooHomeRecallPath() }

    /**
     * AI 作曲
     */
    private val aiCreateMusicServer by lazy { AICreateMusicPath() }

    /**
     * 应用商店
     */
    private val appStoreServer by lazy { AppStorePath() }

    /**
     * 获取天气
     */
    private val weather by lazy { WeatherPath() }

    /**
     * 详情页(仅影视)
     */
    private val detailMovieServer by lazy { DetailMoviePath() }

    /**
     * 详情页(仅影视)
     */
    private val detailMovieUnptServer by lazy { DetailMoviePath() }

    private val aiAbilityPath by lazy { AIAbilityPath() }

    private val userDevicePath by lazy { UserDevicePath() }

    private val aiAbilityPath2 by lazy { AIAbilityPath2() }

    /**
     * The third distinct DetailMoviePath, alongside detailMovieServer and detailMovieUnptServer.
     * Each getter hands out its own instance, so changing one does not affect the others.
     */
    private val detailMovieServerGameLive by lazy { DetailMoviePath() }

    /**
     * SNM授权
     */
    private val snmAuthServer by lazy { SNMAuthPath() }

    /**
     * 获取小程序地址
     */
    private val appletServer by lazy { AppletPath() }

    /**
     * 获取影视地址\新闻
     */
    private val newsMovieServer by lazy { MovieGetPath() }

    private val filterServer by lazy { FilterPath() }

    /**
     * 获取是不是会员
     */
    private val memberServer by lazy { MemberPath() }

    private val businessServer by lazy { BusinessPath() }

    private val passportServer by lazy { PassportPath() }

    private val vipReceiveServer by lazy { VIPReceivePath() }

    /**
     * RPC通信
     */
    private val rpcServer by lazy { RPCPath() }

    private val payProductServer by lazy { PayProductPath() }

    /**
     * 支付链接
     */
    private val payBuyServer by lazy { PayBuyQrPath() }

    /**
     * 二维码
     */
    private val payQrServer by lazy { PayProductQRPath() }

    /**
     * 领取优惠券
     */
    private val payCouponServer by lazy { PayCouponPath() }

    /**
     * A separate PayProductPath instance from payProductServer. VIP_CARD_SERVER and
     * PAY_PRODUCT_SERVER return different objects of the same type.
     */
    private val vipCardServer by lazy { PayProductPath() }

    /**
     * 获取专题视频地址
     */
    private val specialVideoServer by lazy { SpecialVideoPath() }

    /**
     * 获取影视播放记录
     */
    private val historyServer by lazy { HistoryMoviePath() }

    private val modulePolicyServer by lazy { ModulePolicyPath() }

    /**
     * apihome接口
     */
    private val apiHomeServer by lazy { ApiHomePath() }

    private val subscribeServer by lazy { SubscribePath() }

    private val historyHomeServer by lazy { HistoryHomePath() }

    private val movieGetBuyPicServer by lazy { MovieBuyPath() }

    /**
     * 影视优惠券
     */
    private val movieCouponServer by lazy { CouponPath() }

    /**
     * 影视优惠券使用
     */
    private val movieCouponUseServer by lazy { CouponUsePath() }

    /**
     * 影视获取二维码
     */
    private val movieGetQrcodeServer by lazy { QrcodePath() }

    private val cooParkGetQrcodeServer by lazy { CooParkQrcodePath() }

    private val qqTokenServer by lazy { CheckQQSignPath() }

    /**
     * 获取影视Pull
     */
    private val pullServer by lazy { PullPath() }

    /**
     * 获取影视Pull事件
     */
    private val pullEventServer by lazy { PullEventPath() }

    /**
     * 获取影视鉴权地址
     */
    private val authTypeServer by lazy { AuthTypePath() }

    /**
     * 获取影视热搜新闻
     */
    private val hotNewsServer by lazy { HotNewsAuthPath() }

    /**
     * 获取影视任务中心
     */
    private val taskCenterServer by lazy { TaskCenterPath() }

    /**
     * 获取影视分享
     */
    private val chatShareServer by lazy { TaskCenterPath() }

    private val childBackListServer by lazy { MovieBackListPath() }

    private val staticUrlServer by lazy { StaticUrlPath() }

    private val activeServer by lazy { ActivePath() }

    private val movieGetCustomerQrcodeServer by lazy { CustomerQrcodePath() }

    private val aigcFeedServer by lazy { AigcFeedServerPath() }

    private val aigcVideoServer by lazy { AigcVideoServerPath() }

    private val multiLanguageVideoServer by lazy { MultiLanguageVideoPath() }

    private val aigcFilterListServer by lazy { AigcFilterListServerPath() }

    private val aigcNewsServer by lazy { NewsServerPath() }

    /**
     * 获取新的应用商店地址
     */
    private val appStoreV4Path by lazy { AppStoreV4Path() }

    private val searchAppPath by lazy { SearchAppPath() }

    /**
     * 歌曲
     */
    private val searchSongPath by lazy { SearchSongPath() }

    private val adTipServer by lazy { AdTipPath() }

    private val idReportServer by lazy { IdReportPath() }

    private val aiRecommdServer by lazy { AIRecommdPath() }

    private val shoppingServer by lazy { ShoppingPath() }

    private val voicePath by lazy { VoicePath() }

    private val iotServer by lazy { IOTServerPath() }

    private val iotServer2 by lazy { IOTServerPath2() }

    private val actPolicyServer by lazy { ActPolicyPath() }

    private val materialServer by lazy { MaterialPath() }

    /**
     * These two backing fields must stay declared above the init block. Object members initialise
     * in source order, so a default declared after init would overwrite the values init just set
     * back to false.
     */
    private var testServer = false

    // 预发布
    private var preReleaseServer = false

    /**
     * Runs once, when the object is first touched. Only the existence of the two marker files in
     * the app files dir matters; their contents are never read. The result is kept for the life of
     * the process unless the setters change it.
     */
    init {
        // The block contains no suspending call, so it completes on the calling thread before the
        // object finishes initialising. Whatever thread first touches HomeServerEntry waits for
        // the two file checks.
        runBlocking {
            try {
                // If glContext or its files dir is not available yet, the exception goes to the
                // catch below. Both flags then keep their false defaults.
                val filesDir = glContext.filesDir
                val testFile = File(filesDir, "testest")

                val preFile = File(filesDir, "prepre")

                // The test marker takes precedence. When both files exist, the result is test =
                // true and pre-release = false. The two flags are never both true after init.
                if (testFile.exists()) {

                    isTestServer = true
                    isPreReleaseServer = false
                } else if (preFile.exists()) {
                    isTestServer = false
                    isPreReleaseServer = true
                } else {
                    isPreReleaseServer = false
                    isTestServer = false
                }
                logI("HomeServerEntry", ": isTestServer: $isTestServer isPreReleaseServer: $isPreReleaseServer ")
            } catch (ex: Throwable) {
                // Any failure, including the file checks, is only logged and not rethrown.
                // Initialisation still completes with whatever flag values were set before the
                // throw.
                logE("HomeServerEntry", ": ", ex)
            }
        }
    }

    /**
     * The setter only stores the value and does not clear isPreReleaseServer. Unlike init, setting
     * both flags to true at runtime is possible, and nothing here reacts to the change.
     */
    var isTestServer: Boolean
        get() = testServer
        set(value) {
            testServer = value
        }

    /**
     * Same rule as isTestServer: writing this flag leaves the other flag unchanged.
     */
    var isPreReleaseServer: Boolean
        get() = preReleaseServer
        set(value) {
            preReleaseServer = value
        }

    @JvmStatic
    fun getBundle(): Bundle {
        return serverBundle
    }

    /**
     * Returns cooHomepageTestServer, which is a different instance from COO_HOMEPAGE_SERVER even
     * though both are CooHomeServerPath.
     */
    val COO_HOMEPAGE_TEST_SERVER: CooHomeServerPath
        get() {
            return cooHomepageTestServer
        }

    val COO_HOMEPAGE_SERVER: CooHomeServerPath
        get() {
            return cooHomepageServer
        }

    val COO_HOMEPAGE_RECALL_SERVER: CooHomeRecallPath
        get() {
            return cooHomepageRecallServer
        }

    val MUSIC_CATEGORY_SERVER: MusicCategoryPath
        get() {
            return musicCategoryServer
        }

    val HOMEPAGE_SERVER: HomeServerPath
        get() {
            return homepageServer
        }

    val HOMEPAGE_RECALL_SERVER: HomeRecallPath
        get() {
            return homepageRecallServer
        }

    val AI_CREATE_MUSIC_SERVER: AICreateMusicPath
        get() {
            return aiCreateMusicServer
        }
    val APP_STORE_SERVER: AppStorePath
        get() {
            return appStoreServer
        }

    val WEATHER: WeatherPath
        get() {
            return weather
        }

    val DETAIL_MOVIE_SERVER: DetailMoviePath
        get() {
            return detailMovieServer
        }

    val DETAIL_MOVIE_UNPT_SERVER: DetailMoviePath
        get() {
            return detailMovieUnptServer
        }

    val AI_ABILITY_PATH: AIAbilityPath
        get() {
            return aiAbilityPath
        }

    val USER_DEVICE_PATH: UserDevicePath
        get() {
            return userDevicePath
        }

    val AI_ABILITY_PATH2: AIAbilityPath2
        get() {
            return aiAbilityPath2
        }

    val DETAIL_MOVIE_SERVER_GAME_LIVE: DetailMoviePath
        get() {
            return detailMovieServerGameLive
        }

    val SNM_AUTH_SERVER: SNMAuthPath
        get() {
            return snmAuthServer
        }

    val APPLET_SERVER: AppletPath
        get() {
            return appletServer
        }

    val NEWS_MOVIE_SERVER: MovieGetPath
        get() {
            return newsMovieServer
        }

    val FILTER_SERVER: FilterPath
        get() {
            return filterServer
        }

    val MEMBER_SERVER: MemberPath
        get() {
            return memberServer
        }

    val BUSINESS_SERVER: BusinessPath
        get() {
            return businessServer
        }

    val PASSPORT_SERVER: PassportPath
        get() {
            return passportServer
        }

    val VIPRECEIVE_SERVER: VIPReceivePath
        get() {
            return vipReceiveServer
        }

    val RPC_SERVER: RPCPath
        get() {
            return rpcServer
        }

    val PAY_PRODUCT_SERVER: PayProductPath
        get() {
            return payProductServer
        }

    val PAY_BUY_SERVER: PayBuyQrPath
        get() {
            return payBuyServer
        }

    val PAY_QR_SERVER: PayProductQRPath
        get() {
            return payQrServer
        }

    val PAY_COUPON_SERVER: PayCouponPath
        get() {
            return payCouponServer
        }

    val VIP_CARD_SERVER: PayProductPath
        get() {
            return vipCardServer
        }

    val SPECIAL_VIDEO_SERVER: SpecialVideoPath
        get() {
            return specialVideoServer
        }

    val HISTORY_SERVER: HistoryMoviePath
        get() {
            return historyServer
        }

    val MODULE_PLOICY_SERVER: ModulePolicyPath
        get() {
            return modulePolicyServer
        }

    val APIHOME_SERVER: ApiHomePath
        get() {
            return apiHomeServer
        }

    val SUBSCRIBE_SERVER: SubscribePath
        get() {
            return subscribeServer
        }

    val HISTORY_HOME_SERVER: HistoryHomePath
        get() {
            return historyHomeServer
        }

    val MOVIE_GETBUYPIC_SERVER: MovieBuyPath
        get() {
            return movieGetBuyPicServer
        }

    val MOVIE_COUPON_SERVER: CouponPath
        get() {
            return movieCouponServer
        }

    val MOVIE_COUPON_USE_SERVER: CouponUsePath
        get() {
            return movieCouponUseServer
        }

    val MOVIE_GET_QRCODE_SERVER: QrcodePath
        get() {
            return movieGetQrcodeServer
        }

    val COOPARK_GET_QRCODE_SERVER: CooParkQrcodePath
        get() {
            return cooParkGetQrcodeServer
        }

    val QQ_TOKEN_SERVER: CheckQQSignPath
        get() {
            return qqTokenServer
        }

    val PULL_SERVER: PullPath
        get() {
            return pullServer
        }

    val PULL_EVENT_SERVER: PullEventPath
        get() {
            return pullEventServer
        }

    val AUTH_TYPE_SERVER: AuthTypePath
        get() {
            return authTypeServer
        }

    val HOT_NEWS_SERVER: HotNewsAuthPath
        get() {
            return hotNewsServer
        }

    val TASK_CENTER_SERVER: TaskCenterPath
        get() {
            return taskCenterServer
        }

    /**
     * Returns a TaskCenterPath distinct from TASK_CENTER_SERVER. The two share a type but not an
     * instance.
     */
    val CHAT_SHARE_SERVER: TaskCenterPath
        get() {
            return chatShareServer
        }

    val CHILD_BACK_LIST_SERVER: MovieBackListPath
        get() {
            return childBackListServer
        }

    val STATIC_URL_SERVER: StaticUrlPath
        get() {
            return staticUrlServer
        }

    val ACTIVE_SERVER: ActivePath
        get() {
            return activeServer
        }


    val MOVIE_GET_CUSTOMER_QRCODE_SERVER: CustomerQrcodePath
        get() {
            return movieGetCustomerQrcodeServer
        }

    val AIGC_FEED_SERVER: AigcFeedServerPath
        get() {
            return aigcFeedServer
        }


    val AIGC_VIDEO_SERVER: AigcVideoServerPath
        get() {
            return aigcVideoServer
        }

    val MULTI_LANGUAGE_VIDEO_SERVER: MultiLanguageVideoPath
        get() {
            return multiLanguageVideoServer
        }

    val AIGC_FILTER_LIST_SERVER: AigcFilterListServerPath
        get() {
            return aigcFilterListServer
        }

    val AIGC_NEWS_SERVER: NewsServerPath
        get() {
            return aigcNewsServer
        }

    val APP_STORE_V4_PATH: AppStoreV4Path
        get() {
            return appStoreV4Path
        }

    /**
     * This property has the same name as the class it returns. The fully qualified type keeps
     * SearchAppPath on the right side from resolving to the property itself.
     */
    val SearchAppPath: com.ralvifen.cooui.network.server.domain.path.search.SearchAppPath
        get() {
            return searchAppPath
        }

    /**
     * 歌曲
     */
    val SearchSongPath: SearchSongPath
        get() {
            return searchSongPath
        }

    val AD_TIP_SERVER: AdTipPath
        get() {
            return adTipServer
        }


    val ID_REPORT_SERVER: IdReportPath
        get() {
            return idReportServer
        }

    val AI_RECOMMD_SERVER: AIRecommdPath
        get() {
            return aiRecommdServer
        }

    val SHOPPING_SERVER: ShoppingPath
        get() {
            return shoppingServer
        }

    val VOICE_PATH: VoicePath
        get() {
            return voicePath
        }

    val IOT_SERVER: IOTServerPath
        get() {
            return iotServer
        }

    val IOT_SERVER2: IOTServerPath2
        get() {
            return iotServer2
        }

    val ACT_POLICY_SERVER: ActPolicyPath
        get() {
            return actPolicyServer
        }

    val MATERIAL_SERVER: MaterialPath
        get() {
            return materialServer
        }
}

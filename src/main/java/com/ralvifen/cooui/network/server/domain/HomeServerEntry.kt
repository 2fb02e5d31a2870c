/*
 * Hands out one lazily built, cached instance of each server path object through upper-case
 * properties that return a private lazy field. Each instance comes either from ComponentFactory
 * with an integer key, cast to the expected type, or from the private path helper, which reads
 * release, pre-release and test domain strings from one shared Bundle. A bundle-backed field reads
 * the bundle only when it is first touched, so the bundle, exposed by getBundle, must hold its
 * domains before then. Later edits to the bundle don't reach a path already built. First use of
 * the object also sets the test and pre-release flags from marker files.
 */
package com.ralvifen.cooui.network.server.domain

import android.os.Bundle
import com.ralvifen.cooui.component.coordinator.ComponentFactory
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
import app.player.log.Logger2
import java.io.File

/**
 * As a Kotlin object, its property initializers and init block run once, in source order, on first
 * access to any member from Kotlin or Java.
 */
object HomeServerEntry {

    /**
     * Created on first touch, either by getBundle or by the first bundle-backed lookup, and the
     * same instance is returned afterwards; it starts empty and gets its domains only from callers
     * of getBundle.
     */
    private val serverBundle by lazy { Bundle() }

    /**
     * 首页数据
     */
    private val homepageServer by lazy { ComponentFactory(14).invoke() as HomeServerPath }

    /**
     * 首页召回数据
     */
    private val homepageRecallServer by lazy { ComponentFactory(25).invoke() as HomeRecallPath }

    /**
     * Built from the bundle strings under COO_HOMEPAGE_SERVER, PRE_COO_HOMEPAGE_SERVER and
     * TEST_COO_HOMEPAGE_SERVER, passed in that order to the constructor's three string parameters.
     */
    private val cooHomepageServer by lazy { path("COO_HOMEPAGE_SERVER", ::CooHomeServerPath) }

    /**
     * 音乐标签
     */
    private val musicCategoryServer by lazy { path("MUSIC_CATEGORY_SERVER", ::MusicCategoryPath) }

    /**
     * Same class as cooHomepageServer but a separate instance read from the
     * COO_HOMEPAGE_TEST_SERVER key set, so the two can carry different domains.
     */
    private val cooHomepageTestServer by lazy { path("COO_HOMEPAGE_TEST_SERVER", ::CooHomeServerPath) }

    /**
     * A separate instance of a different class from the ComponentFactory-built
     * homepageRecallServer; only this one depends on bundle contents.
     */
    private val cooHomepageRecallServer by lazy { path("COO_HOMEPAGE_RECALL_SERVER", ::CooHomeRecallPath) }

    /**
     * AI 作曲
     */
    private val aiCreateMusicServer by lazy { path("AI_CREATE_MUSIC_SERVER", ::AICreateMusicPath) }

    /**
     * 应用商店
     */
    private val appStoreServer by lazy { path("APP_STORE_SERVER") { release, _, test -> AppStorePath(release, test) } }

    /**
     * 获取天气
     */
    private val weather by lazy { path("WEATHER") { release, _, test -> WeatherPath(release, test) } }

    /**
     * 详情页(仅影视)
     */
    private val detailMovieServer by lazy { path("DETAIL_MOVIE_SERVER", ::DetailMoviePath) }

    /**
     * 详情页(仅影视)
     */
    private val detailMovieUnptServer by lazy { path("DETAIL_MOVIE_UNPT_SERVER", ::DetailMoviePath) }

    /**
     * The two AI ability paths use separate key sets, AI_ABILITY_PATH and AI_ABILITY_PATH2, and
     * different classes, so each can be given its own domains.
     */
    private val aiAbilityPath by lazy { path("AI_ABILITY_PATH", ::AIAbilityPath) }

    private val userDevicePath by lazy { path("USER_DEVICE_PATH", ::UserDevicePath) }

    private val aiAbilityPath2 by lazy { path("AI_ABILITY_PATH2", ::AIAbilityPath2) }

    /**
     * Third DetailMoviePath instance, next to detailMovieServer and detailMovieUnptServer; each
     * reads its own key set, so the three are independent objects.
     */
    private val detailMovieServerGameLive by lazy { path("DETAIL_MOVIE_SERVER_GAME_LIVE", ::DetailMoviePath) }

    /**
     * SNM授权
     */
    private val snmAuthServer by lazy { path("SNM_AUTH_SERVER", ::SNMAuthPath) }

    /**
     * 获取小程序地址
     */
    private val appletServer by lazy { ComponentFactory(11).invoke() as AppletPath }

    /**
     * 获取影视地址\新闻
     */
    private val newsMovieServer by lazy { ComponentFactory(12).invoke() as MovieGetPath }

    /**
     * The as cast throws ClassCastException if the factory returns another type; the exception
     * surfaces on the first read of FILTER_SERVER, and lazy leaves the field uninitialized, so the
     * next read tries again.
     */
    private val filterServer by lazy { ComponentFactory(13).invoke() as FilterPath }

    /**
     * 获取是不是会员
     */
    private val memberServer by lazy { ComponentFactory(15).invoke() as MemberPath }

    private val businessServer by lazy { ComponentFactory(16).invoke() as BusinessPath }

    private val passportServer by lazy { ComponentFactory(17).invoke() as PassportPath }

    private val vipReceiveServer by lazy { ComponentFactory(18).invoke() as VIPReceivePath }

    /**
     * RPC通信
     */
    private val rpcServer by lazy { ComponentFactory(19).invoke() as RPCPath }

    private val payProductServer by lazy { ComponentFactory(20).invoke() as PayProductPath }

    /**
     * 支付链接
     */
    private val payBuyServer by lazy { ComponentFactory(21).invoke() as PayBuyQrPath }

    /**
     * 二维码
     */
    private val payQrServer by lazy { ComponentFactory(22).invoke() as PayProductQRPath }

    /**
     * 领取优惠券
     */
    private val payCouponServer by lazy { ComponentFactory(23).invoke() as PayCouponPath }

    /**
     * Same PayProductPath type as payProductServer but built from a different factory key, so it
     * is a distinct instance.
     */
    private val vipCardServer by lazy { ComponentFactory(24).invoke() as PayProductPath }

    /**
     * 获取专题视频地址
     */
    private val specialVideoServer by lazy { ComponentFactory(26).invoke() as SpecialVideoPath }

    /**
     * 获取影视播放记录
     */
    private val historyServer by lazy { ComponentFactory(27).invoke() as HistoryMoviePath }

    private val modulePolicyServer by lazy { ComponentFactory(28).invoke() as ModulePolicyPath }

    /**
     * apihome接口
     */
    private val apiHomeServer by lazy { ComponentFactory(-1).invoke() as ApiHomePath }

    /**
     * From here on the fields are bundle-backed again; each key string is also the base for its
     * PRE_ and TEST_ lookups, e.g. SUBSCRIBE_SERVER, PRE_SUBSCRIBE_SERVER, TEST_SUBSCRIBE_SERVER.
     */
    private val subscribeServer by lazy { path("SUBSCRIBE_SERVER", ::SubscribePath) }

    private val historyHomeServer by lazy { path("HISTORY_HOME_SERVER", ::HistoryHomePath) }

    private val movieGetBuyPicServer by lazy { path("MOVIE_GETBUYPIC_SERVER", ::MovieBuyPath) }

    /**
     * 影视优惠券
     */
    private val movieCouponServer by lazy { path("MOVIE_COUPON_SERVER", ::CouponPath) }

    /**
     * 影视优惠券使用
     */
    private val movieCouponUseServer by lazy { path("MOVIE_COUPON_USE_SERVER", ::CouponUsePath) }

    /**
     * 影视获取二维码
     */
    private val movieGetQrcodeServer by lazy { path("MOVIE_GET_QRCODE_SERVER", ::QrcodePath) }

    private val cooParkGetQrcodeServer by lazy { path("COOPARK_GET_QRCODE_SERVER", ::CooParkQrcodePath) }

    private val qqTokenServer by lazy { path("QQ_TOKEN_SERVER", ::CheckQQSignPath) }

    /**
     * 获取影视Pull
     */
    private val pullServer by lazy { path("PULL_SERVER", ::PullPath) }

    /**
     * 获取影视Pull事件
     */
    private val pullEventServer by lazy { path("PULL_EVENT_SERVER", ::PullEventPath) }

    /**
     * 获取影视鉴权地址
     */
    private val authTypeServer by lazy { path("AUTH_TYPE_SERVER", ::AuthTypePath) }

    /**
     * 获取影视热搜新闻
     */
    private val hotNewsServer by lazy { path("HOT_NEWS_SERVER", ::HotNewsAuthPath) }

    /**
     * 获取影视任务中心
     */
    private val taskCenterServer by lazy { path("TASK_CENTER_SERVER", ::TaskCenterPath) }

    /**
     * 获取影视分享
     */
    private val chatShareServer by lazy { path("CHAT_SHARE_SERVER", ::TaskCenterPath) }

    private val childBackListServer by lazy { path("CHILD_BACK_LIST_SERVER", ::MovieBackListPath) }

    private val staticUrlServer by lazy { path("STATIC_URL_SERVER", ::StaticUrlPath) }

    private val activeServer by lazy { path("ACTIVE_SERVER", ::ActivePath) }

    private val movieGetCustomerQrcodeServer by lazy { path("MOVIE_GET_CUSTOMER_QRCODE_SERVER", ::CustomerQrcodePath) }

    private val aigcFeedServer by lazy { path("AIGC_FEED_SERVER", ::AigcFeedServerPath) }

    private val aigcVideoServer by lazy { path("AIGC_VIDEO_SERVER", ::AigcVideoServerPath) }

    private val multiLanguageVideoServer by lazy { path("MULTI_LANGUAGE_VIDEO_SERVER", ::MultiLanguageVideoPath) }

    private val aigcFilterListServer by lazy { path("AIGC_FILTER_LIST_SERVER", ::AigcFilterListServerPath) }

    private val aigcNewsServer by lazy { path("AIGC_NEWS_SERVER", ::NewsServerPath) }

    /**
     * 获取新的应用商店地址
     */
    private val appStoreV4Path by lazy { path("APP_STORE_V4_PATH") { release, _, test -> AppStoreV4Path(release, test) } }

    /**
     * Renames the JVM getter of this private delegated property so it doesn't clash with
     * getSearchAppPath, the getter generated for the public SearchAppPath property below. The
     * constructor is written fully qualified, which keeps it apart from that property.
     */
    @get:JvmName("searchAppPathValue")
    private val searchAppPath by lazy { path("SEARCH_APP_PATH") { release, pre, test -> com.ralvifen.cooui.network.server.domain.path.search.SearchAppPath(release, pre, test) } }

    /**
     * 歌曲
     */
    @get:JvmName("searchSongPathValue")
    private val searchSongPath by lazy { path("SEARCH_SONG_PATH") { release, pre, test -> com.ralvifen.cooui.network.server.domain.path.search.SearchSongPath(release, pre, test) } }

    private val adTipServer by lazy { path("AD_TIP_SERVER", ::AdTipPath) }

    private val idReportServer by lazy { path("ID_REPORT_SERVER", ::IdReportPath) }

    private val aiRecommdServer by lazy { path("AI_RECOMMD_SERVER", ::AIRecommdPath) }

    private val shoppingServer by lazy { path("SHOPPING_SERVER", ::ShoppingPath) }

    private val voicePath by lazy { path("VOICE_PATH", ::VoicePath) }

    private val iotServer by lazy { path("IOT_SERVER", ::IOTServerPath) }

    private val iotServer2 by lazy { path("IOT_SERVER2", ::IOTServerPath2) }

    private val actPolicyServer by lazy { path("ACT_POLICY_SERVER", ::ActPolicyPath) }

    private val materialServer by lazy { path("MATERIAL_SERVER", ::MaterialPath) }

    /**
     * Both this and preReleaseServer are declared above the init block. Object initializers run in
     * source order, so if they came after it, their false initializers would overwrite what init
     * sets.
     */
    private var testServer = false

    // 预发布
    private var preReleaseServer = false

    /**
     * Only the existence of the two marker files is checked, and testest wins over prepre: with
     * both present the result is test true and pre-release false; with neither, both flags are
     * false.
     */
    init {
        // runBlocking runs the block on the calling thread and returns when it finishes; nothing
        // inside suspends, so the file checks run synchronously on whichever thread first touches
        // the object.
        runBlocking {
            try {
                // If this or any step before the flag assignments throws, the catch below logs it
                // and both flags keep their false defaults.
                val filesDir = glContext.filesDir
                val testFile = File(filesDir, "testest")

                val preFile = File(filesDir, "prepre")

                if (testFile.exists()) {

                    // Written through the property setters, which only store into the backing
                    // fields, so isTestServer() and the properties see the same values.
                    isTestServer = true
                    isPreReleaseServer = false
                } else if (preFile.exists()) {
                    isTestServer = false
                    isPreReleaseServer = true
                } else {
                    isPreReleaseServer = false
                    isTestServer = false
                }
                Logger2.i("HomeServerEntry", ": isTestServer: $isTestServer isPreReleaseServer: $isPreReleaseServer ")
            } catch (ex: Throwable) {
                // Throwable is caught, so even errors don't escape the object's initialization;
                // the flags keep whatever was assigned before the failure.
                Logger2.e("HomeServerEntry", ": ", ex)
            }
        }
    }

    var isTestServer: Boolean
        @JvmName("testServerFlag") get() = testServer
        set(value) {
            testServer = value
        }

    /**
     * Renamed to preReleaseServerFlag for the same reason, a clash with the static
     * isPreReleaseServer function.
     */
    var isPreReleaseServer: Boolean
        @JvmName("preReleaseServerFlag") get() = preReleaseServer
        set(value) {
            preReleaseServer = value
        }

    /**
     * Static accessor over the same backing field as the isTestServer property, so Java can call
     * HomeServerEntry.isTestServer() without going through INSTANCE.
     */
    @JvmStatic
    fun isTestServer(): Boolean = testServer

    @JvmStatic
    fun isPreReleaseServer(): Boolean = preReleaseServer

    /**
     * Returns the live bundle that path reads. Put the domain strings in before the first read of
     * any bundle-backed property, because each lazy field reads it once and keeps the result.
     */
    @JvmStatic
    fun getBundle(): Bundle {
        return serverBundle
    }

    /**
     * A server whose domains are kept in the bundle: release under [name], pre-release under
     * "PRE_" + [name] and test under "TEST_" + [name]; a missing one is "".
     */
    private inline fun <T> path(name: String, create: (String, String, String) -> T): T = create(
        serverBundle.getString(name, ""),
        serverBundle.getString("PRE_$name", ""),
        serverBundle.getString("TEST_$name", "")
    )

    /**
     * Each upper-case property below only returns its lazy field, so the first read builds and
     * caches that server path, and every later read returns the same object.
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

    /**
     * Comes from ComponentFactory rather than the bundle, so bundle contents never affect it.
     */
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
    /**
     * Built from only the release and TEST_ strings of APP_STORE_SERVER; the PRE_APP_STORE_SERVER
     * string is read by path but the lambda doesn't pass it on.
     */
    val APP_STORE_SERVER: AppStorePath
        get() {
            return appStoreServer
        }

    /**
     * Like APP_STORE_SERVER, the weather path receives only the release and TEST_ strings.
     */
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

    /**
     * Backed by factory key -1, the only negative key used in this object.
     */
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
     * Same TaskCenterPath class as TASK_CENTER_SERVER but a separate instance read from the
     * CHAT_SHARE_SERVER key set.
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

    /**
     * Like APP_STORE_SERVER, built from the release and TEST_ strings only.
     */
    val APP_STORE_V4_PATH: AppStoreV4Path
        get() {
            return appStoreV4Path
        }

    /**
     * Named like the class it returns, so the class is written fully qualified here; its JVM
     * getter, getSearchAppPath, is why the private backing field's getter is renamed to
     * searchAppPathValue.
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
            // Returns the one instance built from SEARCH_SONG_PATH, PRE_SEARCH_SONG_PATH and
            // TEST_SEARCH_SONG_PATH, with all three strings passed through.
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

    /**
     * IOT_SERVER and IOT_SERVER2 come from two key sets and two classes in different packages, so
     * they are independent instances.
     */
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

    /**
     * Last of the servers. A new server takes a private lazy field built with path or
     * ComponentFactory, plus a getter like these; put a bundle-backed one's domains in the bundle
     * before its first read.
     */
    val MATERIAL_SERVER: MaterialPath
        get() {
            return materialServer
        }
}

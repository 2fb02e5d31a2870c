/*
 * Builds one object for an integer id each time invoke runs, and can be passed wherever a () ->
 * Any factory is expected. Ids 0 to 3 give runtime helpers, ids 4 to 6 give the HTTP and JSON
 * stack, and ids 7 to 28 give service path objects that each take three base addresses. Every
 * other id gives an ApiHomePath. Most path objects read their addresses from HomeServerEntry's
 * bundle at call time, so they reflect whatever the bundle holds when invoke runs. Nothing is
 * cached here; any sharing of a result depends on whoever keeps it.
 */
package com.ralvifen.cooui.component.coordinator

import android.os.Handler
import android.os.Looper
import bolts.Task
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.network.server.domain.path.ApiHomePath
import com.ralvifen.cooui.network.server.domain.path.AppletPath
import com.ralvifen.cooui.network.server.domain.path.BusinessPath
import com.ralvifen.cooui.network.server.domain.path.FilterPath
import com.ralvifen.cooui.network.server.domain.path.HomeRecallPath
import com.ralvifen.cooui.network.server.domain.path.HomeServerPath
import com.ralvifen.cooui.network.server.domain.path.MemberPath
import com.ralvifen.cooui.network.server.domain.path.MovieGetPath
import com.ralvifen.cooui.network.server.domain.path.PassportPath
import com.ralvifen.cooui.network.server.domain.path.PayBuyQrPath
import com.ralvifen.cooui.network.server.domain.path.PayCouponPath
import com.ralvifen.cooui.network.server.domain.path.PayProductPath
import com.ralvifen.cooui.network.server.domain.path.PayProductQRPath
import com.ralvifen.cooui.network.server.domain.path.RPCPath
import com.ralvifen.cooui.network.server.domain.path.SpecialVideoPath
import com.ralvifen.cooui.network.server.domain.path.VIPReceivePath
import com.ralvifen.cooui.network.server.domain.path.family.FamilyFileServerPath
import com.ralvifen.cooui.network.server.domain.path.family.FamilyServerPath
import com.ralvifen.cooui.network.server.domain.path.movie.HistoryMoviePath
import com.ralvifen.cooui.network.server.domain.path.movie.ModulePolicyPath
import com.ralvifen.cooui.network.server.domain.path.story.WikiServerPath
import com.google.gson.GsonBuilder
import app.json.GsonInjector
import app.json.IntTypeAdapter
import app.json.LenientBooleanDeserializer
import app.json.NullIfEmptyTypeAdapterFactory
import app.json.StringTypeAdapter
import kotlinx.coroutines.asCoroutineDispatcher
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import net.lorrivex.RequestTraceInterceptor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/**
 * 按 id 创建对应的共享实例
 */
class ComponentFactory(@JvmField val id: Int) : () -> Any {

    /**
     * The result is typed Any, so each caller casts it to the type it expects for that id; pairing
     * an id with the wrong type fails only at that cast. With no cache, two calls with the same id
     * return two distinct objects.
     */
    override fun invoke(): Any {
        // Any id outside 0 to 28, negative ones included, falls to the last branch and yields an
        // ApiHomePath instead of failing.
        return when (id) {
            0 -> DialogCoordinator(glContext)

            // Messages posted through this handler run on the main thread, whatever thread created
            // it.
            1 -> Handler(Looper.getMainLooper())

            // Coroutines on this dispatcher share the Bolts background pool with Task work and
            // with the OkHttp calls of id 4. Long blocking work here therefore competes with
            // network calls.
            2 -> Task.BACKGROUND_EXECUTOR.asCoroutineDispatcher()

            // The map is empty on every call. Several threads may read and write it without
            // outside locking.
            3 -> ConcurrentHashMap<Any, Any>()

            // The pool keeps at most 5 idle connections for 15 seconds each. Calls run on the
            // Bolts background executor (served bolts has no new-thread executor).
            4 -> OkHttpClient.Builder()
                .connectionPool(ConnectionPool(5, 15, TimeUnit.SECONDS))
                .dispatcher(Dispatcher(Task.BACKGROUND_EXECUTOR)).build()

            // No client is set, so Retrofit makes its own default OkHttpClient rather than using
            // the one from id 4. The Gson instance is handed to GsonInjector before being wrapped,
            // so both share the same adapters. Int::class.java and Boolean::class.java are the
            // primitive classes, so those two adapters are keyed to primitive int and boolean
            // fields. Retrofit needs a base URL to build, and relative endpoint paths resolve
            // against it.
            5 -> Retrofit.Builder()
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder()
                            .registerTypeAdapterFactory(NullIfEmptyTypeAdapterFactory())
                            .registerTypeAdapter(String::class.java, StringTypeAdapter())
                            .registerTypeAdapter(Int::class.java, IntTypeAdapter())
                            .registerTypeAdapter(Boolean::class.java, LenientBooleanDeserializer())
                            .create()
                            .also { GsonInjector.inject(it) })
                ).baseUrl("https://www.baidu.com/").build()

            // Ids 6 and 8 each return a fresh interceptor of the same type.
            6 -> RequestTraceInterceptor()

            // Path objects from 7 to 28 take three addresses. For ids 7, 9 and 10 all three are
            // fixed literals, with no bundle lookup.
            7 -> WikiServerPath(
                "http://dev-encyclopedia.cluster.example:8080/",
                "http://dev-encyclopedia.cluster.example:8080/",
                "http://dev-encyclopedia.cluster.example:8080/"
            )

            8 -> RequestTraceInterceptor()

            9 -> FamilyServerPath(
                "https://passport.vendor.example/",
                "http://beta.passport.vendor.example/",
                "http://beta.passport.vendor.example/"
            )

            10 -> FamilyFileServerPath(
                "https://member.vendor.example/",
                "http://203.0.113.10/",
                "http://203.0.113.10/"
            )

            // From here on, addresses are read from HomeServerEntry.getBundle() at call time, and
            // a missing key falls back to the empty default. Where the third argument comes from
            // the bundle it uses the TEST_ form of the key, and ids 16 and 18 also read a PRE_ key
            // for the second argument.
            11 -> AppletPath(
                HomeServerEntry.getBundle().getString("APPLET_SERVER", ""),
                HomeServerEntry.getBundle().getString("APPLET_SERVER", ""),
                HomeServerEntry.getBundle().getString("TEST_APPLET_SERVER", "")
            )

            // Only the first address comes from the bundle; the other two are fixed.
            12 -> MovieGetPath(
                HomeServerEntry.getBundle().getString("DETAIL_MOVIE_SERVER", ""),
                "http://movie.tc.tvservice.example/pre/v2/",
                "http://dev.movie.tc.tvservice.example/v2/"
            )

            // Uses the same sources as id 12, each with pt/ appended.
            13 -> FilterPath(
                HomeServerEntry.getBundle().getString("DETAIL_MOVIE_SERVER", "") + "pt/",
                "http://movie.tc.tvservice.example/pre/v2/pt/",
                "http://dev.movie.tc.tvservice.example/v2/pt/"
            )

            // Ids 14 and 25 read the same three keys into different path types.
            14 -> HomeServerPath(
                HomeServerEntry.getBundle().getString("HOMEPAGE_SERVER", ""),
                HomeServerEntry.getBundle().getString("HOMEPAGE_SERVER", ""),
                HomeServerEntry.getBundle().getString("TEST_HOMEPAGE_SERVER", "")
            )

            15 -> MemberPath(
                HomeServerEntry.getBundle().getString("MEMBER_SERVER", ""),
                HomeServerEntry.getBundle().getString("MEMBER_SERVER", ""),
                HomeServerEntry.getBundle().getString("TEST_MEMBER_SERVER", "")
            )

            // Ids 16 and 18 read identical keys.
            16 -> BusinessPath(
                HomeServerEntry.getBundle().getString("BUSINESS_SERVER", ""),
                HomeServerEntry.getBundle().getString("PRE_BUSINESS_SERVER", ""),
                HomeServerEntry.getBundle().getString("TEST_BUSINESS_SERVER", "")
            )

            17 -> PassportPath(
                HomeServerEntry.getBundle().getString("PASSPORT_SERVER", ""),
                "https://pre-passport.vendor.example/",
                HomeServerEntry.getBundle().getString("TEST_PASSPORT_SERVER", "")
            )

            18 -> VIPReceivePath(
                HomeServerEntry.getBundle().getString("BUSINESS_SERVER", ""),
                HomeServerEntry.getBundle().getString("PRE_BUSINESS_SERVER", ""),
                HomeServerEntry.getBundle().getString("TEST_BUSINESS_SERVER", "")
            )

            19 -> RPCPath(
                HomeServerEntry.getBundle().getString("RPC_SERVER", ""),
                HomeServerEntry.getBundle().getString("RPC_SERVER", ""),
                HomeServerEntry.getBundle().getString("TEST_RPC_SERVER", "")
            )

            // Ids 20 and 22 pass the same three arguments to different types. Id 24 reuses
            // PayProductPath with the VIP_CARD keys.
            20 -> PayProductPath(
                HomeServerEntry.getBundle().getString("PAY_PRODUCT_SERVER", ""),
                "http://203.0.113.11:5091",
                HomeServerEntry.getBundle().getString("TEST_PAY_PRODUCT_SERVER", "")
            )

            21 -> PayBuyQrPath(
                HomeServerEntry.getBundle().getString("PAY_BUY_SERVER", ""),
                HomeServerEntry.getBundle().getString("PAY_BUY_SERVER", ""),
                HomeServerEntry.getBundle().getString("TEST_PAY_BUY_SERVER", "")
            )

            22 -> PayProductQRPath(
                HomeServerEntry.getBundle().getString("PAY_PRODUCT_SERVER", ""),
                "http://203.0.113.11:5091",
                HomeServerEntry.getBundle().getString("TEST_PAY_PRODUCT_SERVER", "")
            )

            23 -> PayCouponPath(
                HomeServerEntry.getBundle().getString("PAY_COUPON_SERVER", ""),
                HomeServerEntry.getBundle().getString("PAY_COUPON_SERVER", ""),
                HomeServerEntry.getBundle().getString("TEST_PAY_COUPON_SERVER", "")
            )

            24 -> PayProductPath(
                HomeServerEntry.getBundle().getString("VIP_CARD_SERVER", ""),
                HomeServerEntry.getBundle().getString("VIP_CARD_SERVER", ""),
                HomeServerEntry.getBundle().getString("TEST_VIP_CARD_SERVER", "")
            )

            25 -> HomeRecallPath(
                HomeServerEntry.getBundle().getString("HOMEPAGE_SERVER", ""),
                HomeServerEntry.getBundle().getString("HOMEPAGE_SERVER", ""),
                HomeServerEntry.getBundle().getString("TEST_HOMEPAGE_SERVER", "")
            )

            // The first argument matches id 13's. The other two come from PRE_RELEASE_MOVIE_SERVER
            // and TEST_DETAIL_MOVIE_SERVER rather than from fixed addresses.
            26 -> SpecialVideoPath(
                HomeServerEntry.getBundle().getString("DETAIL_MOVIE_SERVER", "") + "pt/",
                HomeServerEntry.getBundle().getString("PRE_RELEASE_MOVIE_SERVER", ""),
                HomeServerEntry.getBundle().getString("TEST_DETAIL_MOVIE_SERVER", "")
            )

            // Ids 27 and 28 use only fixed addresses.
            27 -> HistoryMoviePath(
                "https://tc.tvservice.example",
                "http://203.0.113.12:7001",
                "http://dev-tc.tvservice.example"
            )

            28 -> ModulePolicyPath(
                "https://movie-tc.tvservice.example",
                "http://movie.tc.tvservice.example/pre",
                "http://dev.movie.tc.tvservice.example"
            )

            else -> ApiHomePath(
                "https://api-home.tvservice.example",
                "https://api-home.tvservice.example",
                "https://beta-api-home.tvservice.example"
            )
        }
    }
}

/*
 * Wraps two coupon endpoints, one listing coupon touch data and one receiving a coupon, on the
 * Retrofit service that ServerEntry builds from interface S. Each public method forwards its
 * arguments to S, takes the response body as a raw String and parses it inside withIO into the
 * caller's type T.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.typeTokenOf
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

class PayCouponPath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String,
) : ServerEntry<PayCouponPath.S>(domainRelease, domainPreRelease, domainTest) {
    interface S {
        /**
         * Paths without a leading slash resolve relative to the base URL and keep any path prefix
         * it has. Nullable header and query values are left out of the request when they are null.
         */
        @GET("coupon_touch/info")
        suspend fun getCouponTouchList(
            @Header("cRightLevel") levelSign: String?,
            @Query("openId") openId: String?,
            @Query("sourceSign") sourceSign: String?,
            @Query("touchPolicy") touchPolicy: String?,
            @Query("needCouponAttribute") needCouponAttribute: Boolean,
            @Query("cVaid") cVaid: String?,
            @Query("pushClientId") pushClientId: String?,
        ): String?

        @POST("coupon_user/receive")
        suspend fun receiveCoupon(
            @Query("sign") sign: String?,
            @Query("openId") openId: String?,
            @Query("couponId") couponId: String?,
            @Query("appId") appId: String?,
        ): String?
    }

    /**
     * Retrofit reads annotations only from interface S, so the ones repeated here have no effect
     * and the arguments pass through by position. The reified T lets typeTokenOf build the target
     * type at each call site.
     */
    suspend inline fun <reified T> getCouponTouchList(
        @Header("cRightLevel") levelSign: String,
        @Query("openId") openId: String,
        @Query("sourceSign") sourceSign: String,
        @Query("touchPolicy") touchPolicy: String,
        @Query("needCouponAttribute") needCouponAttribute: Boolean,
        @Query("cVaid") cVaid: String,
        @Query("pushClientId") pushClientId: String,
    ): T = withIO {
        JsonUtil.fromJson(
            service.getCouponTouchList(levelSign, openId, sourceSign, touchPolicy, needCouponAttribute, cVaid, pushClientId),
            typeTokenOf<T>()
        )
    }

    suspend inline fun <reified T> receiveCoupon(
        @Query("sign") sign: String,
        @Query("openId") openId: String,
        @Query("couponId") couponId: String,
        @Query("appId") appId: String,
    ): T = withIO {
        JsonUtil.fromJson(service.receiveCoupon(sign, openId, couponId, appId), typeTokenOf<T>())
    }
}

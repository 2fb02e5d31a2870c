/*
 * Wraps a group of shop endpoints as suspend calls: orders, parcel tracking, search, goods
 * details, comments and competitor comparisons. The endpoints are declared as a Retrofit interface
 * and reached through a ServerEntry subclass. Each wrapper follows the same path. It builds a
 * header map with ccToken and tenantId, and a query map with its own arguments plus the shared
 * accessid and ccToken. It then signs that query map with RequestSigner using the shared salt,
 * adds the result under "sign", calls the matching service method inside withIO and casts the
 * String? reply to the caller's type T. The companion object holds state that every instance
 * shares: the salt and accessid that every wrapper reads, and the two flags that getDomain checks
 * to choose the test, pre-release or release host.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.RequestSigner
import com.ralvifen.cooui.network.server.domain.ServerEntry
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

/**
 * Takes the release, pre-release and test host names and hands them to ServerEntry, typed with S,
 * the endpoint interface whose methods the wrappers below reach through service; which host is
 * used is decided by the getDomain override at the end of the class.
 */
class ShoppingPath(domainRelease: String,
                   domainPreRelease: String,
                   domainTest: String,): ServerEntry<ShoppingPath.S>(domainRelease, domainPreRelease, domainTest) {

    /**
     * 商城接口定义
     */
    interface S {
        // 订单管理接口
        @GET("/api/order/v3/getOrderInfo")
        suspend fun getOrderInfo(
            @QueryMap params: Map<String, String>?,
            @HeaderMap headers: Map<String, String>?
        ): String?

        // 订单管理接口
        @GET("/api/order/v3/getOrderListByGet")
        suspend fun getOrderList(
            @QueryMap params: Map<String, String>?,
            @HeaderMap headers: Map<String, String>?
        ): String?
        // 订单管理接口
        @GET("/api/order/v3/cancelOrder")
        suspend fun cancelOrder(
            @QueryMap params: Map<String, String>?,
            @HeaderMap headers: Map<String, String>?
        ): String?
        // 订单管理接口
        @GET("/api/order/v3/confirmReceived")
        suspend fun confirmOrder(
            @QueryMap params: Map<String, String>?,
            @HeaderMap headers: Map<String, String>?
        ): String?
        // 订单管理接口
        @GET("/api/order/v3/saveTrackingInfo")
        suspend fun saveTrackingInfo(
            @QueryMap params: Map<String, String>?,
            @HeaderMap headers: Map<String, String>?
        ): String?
        // 订单管理接口
        @GET("/api/order/v3/queryUuidResult")
        suspend fun queryUuidResult(
            @QueryMap params: Map<String, String>?,
            @HeaderMap headers: Map<String, String>?
        ): String?

        // 快递接口
        @GET("/api/kd/v1/query")
        suspend fun getExpressInfo(
            @QueryMap params: Map<String, String>?,
            @HeaderMap headers: Map<String, String>?
        ): String?

        // 搜索接口
        @GET("/api/goods/v1/searchByKeyword")
        suspend fun searchByKeyword(
            @QueryMap params: Map<String, String>?,
            @HeaderMap headers: Map<String, String>?
        ): String?
        // 竞品接口
        /**
         * getCompetitorList
         * 查询竞品列表
         */
        @GET("/api/goods/v1/getCompetitorList")
        suspend fun getCompetitorList(
            @QueryMap params: Map<String, String>?,
            @HeaderMap headers: Map<String, String>?
        ): String?

        // 竞品接口
        /**
         * getCompetitorCompareList
         * 查询竞品比较参数列表
         */
        @GET("/api/goods/v1/getCompetitorCompareList")
        suspend fun getCompetitorCompareList(
            @QueryMap params: Map<String, String>?,
            @HeaderMap headers: Map<String, String>?
        ): String?
        // 商品相关接口
        /**
         * getLastOrderBySkuId
         * 查询用户最后一笔订单
         */
        @GET("/api/goods/v1/getLastOrderBySkuId")
        suspend fun getLastOrderBySkuId(
            @QueryMap params: Map<String, String>?,
            @HeaderMap headers: Map<String, String>?
        ): String?
        // 商品相关接口
        /**
         * getTextMaterialInfo
         * 查询文案素材信息
         */
        @GET("/api/goods/v1/getTextMaterialInfo")
        suspend fun getTextMaterialInfo(
            @QueryMap params: Map<String, String>?,
            @HeaderMap headers: Map<String, String>?
        ): String?

        // 商品相关接口
        /**
         * getDetailInfo
         * 查询商品信息
         */
        @GET("/api/goods/v1/getDetailInfo")
        suspend fun getDetailInfo(
            @QueryMap params: Map<String, String>?,
            @HeaderMap headers: Map<String, String>?
        ): String?

        // 商品相关接口
        /**
         * info
         * 基础信息查询
         */
        @GET("/api/media/market/group/v1/info")
        suspend fun info(
            @QueryMap params: Map<String, String>?,
            @HeaderMap headers: Map<String, String>?
        ): String?

        // 商品相关接口
        /**
         * getCategoryLive
         * 查询商品类目
         */
        @GET("/api/goods/v1/getCategoryLive")
        suspend fun getCategoryLive(
            @QueryMap params: Map<String, String>?,
            @HeaderMap headers: Map<String, String>?
        ): String?

        // 商品相关接口
        /**
         * goods-models
         * 查询商品型号列表
         */
        @GET("/api/goods/v1/goods-models")
        suspend fun getGoodsModels(
            @QueryMap params: Map<String, String>?,
            @HeaderMap headers: Map<String, String>?
        ): String?

        // 商品相关接口
        /**
         * getRecommendGoods
         * 推荐商品
         */
        @GET("/api/goods/v1/getRecommendGoods")
        suspend fun getRecommendGoods(
            @QueryMap params: Map<String, String>?,
            @HeaderMap headers: Map<String, String>?
        ): String?

        // 商品相关接口
        /**
         * getCommentPercent
         * 根据 skuId 获取商品评论比例
         */
        @GET("/api/goods/v1/getCommentPercent")
        suspend fun getCommentPercent(
            @QueryMap params: Map<String, String>?,
            @HeaderMap headers: Map<String, String>?
        ): String?

        // 商品相关接口
        /**
         * getCommentList
         * 根据 skuId 获取商品评论列表
         */
        @GET("/api/goods/v1/getCommentList")
        suspend fun getCommentList(
            @QueryMap params: Map<String, String>?,
            @HeaderMap headers: Map<String, String>?
        ): String?
    }

    // 挂起函数版本的 getCategoryLive
    suspend inline fun <reified T> getCategoryLive(
        ccToken: String,
        catId: String,
        tenantId: String = "0003"
    ): T {
        // Every wrapper sends ccToken and tenantId as headers, and in every wrapper tenantId
        // defaults to "0003" when the caller omits it.
        val baseHeaders = hashMapOf(
            "ccToken" to ccToken,
            "tenantId" to tenantId
        )
        // ccToken is sent twice, as a header and as a query parameter, and only the query copy is
        // covered by the signature; accessid is read from the companion object at each call, so a
        // later change to it affects every following request.
        val baseParams = hashMapOf(
            "catId" to catId,
            "accessid" to accessid,
            "ccToken" to ccToken
        )
        // The map passed to the signer does not yet hold "sign", so the signature covers exactly
        // catId, accessid and ccToken; putting sign in before this call would feed the old value
        // into its own computation.
        val sign = RequestSigner.buildRequestMysign(
            baseParams,
            salt
        )
        // The signature travels as one more query parameter beside the fields it was computed
        // from, so the map must not be changed after this line or the sent fields would no longer
        // match the signature.
        baseParams["sign"] = sign
        return withIO {
            // The reply is a String?, and since T is reified the cast is checked at run time:
            // asking for any T that String does not satisfy throws ClassCastException, and a null
            // reply fails when T is non-nullable.
            service.getCategoryLive(baseParams, baseHeaders) as T
        }
    }

    // 挂起函数版本的 saveTrackingInfo
    suspend inline fun <reified T> saveTrackingInfo(
        ccToken: String,
        uuid: String,
        value: String,
        tenantId: String = "0003"
    ): T {
        val baseHeaders = hashMapOf(
            "ccToken" to ccToken,
            "tenantId" to tenantId
        )
        // Both uuid and value are signed; value is a single query string, so any structured
        // content must be encoded into it by the caller before the call.
        val baseParams = hashMapOf(
            "uuid" to uuid,
            "value" to value,
            "accessid" to accessid,
            "ccToken" to ccToken
        )
        val sign = RequestSigner.buildRequestMysign(
            baseParams,
            salt
        )
        baseParams["sign"] = sign
        return withIO {
            // Although it stores data, this endpoint is a GET, so every field, signature included,
            // is sent in the URL query.
            service.saveTrackingInfo(baseParams, baseHeaders) as T
        }
    }

    // 挂起函数版本的 queryUuidResult
    suspend inline fun <reified T> queryUuidResult(
        ccToken: String,
        uuid: String,
        tenantId: String = "0003"
    ): T {
        val baseHeaders = hashMapOf(
            "ccToken" to ccToken,
            "tenantId" to tenantId
        )
        // Only uuid, accessid and ccToken are signed here, giving three signed fields.
        val baseParams = hashMapOf(
            "uuid" to uuid,
            "accessid" to accessid,
            "ccToken" to ccToken
        )
        val sign = RequestSigner.buildRequestMysign(
            baseParams,
            salt
        )
        baseParams["sign"] = sign
        return withIO {
            service.queryUuidResult(baseParams, baseHeaders) as T
        }
    }

    // 挂起函数版本的 confirmOrder
    suspend inline fun <reified T> confirmOrder(
        ccToken: String,
        orderCode: String,
        sourceFlag: String = "mall",
        tenantId: String = "0003"
    ): T {
        val baseHeaders = hashMapOf(
            "ccToken" to ccToken,
            "tenantId" to tenantId
        )
        // sourceFlag defaults to "mall" and is signed together with orderCode, so a caller
        // overriding it changes the signature as well as the request.
        val baseParams = hashMapOf(
            "orderCode" to orderCode,
            "sourceFlag" to sourceFlag,
            "accessid" to accessid,
            "ccToken" to ccToken
        )
        val sign = RequestSigner.buildRequestMysign(
            baseParams,
            salt
        )
        baseParams["sign"] = sign
        return withIO {
            service.confirmOrder(baseParams, baseHeaders) as T
        }
    }

    // 挂起函数版本的 info
    suspend inline fun <reified T> info(
        ccToken: String,
        id: String,
        tenantId: String = "0003"
    ): T {
        val baseHeaders = hashMapOf(
            "ccToken" to ccToken,
            "tenantId" to tenantId
        )
        // This is the one goods call whose path sits under /api/media/market/group/v1 instead of
        // /api/goods/v1; its single argument is sent under the key "id".
        val baseParams = hashMapOf(
            "id" to id,
            "accessid" to accessid,
            "ccToken" to ccToken
        )
        val sign = RequestSigner.buildRequestMysign(
            baseParams,
            salt
        )
        baseParams["sign"] = sign
        return withIO {
            service.info(baseParams, baseHeaders) as T
        }
    }

    // 挂起函数版本的 getOrderInfo
    // 订单相关接口
    suspend inline fun <reified T> getOrderInfo(
        ccToken: String,
        orderCode: String,
        sourceFlag: String = "mall",
        tenantId: String = "0003"
    ): T {
        val baseHeaders = hashMapOf(
            "ccToken" to ccToken,
            "tenantId" to tenantId
        )
        // Same signed field set as confirmOrder (orderCode, sourceFlag, accessid, ccToken); only
        // the endpoint differs.
        val baseParams = hashMapOf(
            "orderCode" to orderCode,
            "sourceFlag" to sourceFlag,
            "accessid" to accessid,
            "ccToken" to ccToken
        )
        val sign = RequestSigner.buildRequestMysign(
            baseParams,
            salt
        )
        baseParams["sign"] = sign
        return withIO {
            service.getOrderInfo(baseParams, baseHeaders) as T
        }
    }

    // 挂起函数版本的 getOrderList
    // 订单相关接口
    suspend inline fun <reified T> getOrderList(
        ccToken: String,
        orderStatus: Int = 0,
        pageNum: Int = 1,
        pageSize: Int = 10,
        tenantId: String = "0003"
    ): T {
        val baseHeaders = hashMapOf(
            "ccToken" to ccToken,
            "tenantId" to tenantId
        )
        // The map starts with just the shared fields; the three paging and filter values are added
        // below, still before signing, so they are covered by the signature.
        val baseParams = hashMapOf(
            "accessid" to accessid,
            "ccToken" to ccToken
        )
        // Integers are sent as decimal strings; with all defaults the query carries orderStatus=0,
        // pageNum=1 and pageSize=10. No range check is done, so zero or negative values are signed
        // and sent as given.
        baseParams["orderStatus"] = orderStatus.toString()
        baseParams["pageNum"] = pageNum.toString()
        baseParams["pageSize"] = pageSize.toString()
        val sign = RequestSigner.buildRequestMysign(
            baseParams,
            salt
        )

        baseParams["sign"] = sign
        return withIO {
            service.getOrderList(baseParams, baseHeaders) as T
        }
    }

    // 挂起函数版本的 getExpressInfo
    // 快递相关接口
    suspend inline fun <reified T> getExpressInfo(
        ccToken: String,
        shippingNo: String,
        tenantId: String = "0003"
    ): T {
        val baseHeaders = hashMapOf(
            "ccToken" to ccToken,
            "tenantId" to tenantId
        )
        // The shippingNo argument is sent and signed under the key "nu", which is the name the
        // server sees.
        val baseParams = hashMapOf(
            "nu" to shippingNo,
            "accessid" to accessid,
            "ccToken" to ccToken
        )
        val sign = RequestSigner.buildRequestMysign(
            baseParams,
            salt
        )

        baseParams["sign"] = sign
        return withIO {
            service.getExpressInfo(baseParams, baseHeaders) as T
        }
    }

    // 挂起函数版本的 searchByKeyword
    // 搜索接口
    suspend inline fun <reified T> searchByKeyword(
        ccToken: String,
        goodsName: String = "",
        catName: String = "",
        tenantId: String = "0003"
    ): T {
        val baseHeaders = hashMapOf(
            "ccToken" to ccToken,
            "tenantId" to tenantId
        )
        // goodsName and catName are added below even when left at their empty defaults, so a
        // search by category alone still sends and signs goodsName="".
        val baseParams = hashMapOf(
            "accessid" to accessid,
            "ccToken" to ccToken
        )
        // Empty strings are kept as real entries rather than skipped, so the signed field set is
        // always the same four keys whatever the caller passes.
        baseParams["goodsName"] = goodsName
        baseParams["catName"] = catName
        val sign = RequestSigner.buildRequestMysign(
            baseParams,
            salt
        )

        baseParams["sign"] = sign
        return withIO {
            service.searchByKeyword(baseParams, baseHeaders) as T
        }
    }

    // 挂起函数版本的 getCompetitorList
    /**
     * 商品相关接口
     * 查询竞品列表
     * @param ccToken 令牌
     * @param skuId 下级商品ID
     */
    suspend inline fun <reified T> getCompetitorList(
        ccToken: String,
        skuId: String,
        tenantId: String = "0003"
    ): T {
        val baseHeaders = hashMapOf(
            "ccToken" to ccToken,
            "tenantId" to tenantId
        )
        // Signed fields are skuId, accessid and ccToken; getLastOrderBySkuId, getTextMaterialInfo,
        // getDetailInfo, getCommentPercent and getCommentList build this same field set and differ
        // only in the endpoint they call.
        val baseParams = hashMapOf(
            "skuId" to skuId,
            "accessid" to accessid,
            "ccToken" to ccToken
        )
        val sign = RequestSigner.buildRequestMysign(
            baseParams,
            salt
        )
        baseParams["sign"] = sign
        return withIO {
            service.getCompetitorList(baseParams, baseHeaders) as T
        }
    }

    // 挂起函数版本的 getLastOrderBySkuId
    /**
     * 查询用户最后一笔订单
     * @param ccToken 令牌
     * @param skuId 下级商品ID
     */
    suspend inline fun <reified T> getLastOrderBySkuId(
        ccToken: String,
        skuId: String,
        tenantId: String = "0003"
    ): T {
        val baseHeaders = hashMapOf(
            "ccToken" to ccToken,
            "tenantId" to tenantId
        )
        // Same three signed fields as getCompetitorList, sent to the last-order endpoint.
        val baseParams = hashMapOf(
            "skuId" to skuId,
            "accessid" to accessid,
            "ccToken" to ccToken
        )
        val sign = RequestSigner.buildRequestMysign(
            baseParams,
            salt
        )

        baseParams["sign"] = sign
        return withIO {
            service.getLastOrderBySkuId(baseParams, baseHeaders) as T
        }
    }

    // 挂起函数版本的 getTextMaterialInfo
    /**
     * 查询文案素材信息
     * @param ccToken 令牌
     * @param skuId 下级商品ID
     */
    suspend inline fun <reified T> getTextMaterialInfo(
        ccToken: String,
        skuId: String,
        tenantId: String = "0003"
    ): T {
        val baseHeaders = hashMapOf(
            "ccToken" to ccToken,
            "tenantId" to tenantId
        )
        // Same three signed fields as getCompetitorList, sent to the text-material endpoint.
        val baseParams = hashMapOf(
            "skuId" to skuId,
            "accessid" to accessid,
            "ccToken" to ccToken
        )
        val sign = RequestSigner.buildRequestMysign(
            baseParams,
            salt
        )

        baseParams["sign"] = sign
        return withIO {
            service.getTextMaterialInfo(baseParams, baseHeaders) as T
        }
    }

    // 挂起函数版本的 getDetailInfo
    /**
     * 查询商品信息
     * @param ccToken 令牌
     * @param skuId 商品ID
     */
    suspend inline fun <reified T> getDetailInfo(
        ccToken: String,
        skuId: String,
        tenantId: String = "0003"
    ): T {
        val baseHeaders = hashMapOf(
            "ccToken" to ccToken,
            "tenantId" to tenantId
        )
        // Same three signed fields as getCompetitorList, sent to the goods-detail endpoint.
        val baseParams = hashMapOf(
            "skuId" to skuId,
            "accessid" to accessid,
            "ccToken" to ccToken
        )
        val sign = RequestSigner.buildRequestMysign(
            baseParams,
            salt
        )

        baseParams["sign"] = sign
        return withIO {
            service.getDetailInfo(baseParams, baseHeaders) as T
        }
    }

    // 挂起函数版本的 getGoodsModels
    /**
     * 查询商品型号列表
     * @param ccToken 令牌
     * @param goodsSn 商品编号
     */
    suspend inline fun <reified T> getGoodsModels(
        ccToken: String,
        goodsSn: String,
        tenantId: String = "0003"
    ): T {
        val baseHeaders = hashMapOf(
            "ccToken" to ccToken,
            "tenantId" to tenantId
        )
        // Uses goodsSn instead of skuId as the only call-specific field, and the request path
        // contains a hyphen (goods-models).
        val baseParams = hashMapOf(
            "goodsSn" to goodsSn,
            "accessid" to accessid,
            "ccToken" to ccToken
        )
        val sign = RequestSigner.buildRequestMysign(
            baseParams,
            salt
        )
        baseParams["sign"] = sign
        return withIO {
            service.getGoodsModels(baseParams, baseHeaders) as T
        }
    }

    // 挂起函数版本的 getRecommendGoods
    /**
     * 推荐商品
     * @param ccToken 令牌
     */
    suspend inline fun <reified T> getRecommendGoods(
        ccToken: String,
        tenantId: String = "0003"
    ): T {
        val baseHeaders = hashMapOf(
            "ccToken" to ccToken,
            "tenantId" to tenantId
        )
        // With no call-specific arguments, the signature covers only accessid and ccToken.
        val baseParams = hashMapOf(
            "accessid" to accessid,
            "ccToken" to ccToken
        )
        val sign = RequestSigner.buildRequestMysign(
            baseParams,
            salt
        )

        baseParams["sign"] = sign
        return withIO {
            service.getRecommendGoods(baseParams, baseHeaders) as T
        }
    }

    // 挂起函数版本的 getCommentPercent
    /**
     * 根据 skuId 查询商品评论比例
     * @param ccToken 令牌
     * @param skuId 下级商品ID
     */
    suspend inline fun <reified T> getCommentPercent(
        ccToken: String,
        skuId: String,
        tenantId: String = "0003"
    ): T {
        val baseHeaders = hashMapOf(
            "ccToken" to ccToken,
            "tenantId" to tenantId
        )
        // Same three signed fields as getCompetitorList, sent to the comment-percent endpoint.
        val baseParams = hashMapOf(
            "skuId" to skuId,
            "accessid" to accessid,
            "ccToken" to ccToken
        )
        val sign = RequestSigner.buildRequestMysign(
            baseParams,
            salt
        )

        baseParams["sign"] = sign
        return withIO {
            service.getCommentPercent(baseParams, baseHeaders) as T
        }
    }

    // 挂起函数版本的 getCommentList
    /**
     * 根据 skuId 获取商品评论列表
     * @param ccToken 令牌
     * @param skuId 下级商品ID
     */
    suspend inline fun <reified T> getCommentList(
        ccToken: String,
        skuId: String,
        tenantId: String = "0003"
    ): T {
        val baseHeaders = hashMapOf(
            "ccToken" to ccToken,
            "tenantId" to tenantId
        )
        // Same three signed fields as getCompetitorList, sent to the comment-list endpoint.
        val baseParams = hashMapOf(
            "skuId" to skuId,
            "accessid" to accessid,
            "ccToken" to ccToken
        )
        val sign = RequestSigner.buildRequestMysign(
            baseParams,
            salt
        )
        baseParams["sign"] = sign
        return withIO {
            service.getCommentList(baseParams, baseHeaders) as T
        }
    }

    // 挂起函数版本的 getCompetitorCompareList
    /**
     * 查询竞品比较参数列表
     * @param ccToken 令牌
     * @param skuId 商品ID
     * @param competitorId 竞品商品ID
     */
    suspend inline fun <reified T> getCompetitorCompareList(
        ccToken: String,
        skuId: String,
        competitorId: String,
        tenantId: String = "0003"
    ): T {
        val baseHeaders = hashMapOf(
            "ccToken" to ccToken,
            "tenantId" to tenantId
        )
        // This is the only goods call with two item identifiers; both skuId and competitorId are
        // signed, giving four signed fields.
        val baseParams = hashMapOf(
            "skuId" to skuId,
            "competitorId" to competitorId,
            "accessid" to accessid,
            "ccToken" to ccToken
        )
        val sign = RequestSigner.buildRequestMysign(
            baseParams,
            salt
        )
        baseParams["sign"] = sign
        return withIO {
            service.getCompetitorCompareList(baseParams, baseHeaders) as T
        }
    }

    /**
     * These values live on the class, not on an instance, so every ShoppingPath shares them and a
     * change made anywhere is seen by all later calls.
     */
    companion object {
        /**
         * Tag passed to Logger2 by getDomain.
         */
        const val TAG = "Shopping"
        /**
         * When true, getDomain returns the test host regardless of isPreReleaseServer.
         */
        var isTestServer = false
        /**
         * Only checked when isTestServer is false.
         */
        var isPreReleaseServer = false
        /**
         * Passed to RequestSigner in every wrapper; it must be set to the server's value before
         * signing, since each wrapper reads it at call time.
         */
        var salt = "YOUR_SALT"
        /**
         * Sent as the "accessid" query parameter and included in every signature.
         */
        var accessid = "YOUR_ACCESS_ID"
    }

    init {
        runBlocking {
        }
    }

    override fun getDomain(): String {
        // The branches are tried in order, so when both flags are true the test host wins over the
        // pre-release host.
        return when {
            isTestServer -> {
                Logger2.i(TAG, "getDomain: mDomainTest ${getDomainTest()}")
                getDomainTest()
            }
            isPreReleaseServer -> {
                Logger2.i(TAG, "getDomain: mDomainPreRelease ${getDomainPreRelease()}")
                getDomainPreRelease()
            }
            else -> {
                Logger2.i(TAG, "getDomain: mDomainRelease ${getDomainRelease()}")
                // The release branch logs getDomainRelease() but returns the value of
                // super.getDomain().
                super.getDomain()
            }
        }
    }

}

/*
 * Builds a Retrofit service for two text-to-image POST endpoints and wraps each call so the raw
 * string reply is parsed into a caller-chosen type on the IO context. createRetrofit reads
 * getDomain for its base URL. The test flag starts true, so the test domain is used unless the
 * flag is cleared before createRetrofit runs.
 */
package com.ralvifen.cooui.network.server.domain.path.child

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import app.player.log.Logger2
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * * description:  AI-文生图
 */
class AIAbilityPath2(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String
) : ServerEntry<AIAbilityPath2.S>(
    domainRelease, domainPreRelease, domainTest
) {
    override fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(getDomain())
            .addConverterFactory(JsonUtil.converterFactory)
            .build()
    }

    //测试方式获取domain
    var isStoryTestMethod: Boolean = true

    override fun getDomain(): String {
        return if (isStoryTestMethod) {
            Logger2.i(TAG, "getDomain: mDomainTest ${domainTest}")
            domainTest
        } else {
            Logger2.i(TAG, "getDomain: mDomainRelease ${domainRelease}")
            super.getDomain()
        }
    }

    /**
     * The anonymous TypeToken2 subclass keeps the reified T's full generic type, such as a list of
     * items, for the parser.
     */
    suspend inline fun <reified T> getTextToImage(body: Any) = withIO {
        JsonUtil.parseObject<T>(service.getTextToImage(body), object :
            TypeToken2<T>() {}.type)
    }

    suspend inline fun <reified T> submitTextToImage(body: Any) = withIO {
        JsonUtil.parseObject<T>(service.submitTextToImage(body), object :
            TypeToken2<T>() {}.type)
    }

    interface S {

        @POST(PATH_GET)
        suspend fun getTextToImage(
            @Body body: Any
        ): String

        @POST(PATH_SUBMIT)
        suspend fun submitTextToImage(
            @Body body: Any
        ): String
    }

    companion object {
        const val TAG = "AIPicturePath"

        /**
         * Relative paths resolve against the base URL from getDomain.
         */
        const val PATH_GET = "aim/access-service/open-api/get-text-to-image"
        const val PATH_SUBMIT = "aim/access-service/open-api/submit-text-to-image"
    }

}

/*
 * Blocks every outgoing request until the privacy agreement is accepted, except for traffic from
 * an AI source.
 */
package com.ralvifen.cooui.network.server.domain.path.park

import com.ralvifen.cooui.network.NetInitializer
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class PrivacyInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // 非AI服务没同意隐私协议
        if (NetInitializer.isPrivacyAgree.not() && NetInitializer.isAISource.not()) {
            // An IOException reaches the caller as an ordinary failed call, thrown from the
            // suspend Retrofit method.
            throw IOException("暂未同意隐私协议" + chain.request())
        }
        return chain.proceed(chain.request())
    }
}

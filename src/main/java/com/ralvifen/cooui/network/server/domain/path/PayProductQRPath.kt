/*
 * Requests a full payment QR code for a product as a form-encoded POST and parses the raw response
 * into the caller's type. It builds its own Retrofit with the raw JSON converter and takes its
 * domain from the server flags held by PayProductPath, so switching that class's environment also
 * moves this endpoint.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.typeTokenOf
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import app.player.log.Logger2
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

class PayProductQRPath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String,
) : ServerEntry<PayProductQRPath.S>(domainRelease, domainPreRelease, domainTest) {
    interface S {
        /**
         * The leading slash makes the path resolve from the host root, dropping any path on the
         * base URL. The form fields, including the Long timestamp, are sent in a URL-encoded body.
         */
        @POST("/v4/qrcode/getFullQrcode.html")
        @FormUrlEncoded
        suspend fun getQrcode(
            @Header("tvLicense") tvLicense: String?,
            @Field("product_id") product_id: String,
            @Field("data") data: String,
            @Field("data_from") data_from: String,
            @Field("chain_data") chain_data: String,
            @Field("sign") sign: String,
            @Field("accessid") accessid: String,
            @Field("timestamp") timestamp: Long,
        ): String?
    }

    companion object {
        const val TAG = "PayProductQRPath"
    }

    /**
     * Registers JsonUtil.rawJsonConverterFactory so the String? return type of S can be produced;
     * typed parsing happens later in fromJson.
     */
    override fun createRetrofit(): Retrofit =
            Retrofit.Builder()
                .client(client)
                .baseUrl(domain)
                .addConverterFactory(JsonUtil.rawJsonConverterFactory)
                .build()

    // The server environment follows the one selected for PayProductPath
    override fun getDomain(): String = when {
        // The flags are checked in order, so if both isTestServer and isPreReleaseServer are true
        // the test domain wins. When none of them is set, the base class chooses.
        PayProductPath.isTestServer -> {
            Logger2.i(TAG, "getDomain: mDomainTest $domainTest")
            domainTest
        }
        PayProductPath.isPreReleaseServer -> {
            Logger2.i(TAG, "getDomain: mDomainPreRelease $domainPreRelease")
            domainPreRelease
        }
        PayProductPath.isReleaseServer -> domainRelease
        else -> {
            Logger2.i(TAG, "getDomain: mDomainRelease $domainRelease")
            super.getDomain()
        }
    }

    suspend inline fun <reified T> getQrcode(
        product_id: String,
        data: String,
        data_from: String,
        chain_data: String,
        sign: String,
        accessid: String,
        timestamp: Long,
        tvLicense: String
    ): T = withIO {
        JsonUtil.fromJson(
            service.getQrcode(
                tvLicense,
                product_id,
                data,
                data_from,
                chain_data,
                sign,
                accessid,
                timestamp
            ),
            typeTokenOf<T>()
        )
    }
}

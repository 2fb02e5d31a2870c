/*
 * Declares the server entry for an authentication endpoint. Its domain choice reads
 * DetailMoviePath's test and pre-release flags, not its own, so switching that class's mode also
 * redirects this one. Retrofit is built with a FastJson converter, and the single endpoint posts a
 * caller-built body and returns the response as a string.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.network.server.domain.ServerEntry
import app.player.log.Logger2
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.fastjson.FastJsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

class SNMAuthPath(
    domain: String,
    preRelease: String,
    testDomain: String
) : ServerEntry<SNMAuthPath.Server>(domain, preRelease, testDomain) {

    override fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(getDomain())
            .addConverterFactory(FastJsonConverterFactory.create())
            .build()
    }

    override fun getDomain(): String {
        // Test is checked first, so it wins when both flags are true.
        return if (DetailMoviePath.isTestServer) {
            Logger2.i("ServerEntry2", "getDomain: mDomainTest $domainTest")
            domainTest
        } else if (DetailMoviePath.isPreReleaseServer) {
            Logger2.i("ServerEntry2", "getDomain: mDomainPreRelease $domainPreRelease")
            domainPreRelease
        } else {
            Logger2.i("ServerEntry2", "getDomain: mDomainRelease $domainRelease")
            // Unlike QrcodePath, this returns domainRelease directly instead of calling the
            // superclass.
            domainRelease
        }
    }

    interface Server {
        @POST("/boss/jgauth")
        suspend fun getSNMResult(@Body body: RequestBody): String
    }
}

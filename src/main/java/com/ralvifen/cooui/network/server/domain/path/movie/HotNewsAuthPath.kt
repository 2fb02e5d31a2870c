/*
 * Fetches a hot event list for a given cVaid through a Retrofit GET call and parses the raw JSON
 * string into whatever type the caller asks for. The parsing runs inside withIO. The base URL
 * comes from DetailMoviePath's test and pre-release flags and otherwise falls back to the release
 * domain.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import app.player.log.Logger2
import retrofit2.Retrofit
import retrofit2.converter.fastjson.FastJsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

class HotNewsAuthPath(
  domain: String,
  preRelease: String,
  testDomain: String
) : ServerEntry<HotNewsAuthPath.Server>(domain, preRelease, testDomain) {

  override fun createRetrofit(): Retrofit {
    return Retrofit.Builder()
      .client(getClient())
      .baseUrl(getDomain())
      .addConverterFactory(FastJsonConverterFactory.create())
      .build()
  }

  override fun getDomain(): String {
    // The server environment is shared with DetailMoviePath
    return when {
      // The test flag is checked first, so if both DetailMoviePath flags are true the test domain
      // is used.
      DetailMoviePath.isTestServer -> {
        Logger2.i("ServerEntry2", "getDomain: mDomainTest $domainTest")
        domainTest
      }
      DetailMoviePath.isPreReleaseServer -> {
        Logger2.i("ServerEntry2", "getDomain: mDomainPreRelease $domainPreRelease")
        domainPreRelease
      }
      else -> {
        Logger2.i("ServerEntry2", "getDomain: mDomainRelease $domainRelease")
        domainRelease
      }
    }
  }

  /**
   * Because T is reified, the anonymous TypeToken2 subclass keeps the full generic type, such as a
   * List of items, so JsonUtil can parse into it.
   */
  suspend inline fun <reified T> getHotEventList(cVaid: String): T {
    return withIO {
      JsonUtil.parseObject(service.getHotEventList(cVaid), object : TypeToken2<T>() {}.type)
    }
  }

  interface Server {
    @GET("/v2/extend/getHotEventList")
    suspend fun getHotEventList(@Query("cVaid") cVaid: String): String
  }
}

/*
 * Posts an arbitrary body to the movie material relation endpoint and parses the raw string
 * response into a caller-chosen type inside withIO. Creating an instance reads the
 * "get.publicdata.ep" property once and sets companion-level flags. getDomain then reads those
 * flags when building the Retrofit base URL. Because the flags live in the companion object, every
 * instance shares them, and the last instance created with a recognised value decides the
 * environment.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 影片素材关联接口
 * */
class MaterialPath(
  domainRelease: String,
  domainPreRelease: String,
  domainTest: String
) : ServerEntry<MaterialPath.S>(domainRelease, domainPreRelease, domainTest) {

  /**
   * runBlocking blocks the constructing thread until the property read returns. Any value other
   * than "test", "pre" or "release" leaves all three flags as they were.
   */
  init {
    // Selects the server environment from the "get.publicdata.ep" property
    runBlocking {
      val epString = ISyspropPersistence.default.getString("get.publicdata.ep")
      Logger2.i(TAG, "epString: $epString ")
      when (epString) {
        "test" -> {
          isTestServer = true
          isPreReleaseServer = false
          isReleaseServer = false
        }
        "pre" -> {
          isTestServer = false
          isPreReleaseServer = true
          isReleaseServer = false
        }
        "release" -> {
          isTestServer = false
          isPreReleaseServer = false
          isReleaseServer = true
        }
      }
    }
  }

  override fun createRetrofit(): Retrofit {
    return Retrofit.Builder()
      .client(getClient())
      .baseUrl(getDomain())
      .apply { JsonUtil.configure(this) }
      .build()
  }

  override fun getDomain(): String {
    return when {
      isTestServer -> {
        Logger2.i(TAG, "getDomain: mDomainTest $domainTest")
        domainTest
      }
      isPreReleaseServer -> {
        Logger2.i(TAG, "getDomain: mDomainPreRelease $domainPreRelease")
        domainPreRelease
      }
      // This branch returns the release domain without logging, unlike the fallback below.
      isReleaseServer -> domainRelease
      else -> {
        Logger2.i(TAG, "getDomain: mDomainRelease $domainRelease")
        if (HomeServerEntry.isPreReleaseServer) return domainRelease
        super.getDomain()
      }
    }
  }

  interface S {
    @POST("/v2/getMovieMaterialRelation")
    suspend fun getMovieMaterialRelation(@Body body: Any): String
  }

  /**
   * Any object can be passed as the body. The string response is parsed through the same reified
   * TypeToken2 pattern, so T may be a generic type.
   */
  suspend inline fun <reified T> getMovieMaterialRelation(body: Any): T {
    return withIO {
      JsonUtil.parseObject(service.getMovieMaterialRelation(body),
        object : TypeToken2<T>() {}.type)
    }
  }

  companion object {

    const val TAG = "MaterialPath"

    /**
     * These flags are written by the init block and read by getDomain. Being public vars, they can
     * also be changed from outside this class.
     */
    var isTestServer: Boolean = false
    var isPreReleaseServer: Boolean = false
    var isReleaseServer: Boolean = false
  }
}

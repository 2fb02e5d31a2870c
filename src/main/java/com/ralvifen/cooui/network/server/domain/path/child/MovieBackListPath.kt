/*
 * Wraps a Retrofit service that queries, adds and deletes movie blacklist entries, and picks
 * between release, pre-release and test domains. Construction reads a system property once and
 * sets the shared companion flags, which getDomain then consults. Each public call logs, checks
 * connectivity, runs the raw-string service call inside withIO and parses the reply with JsonUtil
 * into the caller's reified type T.
 */
package com.ralvifen.cooui.network.server.domain.path.child

import android.accounts.NetworkErrorException
import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.CCNetUtil
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

class MovieBackListPath(domainRelease: String, domainPreRelease: String, domainTest: String) :
    ServerEntry<MovieBackListPath.MovieBlackListService>(
        domainRelease, domainPreRelease, domainTest
    ) {

    companion object {
        const val TAG = "MovieBackListPath"
        /**
         * These are companion fields, so one instance's init sets them for every instance, and
         * nothing here ever resets them to false.
         */
        var isTestServer = false
        var isPreReleaseServer = false
    }

    override fun getDomain(): String {
        // The test flag is checked first, so it wins if both flags are set; with neither set, the
        // base class chooses the domain.
        if(isTestServer) {
            Logger2.i(TAG, "getDomain: mDomainTest " + domainTest)
            return domainTest
        }else if(isPreReleaseServer) {
            Logger2.i(TAG, "getDomain: mDomainPreRelease " + domainPreRelease)
            return domainPreRelease
        }
        Logger2.i(TAG, "getDomain: mDomainRelease " + domainRelease)
        return super.getDomain()
    }

    init {
        // Server selection is read once from the system property store
        runBlocking {
            val persistence = ISyspropPersistence.default
            val toStr= persistence.getString("third.get.child.test", "")
            // Only "test" and "pre" change the flags; any other value, including the empty
            // default, leaves them as they were.
            when(toStr) {
                "test" ->{
                    isTestServer = true
                    isPreReleaseServer = false
                }
                "pre" ->{
                    isPreReleaseServer = true
                    isTestServer = false
                }
            }
            Logger2.i(TAG, "MovieBackListPath constructor: isTestServer " + isTestServer)
        }
    }


    /**
     * The function is inline and reified so that the anonymous TypeToken2<T> subclass keeps T's
     * concrete type, which JsonUtil needs to parse generic results such as lists.
     */
    suspend inline fun <reified T> addToMovieBlackList(
        map: Map<String, Any>,
        body: RequestBody
    ): T {
        Logger2.i(TAG, "addToMovieBlackList() map : " + map)
        // Connectivity is checked before any I/O, so an offline device fails at once with
        // NetworkErrorException instead of a request error; the same check guards the three calls
        // below.
        if (!CCNetUtil.isNetConnected()) {
            throw NetworkErrorException("网络断开!")
        }
        return withIO {
            val userInfoRet: String = service.addToMovieBlackList(map, body)
            JsonUtil.fromJson(userInfoRet, object : TypeToken2<T>() {}.type)
        }
    }

    suspend inline fun <reified T> removeFromMovieBlackList(
        map: Map<String, Any>,
        body: RequestBody
    ): T {
        Logger2.i(TAG, "removeFromMovieBlackList() map : " + map)
        if (!CCNetUtil.isNetConnected()) {
            throw NetworkErrorException("网络断开!")
        }
        return withIO {
            val userInfoRet: String = service.removeFromMovieBlackList(map, body)
            JsonUtil.fromJson(userInfoRet, object : TypeToken2<T>() {}.type)
        }
    }

    /**
     * Unlike the other calls, this one takes a caller-built URL instead of a fixed path plus a
     * query map.
     */
    suspend inline fun <reified T> removeListFromMovieBlackList(
        url: String,
        body: RequestBody
    ): T {
        Logger2.i(TAG, "removeListFromMovieBlackList() url :" + url)
        if (!CCNetUtil.isNetConnected()) {
            throw NetworkErrorException("网络断开!")
        }
        return withIO {
            val userInfoRet: String = service.removeListFromMovieBlackList(url, body)
            JsonUtil.fromJson(userInfoRet, object : TypeToken2<T>() {}.type)
        }
    }

    suspend inline fun <reified T> getMovieBlackList(
        map: Map<String, Any>,
        body: RequestBody
    ): T {
        Logger2.i(TAG, "getMovieBlackList() map : " + map)
        if (!CCNetUtil.isNetConnected()) {
            throw NetworkErrorException("网络断开!")
        }
        return withIO {
            val userInfoRet: String = service.getMovieBlackList(map, body)
            JsonUtil.fromJson(userInfoRet, object : TypeToken2<T>() {}.type)
        }
    }

    /**
     * This keeps Map<String, Any> from compiling to a wildcard type in the Java signatures,
     * because Retrofit rejects wildcard parameter types.
     */
    @JvmSuppressWildcards
    interface MovieBlackListService {
        @POST("/sto/shaoer/black/query")
        suspend fun getMovieBlackList(
            @QueryMap map: Map<String, Any>,
            @Body body: RequestBody
        ): String

        @POST("/sto/shaoer/black/add")
        suspend fun addToMovieBlackList(
            @QueryMap map: Map<String, Any>,
            @Body body: RequestBody
        ): String

        @POST("/sto/shaoer/black/delete")
        suspend fun removeFromMovieBlackList(
            @QueryMap map: Map<String, Any>,
            @Body body: RequestBody
        ): String

        @POST
        suspend fun removeListFromMovieBlackList(
            @Url url: String,
            @Body body: RequestBody
        ): String
    }
}

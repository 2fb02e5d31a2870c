/*
 * Declares suspend Retrofit endpoints for the user service. Each one sends a caller-built
 * RequestBody as an HTTP POST to a path under /ucs-api/v5 and parses the reply into a bean that
 * carries a status. Every call has the same "URL:USER_URL" header, and callers must invoke them
 * from a coroutine.
 */
package com.renrofen.hqd.user

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface IUserRetro {

    @POST("/ucs-api/v5/vendor/init")
    @Headers("URL:USER_URL")
    suspend fun userInit(@Body param: RequestBody): UserInitBean

    @POST("/ucs-api/v5/vendor/bindUser")
    @Headers("URL:USER_URL")
    suspend fun userBindOrUnbind(@Body param: RequestBody): UserBean

    @POST("/ucs-api/v5/vendor/queryUser")
    @Headers("URL:USER_URL")
    suspend fun userQuery(@Body param: RequestBody): UserBean

    @POST("/ucs-api/v5/vendor/silentLogin")
    @Headers("URL:USER_URL")
    suspend fun userSilentLogin(@Body param: RequestBody): UserBean

    /**
     * Unlike the other calls, login returns token fields (access token, type, scope and lifetime)
     * and not only status and message.
     */
    @POST("/ucs-api/v5/vendor/login")
    @Headers("URL:USER_URL")
    suspend fun userLoginSync(@Body param: RequestBody): ObbetiaLoginBean

    @POST("/ucs-api/v5/vendor/logoff")
    @Headers("URL:USER_URL")
    suspend fun userLogOff(@Body param: RequestBody): LoginBean

    @POST("/ucs-api/v5/vendor/createUser")
    @Headers("URL:USER_URL")
    suspend fun userRegistration(@Body param: RequestBody): UserBean

    @POST("/ucs-api/v5/syncVendorUser")
    @Headers("URL:USER_URL")
    suspend fun userUpdateSync(@Body param: RequestBody): LoginBean

    @POST("/ucs-api/v5/vendor/apk/bind")
    @Headers("URL:USER_URL")
    suspend fun tripartiteAccountBind(@Body param: RequestBody): LoginBean
}

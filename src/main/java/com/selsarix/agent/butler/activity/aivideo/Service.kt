package com.selsarix.agent.butler.activity.aivideo

import com.selsarix.bee.net.HttpResult
import retrofit2.http.GET

/**
 * Retrofit endpoint that suspends and fetches the list of screenplay configurations.
 */
interface Service {
    @GET("open-api/terminal/admin/ext-config?key=screenplay")
    suspend fun config(): HttpResult<MutableList<ConfigBean>>?
}

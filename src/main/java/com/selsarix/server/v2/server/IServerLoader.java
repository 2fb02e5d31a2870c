/*
 * Retrofit declaration of a GET to /v2/getAppConfig that sends vaid as the query parameter cVaid,
 * plus headers supplied by the caller.
 */
package com.selsarix.server.v2.server;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface IServerLoader {

    @GET("/v2/getAppConfig")
    Call<ServerData<AppSetting>> load(@Query("cVaid") String vaid, @HeaderMap Map<String, String> map);
}

package com.selsarix.os.idmanager.service.api;

import com.selsarix.os.idmanager.service.data.UdidInfo;
import com.selsarix.os.idmanager.service.http.HttpResult;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The id server's calls; each blocks and returns the parsed body (see SyncCallAdapterFactory).
 */
public interface UdidHttpService {
    @POST("/oir/udid/udidCheck")
    HttpResult<UdidInfo> udidCheck(@Body RequestBody body);

    @POST("/oir/oneId/v2/report")
    HttpResult<Object> uploadDevInfo(@Body RequestBody body);
}

/*
 * Sends a signed token request through the shared Volley queue and reports the outcome to a
 * TokenResultCallback. requestToken builds a timestamp and a ten-digit random number, puts the
 * request fields in a sorted map to get a sign from MD5Utils keyed with appId, then sends the same
 * fields plus that sign as a JSON body. A reply with status 0 passes its token to getTokenSuccess.
 * A null body, a non-zero status, a network failure or an error body goes to getTokenFailure with
 * a JSON report from JsonBuildUtil.
 */
package rich;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.rich.oauth.callback.TokenResultCallback;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.util.JsonBuildUtil;
import com.rich.oauth.util.MD5Utils;
import com.rich.oauth.util.TimeUtil;

import java.security.SecureRandom;
import java.util.TreeMap;

import org.json.JSONException;

import org.json.JSONObject;

public class TokenExchanger {

    public void requestToken(String appId, String param, String task_id, String serviceType,final TokenResultCallback tokenCallback){
        // Every outcome is reported only through the callback, so without one nothing is sent.
        if (tokenCallback == null) return;

        final String timestamp = TimeUtil.getTime();
        SecureRandom random = new SecureRandom();
        //拼接两个10000到99998之间的随机数
        final String random_number = String.valueOf(random.nextInt(89999)+10000)+String.valueOf(random.nextInt(89999)+10000);
        // The rich.token.url system property can replace the endpoint; appId and the random number
        // travel as query parameters.
        String url = System.getProperty("rich.token.url", "https://nvs.im.tencent.cn/v5/rapidauth/querytoken") + "?" + "sdkappid=" + appId
                + "&random=" + random_number;
        // TreeMap keeps keys in sorted order, so the map handed to the digest iterates the same
        // way on every call.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("appId", appId);
        params.put("systemType", "2");
        params.put("timeStamp", timestamp);
        params.put("serviceType", serviceType);
        params.put("taskId",task_id);
        params.put("param", param);
        String digest = MD5Utils.getDigest(params, appId,"utf-8");

        JSONObject object = new JSONObject();
        try {
            object.put("appId", appId);
            object.put("systemType", 2);
            object.put("timeStamp", timestamp);
            object.put("serviceType", serviceType);
            object.put("taskId",task_id);
            object.put("param", param);
            object.put("sign",digest);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request jsonRequest = new JsonRequest(url, object, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                JSONObject responseJson = (JSONObject) response;
                if (responseJson == null){
                    String report = JsonBuildUtil.getJsonString(55556,"token换取token返回的json为null");
                    tokenCallback.getTokenFailure(report);
                } else {
                    // optInt returns 0 when status is absent, so a body without status counts as
                    // success, and optString gives an empty token if token is missing.
                    int code = responseJson.optInt("status");
                    String msg = responseJson.optString("msg");
                    String rpToken = responseJson.optString("token");
                    if (code == 0){
                        tokenCallback.getTokenSuccess(rpToken);
                    }else {
                        String report = JsonBuildUtil.getJsonString(code,msg);
                        tokenCallback.getTokenFailure(report);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                // A null networkResponse means no HTTP reply arrived, so a fixed code and message
                // are reported instead of server data.
                if (response == null){
                    String report = JsonBuildUtil.getJsonString(81010,"无网络，token换取失败，请打开网络，并稍后进行登录");
                    tokenCallback.getTokenFailure(report);
                } else {
                    //从错误响应体中解析status和msg
                    byte[] data = response.data;
                    // Decoded with the platform default charset.
                    String s = new String(data);
                    JSONObject object = null;
                    try {
                        object = new JSONObject(s);
                        int code = object.optInt("status");
                        String msg = object.optString("msg");
                        String report = JsonBuildUtil.getJsonString(code,msg);
                        tokenCallback.getTokenFailure(report);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A non-JSON error body is reported with the HTTP status code as the code
                        // and the raw body as the message.
                        tokenCallback.getTokenFailure(JsonBuildUtil.getJsonString(response.statusCode, s));
                    }
                }
            }
        });
        // 10-second initial timeout, one retry, backoff multiplier 1.0.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000,1,1.0f));
        // Results arrive later through the listeners, so requestToken returns before any callback
        // fires.
        RichAuth.getInstance().getRequestQueue().add(jsonRequest);
    }

}

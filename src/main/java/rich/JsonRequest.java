package rich;

import com.android.volley.NetworkResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends a JSON object body with a JSON content type.
 */
public class JsonRequest extends BaseRequest {


    public JsonRequest(String url, JSONObject requestBody, Request2.ResponseListener listener, Request2.ErrorListener errorListener) {
        super(url,requestBody,listener,errorListener);
    }

    @Override
    public Request2 createRequest(NetworkResponse response) {
         return super.createRequest(response);
    }

    /**
     * @return headers declaring a JSON body
     */
    @Override
    public Map getHeaders() {
        // A new map on each call, holding only the content type.
        HashMap headers =new HashMap();
        headers.put("Content-Type","application/json");
        return headers;
    }

}

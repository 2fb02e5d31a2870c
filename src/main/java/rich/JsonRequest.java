/*
 * A Volley JSON object request that sends its body as JSON and parses the reply with the inherited
 * JsonObjectRequest logic.
 */
package rich;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsonRequest extends JsonObjectRequest {


    public JsonRequest(String url, JSONObject requestBody, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url,requestBody,listener,errorListener);
    }

    @Override
    public Response parseNetworkResponse(NetworkResponse response) {
         return super.parseNetworkResponse(response);
    }

    /**
     * @return headers declaring a JSON body
     */
    @Override
    public Map getHeaders() {
        // A fresh map replaces any inherited headers, so Content-Type is the only header this
        // request adds.
        HashMap headers =new HashMap();
        headers.put("Content-Type","application/json");
        return headers;
    }

}

/*
 * Executes a Volley request with given headers, returning an HttpResponse.
 */
package rich;

import java.util.Map;

import org.apache.http.HttpResponse;

import com.android.volley.Request;

public interface HttpStack {

    HttpResponse performRequest(Request request,Map headers);
}

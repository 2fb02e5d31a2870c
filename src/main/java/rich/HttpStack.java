package rich;

import java.util.Map;

import org.apache.http.HttpResponse;

/**
 * Runs a request with the given extra headers and returns the raw response.
 */
public interface HttpStack {

    HttpResponse performRequest(HttpRequest2 request,Map headers);
}

package tracing;

import okhttp3.Request;
import okhttp3.Response;

import app.player.log.Logger2;

/**
 * Request trace of RequestTraceInterceptor: each request, response, duration and failure is logged
 * under its request id.
 */
public class Tracer {

  private static final String TAG = "RequestTrace";

  public void sendRequest(String requestId, Request request) {
    Logger2.d(TAG, requestId + " --> " + request.method() + " " + request.url());
  }

  public void sendResponse(String requestId, Response response) {
    Logger2.d(TAG, requestId + " <-- " + response.code() + " " + response.request().url());
  }

  public void sendDuration(String requestId, long durationMillis) {
    Logger2.d(TAG, requestId + " took " + durationMillis + "ms");
  }

  public void sendException(String requestId, Exception e) {
    Logger2.e(TAG, requestId + " failed: " + e);
  }
}

/*
 * OkHttp interceptor that gives each call an id and reports to a Tracer the request, then either
 * the response or the exception, and always the elapsed time. Ids are built from the wall clock
 * and kept strictly increasing under the object's lock.
 */
package net.lorrivex;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import tracing.Tracer;

public class RequestTraceInterceptor implements Interceptor {

  public final Tracer tracer = new Tracer();
  /**
   * dd hh mm ss SSS
   */
  public final SimpleDateFormat timeFormat = new SimpleDateFormat("ddhhmmssSSS", Locale.US);
  public final AtomicLong lastId = new AtomicLong();


  @NotNull
  @Override
  public Response intercept(@NotNull Chain chain) throws IOException {
    String requestId;

    // 保证请求 id 严格递增
    synchronized (this) {
      // For day 05, 03:07:09.042 the digits are "05030709042", giving 5030709042. The hour is on a
      // 12-hour clock, so values can repeat or go backwards; the check below then uses last + 1.
      long id = Long.parseLong(timeFormat.format(new Date()));
      long lastId = this.lastId.get();
      if (id <= lastId) {
        id = lastId + 1L;
      }
      this.lastId.set(id);
      // Base 36 shortens the text, for example 35 becomes "z".
      requestId = Long.toString(id, 36);
    }
    final long startMills = System.currentTimeMillis();
    tracer.sendRequest(requestId, chain.request());
    try {
      final Response response = chain.proceed(chain.request());
      tracer.sendResponse(requestId, response);
      tracer.sendDuration(requestId, System.currentTimeMillis() - startMills);
      return response;
    } catch (Exception e) {
      // The exception is reported with its duration and then rethrown unchanged.
      tracer.sendException(requestId, e);
      tracer.sendDuration(requestId, System.currentTimeMillis() - startMills);
      throw e;
    }
  }
}

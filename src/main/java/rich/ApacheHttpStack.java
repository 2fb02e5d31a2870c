/*
 * Each pass of performRequest builds conditional headers from the request's cache entry and sends
 * the request through the transport. It then copies the response headers into a case-insensitive
 * map and either returns a NetworkResponse or ends up in a catch block. A 304 is answered from the
 * cache entry, a 2xx returns the body read by entityToBytes, and every other status is forced into
 * the IOException handler. Timeouts, 401/403 and 301/302 go to attemptRetryOnException, so the
 * loop runs again until the request's RetryPolicy gives up by throwing. The byte pool is shared by
 * every call that reads a body.
 */
package rich;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.cookie.DateUtils;

import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.ByteArrayPool;
import com.android.volley.toolbox.PoolingByteArrayOutputStream;

/** Runs requests over an {@link HttpStack}, retrying on timeouts, redirects and auth failures. */
public class ApacheHttpStack implements Network {
    /**
     * The only source of HttpResponse objects; performRequest hands it the request plus the cache
     * headers built for that attempt.
     */
    public final HttpStack transport;

    public final ByteArrayPool byteArrayPool;

    public ApacheHttpStack(HttpStack httpStack) {
        // Volley caps the total size of the buffers this pool keeps at 4096 bytes; entityToBytes
        // borrows from it and returns to it.
        byteArrayPool = new ByteArrayPool(4096);
        this.transport = httpStack;
    }


    /**
     * Lookups ignore case, so get("Location") also finds "location". A repeated header name keeps
     * only the last value, because put replaces it: "Set-Cookie: a" then "set-cookie: b" leaves
     * one entry with value b.
     */
    public static Map convertHeaders(Header[] headers) {
        TreeMap map = new TreeMap(String.CASE_INSENSITIVE_ORDER);

        for(int i = 0; i < headers.length; ++i) {
            map.put(headers[i].getName(), headers[i].getValue());
        }

        return map;
    }

    /**
     * Adds validators for a conditional GET. A null entry adds nothing, a null etag skips
     * If-None-Match, and a lastModified of zero or less skips If-Modified-Since. The date is
     * written in the RFC 1123 form from DateUtils.
     */
    public final void addCacheHeaders(Map map, com.android.volley.Cache.Entry cacheEntry) {
        if (cacheEntry == null) {
            return;
        }

        String etag = cacheEntry.etag;
        if (etag != null) {
            map.put("If-None-Match", etag);
        }

        long lastMod = cacheEntry.lastModified;
        if (lastMod > 0L) {
            Date refTime = new Date(lastMod);
            map.put("If-Modified-Since", DateUtils.formatDate(refTime));
        }

    }

    /**
     * Reads the whole entity into one array. The content length only sizes the output stream. A
     * null content stream raises ResponseException.
     */
    public final byte[] entityToBytes(HttpEntity httpEntity) throws IOException, ResponseException {

        PoolingByteArrayOutputStream bytes = new PoolingByteArrayOutputStream(byteArrayPool, (int) httpEntity.getContentLength());
        byte[] buffer = null;

        byte[] content;
        try {
            InputStream in = httpEntity.getContent();
            if (in == null) {
                throw new ResponseException();
            }
            // Reads in chunks of 1024 bytes borrowed from the pool; buffer stays null if
            // getContent threw or returned null before this line.
            buffer = byteArrayPool.getBuf(1024);
            int count;

            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }

            content = bytes.toByteArray();
        } finally {
            // consumeContent errors are swallowed so that the buffer and the stream below are
            // still handed back even when releasing the entity fails.
            try {
                httpEntity.consumeContent();
            } catch (IOException e) {
            }

            byteArrayPool.returnBuf(buffer);

            bytes.close();

        }
        return content;
    }

    /**
     * Returning normally means a retry is allowed and performRequest loops again; otherwise the
     * policy's throw leaves performRequest with that exception.
     */
    public static void attemptRetryOnException(String errorType, Request<?> request, ResponseException exc) throws VolleyError {
        RetryPolicy retryPolicy = request.getRetryPolicy();
        request.getTimeoutMs();

        // The policy counts the attempt, grows its timeout and throws exc once none is left.
        retryPolicy.retry(exc);
    }

    public final void logSlowRequests(long elapsed, Request<?> request, byte[] responseContents, StatusLine statusLine) {
        // elapsed is measured from requestStart, which is taken before the retry loop, so time
        // spent on earlier attempts counts toward the 3000 ms threshold.
        if (elapsed > 3000L) {
            statusLine.getStatusCode();

            int retryCount = request.getRetryPolicy().getCurrentRetryCount();
        }
    }

    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        // Taken once, outside the loop, so the time in every returned NetworkResponse spans all
        // attempts, not just the last one.
        long requestStart = SystemClock.elapsedRealtime();

        while(true) {

            // Reset on each attempt so the IOException handler can tell how far this attempt got:
            // a null response means the transport failed, and null contents mean the body was
            // never read.
            HttpResponse httpResponse = null;
            byte[] responseContents = null;
            Map responseHeaders = Collections.emptyMap();

            try {
                HashMap headers = new HashMap();
                this.addCacheHeaders(headers, request.getCacheEntry());
                httpResponse = this.transport.performRequest(request, headers);
                StatusLine statusLine = httpResponse.getStatusLine();
                int statusCode = statusLine.getStatusCode();
                responseHeaders = convertHeaders(httpResponse.getAllHeaders());
                // The cache headers sent above make a 304 possible; without a cache entry the
                // response carries null data, but it is still marked as not modified.
                if (statusCode == 304) {
                    com.android.volley.Cache.Entry entry = request.getCacheEntry();
                    if (entry == null) {
                        return new NetworkResponse(304, (byte[]) null, responseHeaders, true, SystemClock.elapsedRealtime() - requestStart);
                    }

                    // Refresh the cached headers with the ones from the 304 response.
                    entry.responseHeaders.putAll(responseHeaders);
                    // Example: cached data of 500 bytes plus a 304 whose Date header is new
                    // returns those 500 bytes with the refreshed headers and notModified set to
                    // true.
                    return new NetworkResponse(304, entry.data, entry.responseHeaders, true, SystemClock.elapsedRealtime() - requestStart);
                } else {
                    // Reads the Location header, or null when it is absent; the request keeps no
                    // redirect URL, so the redirect fails below as a non-2xx status and is retried
                    // there at the same URL.
                    if (statusCode == 301 || statusCode == 302) {
                        String location = (String) responseHeaders.get("Location");
                    }

                    // An absent entity gives an empty array rather than null, so a non-2xx
                    // response without a body still reaches the error path with contents present.
                    if (httpResponse.getEntity() != null) {
                        responseContents = entityToBytes(httpResponse.getEntity());
                    } else {
                        responseContents = new byte[0];
                    }

                    long elapsed = SystemClock.elapsedRealtime() - requestStart;
                    this.logSlowRequests(elapsed, request, responseContents, statusLine);
                    if (statusCode >= 200 && statusCode <= 299) {
                        return new NetworkResponse(statusCode, responseContents, responseHeaders, false, SystemClock.elapsedRealtime() - requestStart);
                    }

                    // Non-2xx statuses leave through this exception so that the IOException
                    // handler, which already has httpResponse and responseContents, can build the
                    // error response.
                    throw new IOException();
                }
            } catch (SocketTimeoutException e) {
                // Both timeout types are subclasses of IOException, so their handlers must stay
                // ahead of the IOException one, or timeouts would be treated as failed responses.
                attemptRetryOnException("socket", request, new ResponseException());
            } catch (ConnectTimeoutException e) {
                attemptRetryOnException("connection", request, new ResponseException());
            } catch (MalformedURLException e) {
                throw new RuntimeException("Bad URL " + request.getUrl(), e);
            } catch (IOException e) {
                // The transport threw before any response existed; such failures are not retried.
                if (httpResponse == null) {
                    throw new ResponseException(e);
                }

                int statusCode1 = httpResponse.getStatusLine().getStatusCode();
                if (statusCode1 != 301 && statusCode1 != 302) {
                    request.getUrl();
                } else {
                    String originUrl = request.getUrl();
                    request.getUrl();
                }

                // The response arrived, but reading its body failed, so there is nothing to attach
                // and no retry.
                if (responseContents == null) {
                    throw new ResponseException(e);
                }

                long elapsed2 = SystemClock.elapsedRealtime() - requestStart;
                // Example: a 403 after 1200 ms becomes NetworkResponse(403, body, headers, false,
                // 1200), is wrapped and passed to the retry policy, which throws it once no
                // attempt is left.
                NetworkResponse networkResponse = new NetworkResponse(statusCode1, responseContents, responseHeaders, false, elapsed2);
                ResponseException exception;
                String type;
                // Only 401/403 (auth) and 301/302 (redirect) are retried. Any other status ends as
                // a NetworkResponseError that carries the response.
                if (statusCode1 != 401 && statusCode1 != 403) {
                    if (statusCode1 != 301 && statusCode1 != 302) {
                        throw new NetworkResponseError(networkResponse);
                    }

                    exception = new NetworkResponseError(networkResponse);
                    type = "redirect";
                } else {
                    exception = new NetworkResponseError(networkResponse);
                    type = "auth";
                }

                // When the policy allows another attempt, control falls out of the catch and the
                // while loop repeats with fresh headers.
                attemptRetryOnException(type, request, exception);
            }
        }

    }
}

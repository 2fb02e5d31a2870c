package com.selsarix.os.idmanager.service.http;

/**
 * A blocking call to the id server that failed, with the failure as its cause.
 */
public class HttpExecption extends RuntimeException {
    public HttpExecption(Throwable cause) {
        super(cause);
    }
}

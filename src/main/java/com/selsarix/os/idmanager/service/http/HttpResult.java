/*
 * Generic serializable response with code defaulting to 0, msg empty, and a single payload.
 */
package com.selsarix.os.idmanager.service.http;

import java.io.Serializable;

public class HttpResult<T> implements Serializable {
    public int code = 0;
    public String msg = "";
    public T data;
}

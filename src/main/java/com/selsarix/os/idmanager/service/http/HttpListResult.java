/*
 * Generic serializable response wrapper with code defaulting to 0, msg to an empty string, and a
 * list payload.
 */
package com.selsarix.os.idmanager.service.http;

import java.io.Serializable;
import java.util.List;

public class HttpListResult<T> implements Serializable {
    public int code = 0;
    public String msg = "";
    public List<T> data;
}

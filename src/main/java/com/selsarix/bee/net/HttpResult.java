package com.selsarix.bee.net;

import java.io.Serializable;

/**
 * Server reply envelope: a code (0 for success), a message and the data.
 */
public class HttpResult<T> implements Serializable {
    public int code = 0;
    public String msg = "";
    public T data;
}

package com.ralvifen.cooui.network.bean;

import java.io.Serializable;

/**
 * The common server reply envelope: a code (0 for success), a message and the data.
 */
public class HttpResult<T> implements Serializable {
    public int code = 0;
    public String msg = "";
    public T data;
}

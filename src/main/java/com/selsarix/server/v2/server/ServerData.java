/*
 * Generic response envelope holding a numeric code, message text and a typed data payload.
 */
package com.selsarix.server.v2.server;

import java.io.Serializable;

public class ServerData<T> implements Serializable {//{"code":0,"msg":"获取成功","data":{}}

    public int code;
    public String msg;
    public T data;

}

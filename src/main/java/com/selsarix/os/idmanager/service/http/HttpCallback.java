package com.selsarix.os.idmanager.service.http;

/**
 * 请求结果回调：成功时 callback，异常时 error
 */
public interface HttpCallback<T> {
    void callback(T result);

    void error(Throwable e);
}

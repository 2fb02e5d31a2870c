package com.selsarix.bee.analytics.network;

/**
 * 请求回调：onParseResponse 把响应体转成结果，onResponse 收到结果；结束时总会 onAfter
 */
public abstract class HttpCallback<T> {
    public abstract void onResponse(T result);

    public abstract T onParseResponse(String response);

    public abstract void onFailure(int code, String errorMessage);

    public abstract void onAfter();

    public abstract static class StringCallback extends HttpCallback<String> {
        @Override
        public String onParseResponse(String response) {
            return response;
        }
    }
}

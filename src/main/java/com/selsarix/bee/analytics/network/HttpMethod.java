package com.selsarix.bee.analytics.network;

public enum HttpMethod {
    GET,
    POST
}

package com.selsarix.bee.serviceverify;

/**
 * 服务地址校验：可把请求地址换成备用地址
 */
public interface IServiceVerify {
    boolean isHasRequest();

    String resetUrl(String url);
}

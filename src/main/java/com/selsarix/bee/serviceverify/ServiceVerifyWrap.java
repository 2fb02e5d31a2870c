package com.selsarix.bee.serviceverify;

/**
 * 没有校验者时地址原样返回
 */
public class ServiceVerifyWrap implements IServiceVerify {
    private volatile IServiceVerify serviceVerify;

    public static ServiceVerifyWrap getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void addServiceVerify(IServiceVerify serviceVerify) {
        this.serviceVerify = serviceVerify;
    }

    @Override
    public boolean isHasRequest() {
        IServiceVerify verify = serviceVerify;
        return verify != null && verify.isHasRequest();
    }

    @Override
    public String resetUrl(String url) {
        IServiceVerify verify = serviceVerify;
        return verify == null ? url : verify.resetUrl(url);
    }

    public static final class InstanceHolder {
        static final ServiceVerifyWrap INSTANCE = new ServiceVerifyWrap();

        private InstanceHolder() {
        }
    }
}

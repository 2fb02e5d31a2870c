package com.selsarix.bee;

import com.selsarix.bee.log.DefaultLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * 埋点 SDK 的配置，由 {@link #builder()} 构建
 */
public class Configuration {
    private boolean debugMode;
    private String productId = "";
    private String appId = "";
    private String channel = "";
    private Executor executorService;
    private ISysProvider sysProvider;
    private IIdentifyProvider identifyProvider;
    private ILogger logger = new DefaultLogger();
    private String customTestUrl = "";
    private String customProductUrl = "";
    private final HashMap<String, Object> publicProperties = new HashMap<>();

    public static Builder builder() {
        return new Builder();
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public String getProductId() {
        return productId;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public Executor getExecutorService() {
        return executorService;
    }

    public ISysProvider getSysProvider() {
        return sysProvider;
    }

    public IIdentifyProvider getIdentifyProvider() {
        return identifyProvider;
    }

    public void setIdentifyProvider(IIdentifyProvider identifyProvider) {
        this.identifyProvider = identifyProvider;
    }

    public ILogger getLogger() {
        return logger;
    }

    public String getCustomTestUrl() {
        return customTestUrl;
    }

    public void setCustomTestUrl(String customTestUrl) {
        this.customTestUrl = customTestUrl;
    }

    public String getCustomProductUrl() {
        return customProductUrl;
    }

    public void setCustomProductUrl(String customProductUrl) {
        this.customProductUrl = customProductUrl;
    }

    public void putPublicProperty(String key, Object value) {
        publicProperties.put(key, value);
    }

    public Map<String, Object> getPublicProperties() {
        return publicProperties;
    }

    @Override
    public String toString() {
        return "Configuration{debugMode=" + debugMode + ", productId='" + productId + "', appId='" + appId
                + "', channel='" + channel + "', customTestUrl='" + customTestUrl + "', customProductUrl='"
                + customProductUrl + "', publicProperties=" + publicProperties + "}";
    }

    public static class Builder {
        private final Configuration configuration = new Configuration();

        public Builder setDebugMode(boolean debugMode) {
            configuration.debugMode = debugMode;
            return this;
        }

        public Builder setProductId(String productId) {
            configuration.productId = productId;
            return this;
        }

        public Builder setAppId(String appId) {
            configuration.appId = appId;
            return this;
        }

        public Builder setChannel(String channel) {
            configuration.channel = channel;
            return this;
        }

        public Builder setExecutorService(Executor executorService) {
            configuration.executorService = executorService;
            return this;
        }

        public Builder setSysProvider(ISysProvider sysProvider) {
            configuration.sysProvider = sysProvider;
            return this;
        }

        public Builder setIdentifyProvider(IIdentifyProvider identifyProvider) {
            configuration.identifyProvider = identifyProvider;
            return this;
        }

        public Builder setLogger(ILogger logger) {
            configuration.logger = logger;
            return this;
        }

        public Configuration build() {
            return configuration;
        }
    }
}

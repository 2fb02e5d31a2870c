// Stand-in for the ByteDance AppLog SDK (not served): its start settings.
package com.bytedance.applog;

import com.bytedance.mpaas.IEncryptor;

public class InitConfig {
    private final String appId;
    private final String channel;
    private UriConfig uriConfig;
    private ILogger logger;
    private boolean logEnable;
    private IEncryptor encryptor;
    private boolean autoStart = true;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public String getAid() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public void setUriConfig(UriConfig uriConfig) {
        this.uriConfig = uriConfig;
    }

    public UriConfig getUriConfig() {
        return uriConfig;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public ILogger getLogger() {
        return logEnable ? logger : null;
    }

    public void setEncryptor(IEncryptor encryptor, String type) {
        this.encryptor = encryptor;
    }

    public IEncryptor getEncryptor() {
        return encryptor;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public void setAutoTrackEnabled(boolean enabled) {
    }

    public void setTrackCrashType(int type) {
    }
}

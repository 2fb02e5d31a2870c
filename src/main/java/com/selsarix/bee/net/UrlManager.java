package com.selsarix.bee.net;

import android.text.TextUtils;

import com.selsarix.bee.Configuration;
import com.selsarix.bee.inner.BeeInner;
import com.selsarix.bee.serviceverify.ServiceVerifyWrap;

/**
 * 上报与配置地址。设备上配置的地址（测试 / 正式）优先于默认地址（或 `bee.server.url` 设置）。
 */
public class UrlManager {
    private static final String RELEASE_HOST = "https://bee.example";
    private static final String DEBUG_HOST = "https://bee-test.example";

    public static String getHost() {
        Configuration configuration = BeeInner.getInstance().getConfiguration();
        // The `bee.server.url` setting (a loopback stand-in in tests) takes the release host's place.
        String host = System.getProperty("bee.server.url", RELEASE_HOST);
        if (configuration != null) {
            if (configuration.isDebugMode()) {
                host = TextUtils.isEmpty(configuration.getCustomTestUrl()) ? DEBUG_HOST : configuration.getCustomTestUrl();
            } else if (!TextUtils.isEmpty(configuration.getCustomProductUrl())) {
                host = configuration.getCustomProductUrl();
            }
        }
        return ServiceVerifyWrap.getInstance().resetUrl(host);
    }

    public static String getReportUrl() {
        return getHost() + "/sa";
    }

    public static String getConfigUrl() {
        return getHost() + "/quality/config";
    }

    public static String getQualityReportUrl() {
        return getHost() + "/quality/report";
    }
}

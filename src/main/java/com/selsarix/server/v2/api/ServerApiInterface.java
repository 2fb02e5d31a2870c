/*
 * Declares the calls that ServerApiV2.getApi returns, backed there by ServerApiImpl. It has
 * getters for license text, license host, logo list, source and the host-to-addresses config, two
 * methods that take a ServerCallBack instead of returning a value, and getDefaultConfig, which
 * returns a ServerConfigDataV2.
 */
package com.selsarix.server.v2.api;

import androidx.annotation.Nullable;

import com.selsarix.server.v2.data.ServerConfigDataV2;

import java.util.List;
import java.util.Map;

public interface ServerApiInterface {

    String getLiscenseHost();

    @Deprecated
    String getLiscense();

    @Nullable
    String getLiscenseOrNull();

    String getLiscenseWait();

    @Nullable
    List<ServerConfigDataV2.LicenseLogo> getLicenseLogoList();

    @Nullable
    List<ServerConfigDataV2.LicenseLogo> getLicenseLogoListWait();

    @Nullable
    String getSourceOrNull();

    String getSourceWait();
    @Nullable
    String getTVSourceSignOrNull();

    Map<String, List<String>> getAllConfig();

    Map<String, List<String>> getAllConfigOrNull();

    void getAllConfigAsync(ServerCallBack call);

    List<String> getServerNameList(String name);

    void getServerNameListAsync(String name, ServerCallBack call);

    /**
     * 获取默认数据
     */
    ServerConfigDataV2 getDefaultConfig();
}

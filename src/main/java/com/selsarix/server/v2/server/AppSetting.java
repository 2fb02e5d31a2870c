/*
 * Serializable field holder that IServerLoader.load receives as the data part of a ServerData
 * response.
 */
package com.selsarix.server.v2.server;

import java.io.Serializable;

public class AppSetting implements Serializable {

    public int data_app_id;
    public String license;
    public String data_source;
    public String logo_list;
    public String license_host;
    public String domain_config;
    public long domain_effective_time;


    /**
     * Lists all seven fields for logging, so a new field must be added here to show up.
     */
    @Override
    public String toString() {
        return "AppSetting{" +
                "data_app_id=" + data_app_id +
                ", license='" + license + '\'' +
                ", data_source='" + data_source + '\'' +
                ", logo_list='" + logo_list + '\'' +
                ", license_host='" + license_host + '\'' +
                ", domain_config='" + domain_config + '\'' +
                ", domain_effective_time=" + domain_effective_time +
                '}';
    }
}

/*
 * Serializable carrier for environment configuration: host, server, a date, an accept string, a
 * maxHb value and nested EnvOptions, read and written through plain getters and setters. toString
 * prints every field, including the options through their own toString.
 */
package com.selsarix.ccpush.data.downlink;

import java.io.Serializable;

public class EnvConfigData implements Serializable {
    private String host;
    private String server;
    /**
     * Stays -1 until setDate is called, so -1 means no date was supplied.
     */
    private long date = -1;
    private String accept;
    /**
     * Kept as text and stays "1200" unless setMaxHb replaces it, so any numeric use needs parsing.
     */
    private String maxHb = "1200";
    private EnvOptions options;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getAccept() {
        return accept;
    }

    public void setAccept(String accept) {
        this.accept = accept;
    }

    public String getMaxHb() {
        return maxHb;
    }

    public void setMaxHb(String maxHb) {
        this.maxHb = maxHb;
    }

    public EnvOptions getOptions() {
        return options;
    }

    public void setOptions(EnvOptions options) {
        this.options = options;
    }

    @Override
    public String toString() {
        return "EnvConfigData{" +
                "host='" + host + '\'' +
                ", server='" + server + '\'' +
                ", date=" + date +
                ", accept='" + accept + '\'' +
                ", maxHb='" + maxHb + '\'' +
                ", options=" + options +
                '}';
    }
}

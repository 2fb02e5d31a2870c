/*
 * Java-serializable record of eleven strings for a pushed message, each with a plain getter and
 * setter. Equality and hashing cover all eleven fields through Objects.equals and Objects.hash, so
 * null fields match other nulls. toString prints the fields in declaration order.
 */
package com.obbetia.angel.voice.bean;

import java.io.Serializable;
import java.util.Objects;

public class PushInfo implements Serializable{
    /**
     * A fixed serial version keeps earlier serialized instances readable after compatible edits.
     * Changing this value makes previously written bytes fail with InvalidClassException on read.
     */
    private static final long serialVersionUID = -2465498355410493432L;
    private String action;
    private String query;
    private String pushSource;
    private String packageName;
    private String userId;
    private String messageType;
    private String cmd;
    private String source;
    private String id;
    private String index;
    private String playUrl;

    public String getAction() {
        return action;
    }

    public String getCmd() {
        return cmd;
    }

    public String getId() {
        return id;
    }

    public String getIndex() {
        return index;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPushSource() {
        return pushSource;
    }

    public String getQuery() {
        return query;
    }

    public String getSource() {
        return source;
    }

    public String getUserId() {
        return userId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }


    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPushSource(String pushSource) {
        this.pushSource = pushSource;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "PushInfo{" +
                "action='" + action + '\'' +
                ", query='" + query + '\'' +
                ", pushSource='" + pushSource + '\'' +
                ", packageName='" + packageName + '\'' +
                ", userId='" + userId + '\'' +
                ", messageType='" + messageType + '\'' +
                ", cmd='" + cmd + '\'' +
                ", source='" + source + '\'' +
                ", id='" + id + '\'' +
                ", index='" + index + '\'' +
                ", playUrl='" + playUrl + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass is never equal to a PushInfo.
        if (o == null || getClass() != o.getClass()) return false;
        PushInfo pushInfo = (PushInfo) o;
        // Any new field must be added here and in hashCode together; otherwise two objects that
        // are equal could produce different hashes.
        return Objects.equals(action, pushInfo.action) && Objects.equals(query, pushInfo.query) && Objects.equals(pushSource, pushInfo.pushSource) && Objects.equals(packageName, pushInfo.packageName) && Objects.equals(userId, pushInfo.userId) && Objects.equals(messageType, pushInfo.messageType) && Objects.equals(cmd, pushInfo.cmd) && Objects.equals(source, pushInfo.source) && Objects.equals(id, pushInfo.id) && Objects.equals(index, pushInfo.index) && Objects.equals(playUrl, pushInfo.playUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, so equal instances always produce
        // the same hash value.
        return Objects.hash(action, query, pushSource, packageName, userId, messageType, cmd, source, id, index, playUrl);
    }
}

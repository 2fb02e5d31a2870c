/*
 * Holds the content an event refers to, as a mutable bean: album, video and channel ids and names,
 * a sub-application package and name, and a ContentType. Each setter returns the same instance, so
 * callers build one with a chain of calls in any order. Nothing is validated or required; every
 * field starts null until set, and toString renders the whole state as one line.
 */
package com.ixrerix.gadc.entity;

import java.io.Serializable;

/**
 * <strong>内容信息对象</strong>
 */
public class ContentInfo implements Serializable {
    /**
     * <p>子项类型</p>
     * <ul>
     * <li>1 VOD</li>
     * <li>2 应用</li>
     * <li>3 其他</li>
     * </ul>
     */
    private ContentType contentType;
    /**
     * <p>专辑id</p>
     */
    private String albumId;
    /**
     * <p>专辑名称</p>
     */
    private String albumName;
    /**
     * <p>子片id</p>
     */
    private String videoId;
    /**
     * <p>子片名称</p>
     */
    private String videoName;
    /**
     * <p>频道id</p>
     */
    private String channelId;
    /**
     * <p>频道名称</p>
     */
    private String channelName;
    /**
     * <p>应用包名</p>
     */
    private String subAppPackageName;
    /**
     * <p>应用名称</p>
     */
    private String subAppName;

    public String getAlbumId() {
        return this.albumId;
    }

    public String getAlbumName() {
        return this.albumName;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getChannelName() {
        return this.channelName;
    }

    /**
     * Returns the enum itself; its numeric code comes from intValue(), where VOD gives 1,
     * APPLICATION 2 and OTHER 3.
     */
    public ContentType getContentType() {
        return this.contentType;
    }

    public String getSubAppName() {
        return this.subAppName;
    }

    public String getSubAppPackageName() {
        return this.subAppPackageName;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public String getVideoName() {
        return this.videoName;
    }

    /**
     * Each setter assigns the argument as given, null included, and returns this, so new
     * ContentInfo().setAlbumId("a").setVideoId("v") yields one object with both fields set.
     */
    public ContentInfo setAlbumId(String albumId) {
        this.albumId = albumId;
        return this;
    }

    public ContentInfo setAlbumName(String albumName) {
        this.albumName = albumName;
        return this;
    }

    public ContentInfo setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public ContentInfo setChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }

    /**
     * Takes the enum, not its number; a null leaves the type unset and prints as contentType=null.
     */
    public ContentInfo setContentType(ContentType contentType) {
        this.contentType = contentType;
        return this;
    }

    public ContentInfo setSubAppName(String subAppName) {
        this.subAppName = subAppName;
        return this;
    }

    public ContentInfo setSubAppPackageName(String subAppPackageName) {
        this.subAppPackageName = subAppPackageName;
        return this;
    }

    public ContentInfo setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    public ContentInfo setVideoName(String videoName) {
        this.videoName = videoName;
        return this;
    }

    /**
     * Emits fields in declaration order, with String values inside single quotes and the enum as
     * its constant name. An unset albumId reads albumId='null', because StringBuilder.append
     * writes a null reference as the text null.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ContentInfo{");
        stringBuilder.append("contentType=").append(this.contentType).append(", ");
        stringBuilder.append("albumId='").append(this.albumId).append("', ");
        stringBuilder.append("albumName='").append(this.albumName).append("', ");
        stringBuilder.append("videoId='").append(this.videoId).append("', ");
        stringBuilder.append("videoName='").append(this.videoName).append("', ");
        stringBuilder.append("channelId='").append(this.channelId).append("', ");
        stringBuilder.append("channelName='").append(this.channelName).append("', ");
        stringBuilder.append("subAppPackageName='").append(this.subAppPackageName).append("', ");
        stringBuilder.append("subAppName='").append(this.subAppName).append("'");
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}

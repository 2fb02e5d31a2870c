/*
 * Describes the content a user came from: a source channel, a source album and a
 * SourceContentType. GeneralJumpInfo and OrderInfo each hold one as a field. Each setter stores
 * its argument and returns this, so one can be built in a single chained expression; all fields
 * start null and nothing is validated.
 */
package com.ixrerix.gadc.entity;

import java.io.Serializable;

/**
 * <strong>来源内容类型</strong>
 */
public class SourceContentInfo implements Serializable {
    /**
     * <p>来源频道id</p>
     */
    private String sourceChannelId;
    /**
     * <p>来源频道name</p>
     */
    private String sourceChannelName;
    /**
     * <p>来源子项类型</p>
     * <ul>
     * <li>1 VOD</li>
     * <li>2 应用</li>
     * <li>3 其他</li>
     * </ul>
     */
    private SourceContentType sourceContentType;
    /**
     * <p>来源专辑id</p>
     */
    private String sourceAlbumId;
    /**
     * <p>来源专辑名字</p>
     */
    private String sourceAlbumName;

    public String getSourceAlbumId() {
        return this.sourceAlbumId;
    }

    public String getSourceAlbumName() {
        return this.sourceAlbumName;
    }

    public String getSourceChannelId() {
        return this.sourceChannelId;
    }

    public String getSourceChannelName() {
        return this.sourceChannelName;
    }

    /**
     * Uses SourceContentType, not ContentType, though both code VOD 1, APPLICATION 2, OTHER 3.
     */
    public SourceContentType getSourceContentType() {
        return this.sourceContentType;
    }

    /**
     * Any string, empty or null, is stored unchanged.
     */
    public SourceContentInfo setSourceAlbumId(String sourceAlbumId) {
        this.sourceAlbumId = sourceAlbumId;
        return this;
    }

    public SourceContentInfo setSourceAlbumName(String sourceAlbumName) {
        this.sourceAlbumName = sourceAlbumName;
        return this;
    }

    public SourceContentInfo setSourceChannelId(String sourceChannelId) {
        this.sourceChannelId = sourceChannelId;
        return this;
    }

    public SourceContentInfo setSourceChannelName(String sourceChannelName) {
        this.sourceChannelName = sourceChannelName;
        return this;
    }

    /**
     * A null here prints as sourceContentType=null.
     */
    public SourceContentInfo setSourceContentType(SourceContentType sourceContentType) {
        this.sourceContentType = sourceContentType;
        return this;
    }

    /**
     * Prints the type first and then the album fields before the channel fields, unlike the field
     * order. Strings appear in single quotes, with null strings as 'null'. This text is what
     * GeneralJumpInfo and OrderInfo embed in their own toString.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SourceContentInfo{");
        stringBuilder.append("sourceContentType=").append(this.sourceContentType).append(", ");
        stringBuilder.append("sourceAlbumId='").append(this.sourceAlbumId).append("', ");
        stringBuilder.append("sourceAlbumName='").append(this.sourceAlbumName).append("', ");
        stringBuilder.append("sourceChannelId='").append(this.sourceChannelId).append("', ");
        stringBuilder.append("sourceChannelName='").append(this.sourceChannelName).append("'");
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}

/*
 * Records a jump to a page: the page's id, name and type name, the source app's package and name,
 * a SourceContentInfo, a SourcePositionContentInfo and the ContentInfo being opened. Fields are
 * independent and unchecked, and chained setters fill in whichever parts a caller has. toString
 * flattens the nested objects into one line.
 */
package com.ixrerix.gadc.entity;

import java.io.Serializable;

/**
 * <strong>通用跳转事件</strong>
 */
public class GeneralJumpInfo implements Serializable {
    /**
     * <p>当前页面id</p>
     */
    private String pageId;
    /**
     * <p>当前页面名称</p>
     */
    private String pageName;
    /**
     * <p>页面类型名称</p>
     */
    private String pageTypeName;
    /**
     * <p>来源应用包名</p>
     */
    private String sourceAppPackageName;
    /**
     * <p>来源应用名称</p>
     */
    private String sourceAppName;
    /**
     * <p>来源内容类型</p>
     */
    private SourceContentInfo sourceContentInfo;
    /**
     * <p>来源推荐位内容</p>
     */
    private SourcePositionContentInfo sourcePositionContentInfo;
    /**
     * <p>内容信息</p>
     */
    private ContentInfo contentInfo;

    public ContentInfo getContentInfo() {
        return this.contentInfo;
    }

    public String getPageId() {
        return this.pageId;
    }

    public String getPageName() {
        return this.pageName;
    }

    public String getPageTypeName() {
        return this.pageTypeName;
    }

    public String getSourceAppName() {
        return this.sourceAppName;
    }

    public String getSourceAppPackageName() {
        return this.sourceAppPackageName;
    }

    public SourceContentInfo getSourceContentInfo() {
        return this.sourceContentInfo;
    }

    public SourcePositionContentInfo getSourcePositionContentInfo() {
        return this.sourcePositionContentInfo;
    }

    /**
     * Like the other setters, keeps the passed reference and returns this; passing null clears the
     * content.
     */
    public GeneralJumpInfo setContentInfo(ContentInfo contentInfo) {
        this.contentInfo = contentInfo;
        return this;
    }

    public GeneralJumpInfo setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public GeneralJumpInfo setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public GeneralJumpInfo setPageTypeName(String pageTypeName) {
        this.pageTypeName = pageTypeName;
        return this;
    }

    public GeneralJumpInfo setSourceAppName(String sourceAppName) {
        this.sourceAppName = sourceAppName;
        return this;
    }

    public GeneralJumpInfo setSourceAppPackageName(String sourceAppPackageName) {
        this.sourceAppPackageName = sourceAppPackageName;
        return this;
    }

    /**
     * The SourceContentInfo is held by reference, so its own setters, called after this one, still
     * change the jump record.
     */
    public GeneralJumpInfo setSourceContentInfo(SourceContentInfo sourceContentInfo) {
        this.sourceContentInfo = sourceContentInfo;
        return this;
    }

    /**
     * Stored as given and returned through this for chaining; its printed form comes from that
     * object's own toString.
     */
    public GeneralJumpInfo setSourcePositionContentInfo(SourcePositionContentInfo sourcePositionContentInfo) {
        this.sourcePositionContentInfo = sourcePositionContentInfo;
        return this;
    }

    /**
     * Prints the three nested objects first, each through its own toString, then the page and
     * source-app strings in single quotes. Null nested objects appear as the word null, so an
     * empty record starts GeneralJumpInfo{contentInfo=null, sourceContentInfo=null.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("GeneralJumpInfo{");
        stringBuilder.append("contentInfo=").append(this.contentInfo).append(", ");
        stringBuilder.append("sourceContentInfo=").append(this.sourceContentInfo).append(", ");
        stringBuilder.append("sourcePositionContentInfo=").append(this.sourcePositionContentInfo).append(", ");
        stringBuilder.append("pageId='").append(this.pageId).append("', ");
        stringBuilder.append("pageName='").append(this.pageName).append("', ");
        stringBuilder.append("pageTypeName='").append(this.pageTypeName).append("', ");
        stringBuilder.append("sourceAppPackageName='").append(this.sourceAppPackageName).append("', ");
        stringBuilder.append("sourceAppName='").append(this.sourceAppName).append("'");
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}

/*
 * Describes one general-function action, such as collect, like, reserve or share, taken on a page.
 * It pairs the page id, name and type name with a GeneralFunctionOperateType and the ContentInfo
 * acted on. Setters return this for chaining and perform no checks, so any field may be null.
 */
package com.ixrerix.gadc.entity;

import java.io.Serializable;

/**
 * <strong>通用功能操作事件</strong>
 */
public class GeneralFunctionInfo implements Serializable {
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
     * <p>操作类型</p>
     * <ul>
     * <li>1 “收藏”</li>
     * <li>2 “取消收藏”</li>
     * <li>3 “点赞”</li>
     * <li>4 “取消点赞”</li>
     * <li>5 “预约”</li>
     * <li>6 “取消预约”</li>
     * <li>7 “禁看”</li>
     * <li>8 “取消禁看”</li>
     * <li>9 “分享”</li>
     * </ul>
     */
    private GeneralFunctionOperateType operateType;
    /**
     * <p>内容信息</p>
     */
    private ContentInfo contentInfo;

    public ContentInfo getContentInfo() {
        return this.contentInfo;
    }

    public GeneralFunctionOperateType getOperateType() {
        return this.operateType;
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

    /**
     * Stores the reference rather than a copy, so later setter calls on the same ContentInfo
     * object change what this event holds and prints.
     */
    public GeneralFunctionInfo setContentInfo(ContentInfo contentInfo) {
        this.contentInfo = contentInfo;
        return this;
    }

    /**
     * The enum's intValue() gives the numbered code; for example SHARE is 9 because it is the
     * ninth constant.
     */
    public GeneralFunctionInfo setOperateType(GeneralFunctionOperateType operateType) {
        this.operateType = operateType;
        return this;
    }

    public GeneralFunctionInfo setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public GeneralFunctionInfo setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public GeneralFunctionInfo setPageTypeName(String pageTypeName) {
        this.pageTypeName = pageTypeName;
        return this;
    }

    /**
     * Starts with the nested ContentInfo, whose own toString is inlined in full, then operateType
     * by name and the page strings in single quotes. A null contentInfo prints as
     * contentInfo=null.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("GeneralFunctionInfo{");
        stringBuilder.append("contentInfo=").append(this.contentInfo).append(", ");
        stringBuilder.append("operateType=").append(this.operateType).append(", ");
        stringBuilder.append("pageId='").append(this.pageId).append("', ");
        stringBuilder.append("pageName='").append(this.pageName).append("', ");
        stringBuilder.append("pageTypeName='").append(this.pageTypeName).append("'");
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}

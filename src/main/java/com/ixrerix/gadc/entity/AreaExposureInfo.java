/*
 * Serializable record of one exposure on a page. It holds the page, the module area and its
 * position, and the recommendation slot and its position within that area. It also holds the
 * content type shown and the kind of screen area. Ids and names are strings and positions are ints
 * defaulting to 0. Every setter returns this, so instances are built by chaining.
 */
package com.ixrerix.gadc.entity;

import java.io.Serializable;

/**
 * Describe: 页面曝光的数据结构
 */
public class AreaExposureInfo implements Serializable{
    //页面编号
    private String pageId;
    //页面名称
    private String pageName;
    //模块区域编号
    private String areaId;
    //模块区域名称
    private String areaName;
    //模块在该页面的布局位置 （顺序）
    private int areaPosition;
    //推荐位编号
    private String subAreaId;
    //推荐位英文名
    private String subAreaName;
    //推荐位在该区域中的位置（顺序）
    private int subAreaPosition;
    //该区域包含的节目内容Type
    private ContentType contentType;
    //区域曝光类型
    private AreaExposureType areaExposureType;

    public String getPageId() {
        return pageId;
    }

    public AreaExposureInfo setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public String getPageName() {
        return pageName;
    }

    public AreaExposureInfo setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public String getAreaId() {
        return areaId;
    }

    public AreaExposureInfo setAreaId(String areaId) {
        this.areaId = areaId;
        return this;
    }

    public String getAreaName() {
        return areaName;
    }

    public AreaExposureInfo setAreaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    public int getAreaPosition() {
        return areaPosition;
    }

    /**
     * areaPosition is the module's order on the page; no range is checked, and an unset position
     * reads as 0.
     */
    public AreaExposureInfo setAreaPosition(int areaPosition) {
        this.areaPosition = areaPosition;
        return this;
    }

    public String getSubAreaId() {
        return subAreaId;
    }

    public AreaExposureInfo setSubAreaId(String subAreaId) {
        this.subAreaId = subAreaId;
        return this;
    }

    public String getSubAreaName() {
        return subAreaName;
    }

    public AreaExposureInfo setSubAreaName(String subAreaName) {
        this.subAreaName = subAreaName;
        return this;
    }

    public int getSubAreaPosition() {
        return subAreaPosition;
    }

    /**
     * subAreaPosition is the slot's order inside its own area, not on the whole page, and like
     * areaPosition it is stored as given.
     */
    public AreaExposureInfo setSubAreaPosition(int subAreaPosition) {
        this.subAreaPosition = subAreaPosition;
        return this;
    }

    public ContentType getContentType() {
        return contentType;
    }

    /**
     * The content type describes what the area holds, while areaExposureType below classifies the
     * area itself, e.g. MAIN_CONTENT_AREA.
     */
    public AreaExposureInfo setContentType(ContentType contentType) {
        this.contentType = contentType;
        return this;
    }

    public AreaExposureType getAreaExposureType() {
        return areaExposureType;
    }

    public AreaExposureInfo setAreaExposureType(AreaExposureType areaExposureType) {
        this.areaExposureType = areaExposureType;
        return this;
    }

    /**
     * Ints print bare and strings quoted, so a fresh record shows areaPosition=0 next to
     * areaId='null'.
     */
    @Override
    public String toString() {
        return "AreaExposureInfo{" +
                "pageId='" + pageId + '\'' +
                ", pageName='" + pageName + '\'' +
                ", areaId='" + areaId + '\'' +
                ", areaName='" + areaName + '\'' +
                ", areaPosition=" + areaPosition +
                ", subAreaId='" + subAreaId + '\'' +
                ", subAreaName='" + subAreaName + '\'' +
                ", subAreaPosition=" + subAreaPosition +
                ", contentType=" + contentType +
                ", areaExposureType=" + areaExposureType +
                '}';
    }
}

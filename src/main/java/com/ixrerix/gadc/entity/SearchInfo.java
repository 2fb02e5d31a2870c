/*
 * Records a search event: whether search was used, the keywords, how they were entered, and the
 * ContentInfo actually played. Setters return this for chaining and check nothing, so unset fields
 * stay null.
 */
package com.ixrerix.gadc.entity;

import java.io.Serializable;

/**
 * <strong>搜索操作事件</strong>
 *
 * @see ContentInfo
 */
public class SearchInfo implements Serializable {
    /**
     * <p>操作类型</p>
     * <ul>
     * <li>1 “使用搜索”</li>
     * <li>2 “不使用搜索”</li>
     * </ul>
     */
    private SearchOperateType operateType;
    /**
     * <p>搜索关键词</p>
     */
    private String keywords;
    /**
     * <p>搜索方式</p>
     * <ul>
     * <li>1 “键盘”</li>
     * <li>2 “语音”</li>
     * <li>3 “手机”</li>
     * <li>4 “其他”</li>
     * </ul>
     */
    private SearchModel searchModel;
    /**
     * <p>实际点播的内容</p>
     */
    private ContentInfo contentInfo;

    public ContentInfo getContentInfo() {
        return this.contentInfo;
    }

    public String getKeywords() {
        return this.keywords;
    }

    /**
     * USE_SEARCH yields code 1 and UNUSE_SEARCH 2 from intValue().
     */
    public SearchOperateType getOperateType() {
        return this.operateType;
    }

    public SearchModel getSearchModel() {
        return this.searchModel;
    }

    /**
     * Stores the given ContentInfo by reference, null allowed.
     */
    public SearchInfo setContentInfo(ContentInfo contentInfo) {
        this.contentInfo = contentInfo;
        return this;
    }

    /**
     * Keywords are kept verbatim; no trimming or empty check happens.
     */
    public SearchInfo setKeywords(String keywords) {
        this.keywords = keywords;
        return this;
    }

    public SearchInfo setOperateType(SearchOperateType searchOperateType) {
        this.operateType = searchOperateType;
        return this;
    }

    /**
     * Search method codes run KEYBOARD 1, VOICE 2, MOBILE_PHONE 3, OTHER 4.
     */
    public SearchInfo setSearchModel(SearchModel searchModel) {
        this.searchModel = searchModel;
        return this;
    }

    /**
     * Inlines the nested ContentInfo's own toString first, then both enums by name and the
     * keywords in single quotes.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SearchInfo{");
        stringBuilder.append("contentInfo=").append(this.contentInfo).append(", ");
        stringBuilder.append("operateType=").append(this.operateType).append(", ");
        stringBuilder.append("searchModel=").append(this.searchModel).append(", ");
        stringBuilder.append("keywords='").append(this.keywords).append("'");
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}

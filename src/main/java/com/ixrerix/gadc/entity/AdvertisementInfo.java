/*
 * Serializable record of one advertisement event. It holds where the ad slot is, who placed the
 * ad, and which order, creative and material it comes from. It also records what was done to the
 * ad and how far playback had got. It links to the ContentInfo of the program the ad runs with,
 * plus the skip, landing-page and fee kinds. Every setter stores its argument and returns this, so
 * a report is built by chaining. Unset object fields stay null and unset ints stay 0.
 */
package com.ixrerix.gadc.entity;

import java.io.Serializable;

/**
 * 描述: 存储广告相关的信息
 */

public class AdvertisementInfo implements Serializable {
    //广告位置ID
    private String sceneType;
    //广告主ID
    private String adverId;
    //广告主名称
    private String adverName;
    //订单ID
    private String orderId;
    //广告创意ID
    private String adCreativeId;
    //广告创意名称
    private String adCreativeName;
    //广告素材ID
    private String adMaterialId;
    //广告素材名称
    private String adMaterialName;
    //广告素材的类型 （视频，图片，文字）
    private AdDataType adDataType;
    //对广告位的操作类型
    private AdOperateType operateType;
    //广告关联的影片信息
    private ContentInfo contentInfo;
    //剪辑点时间戳
    private int cutTime;
    //正在播放的时间戳
    private int playDuration;
    //广告的播放时长或广告的总时长
    private int duration;
    //广告的跳过类型
    private AdSkipType adSkipType;
    //广告的落地页类型
    private AdLandPageType landPageType;
    //广告的计费类型
    private AdFeeType adFeeType;

    /**
     * Returns the scene as a code string, whichever overload set it.
     */
    public String getSceneType() {
        return sceneType;
    }

    /**
     * Converts the enum to its ordinal-plus-one code in text form, e.g. FRONT becomes "1" and
     * SKIN_PEELER becomes "13". A null type throws NullPointerException, because intValue is
     * called on it.
     */
    @Deprecated
    public AdvertisementInfo setSceneType(AdSceneType type) {
        this.sceneType = String.valueOf(type.intValue());
        return this;
    }

    /**
     * Stores the given text as is, so codes outside the AdSceneType range are accepted; this is
     * the non-deprecated way to set the scene.
     */
    public AdvertisementInfo setSceneType(String sceneType) {
        this.sceneType = sceneType;
        return this;
    }

    public String getAdverId() {
        return adverId;
    }

    public AdvertisementInfo setAdverId(String adverId) {
        this.adverId = adverId;
        return this;
    }

    public String getAdverName() {
        return adverName;
    }

    public AdvertisementInfo setAdverName(String adverName) {
        this.adverName = adverName;
        return this;
    }

    public String getOrderId() {
        return orderId;
    }

    public AdvertisementInfo setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public String getAdCreativeId() {
        return adCreativeId;
    }

    public AdvertisementInfo setAdCreativeId(String adCreativeId) {
        this.adCreativeId = adCreativeId;
        return this;
    }

    public String getAdCreativeName() {
        return adCreativeName;
    }

    public AdvertisementInfo setAdCreativeName(String adCreativeName) {
        this.adCreativeName = adCreativeName;
        return this;
    }

    public String getAdMaterialId() {
        return adMaterialId;
    }

    public AdvertisementInfo setAdMaterialId(String adMaterialId) {
        this.adMaterialId = adMaterialId;
        return this;
    }

    public String getAdMaterialName() {
        return adMaterialName;
    }

    public AdvertisementInfo setAdMaterialName(String adMaterialName) {
        this.adMaterialName = adMaterialName;
        return this;
    }

    public AdDataType getAdDataType() {
        return adDataType;
    }

    public AdvertisementInfo setAdDataType(AdDataType adDataType) {
        this.adDataType = adDataType;
        return this;
    }

    public AdOperateType getOperateType() {
        return operateType;
    }

    /**
     * The operation type records what happened to the ad, e.g. START or SKIP; setting it does not
     * touch playDuration or duration.
     */
    public AdvertisementInfo setOperateType(AdOperateType operateType) {
        this.operateType = operateType;
        return this;
    }

    public ContentInfo getContentInfo() {
        return contentInfo;
    }

    /**
     * Keeps a reference to the given object, so later changes to that ContentInfo show up in this
     * record and in its toString.
     */
    public AdvertisementInfo setContentInfo(ContentInfo contentInfo) {
        this.contentInfo = contentInfo;
        return this;
    }

    public int getCutTime() {
        return cutTime;
    }

    /**
     * cutTime, playDuration and duration are plain ints with no unit or range check, and each is
     * stored exactly as passed.
     */
    public AdvertisementInfo setCutTime(int cutTime) {
        this.cutTime = cutTime;
        return this;
    }

    public int getPlayDuration() {
        return playDuration;
    }

    public AdvertisementInfo setPlayDuration(int playDuration) {
        this.playDuration = playDuration;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public AdvertisementInfo setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public AdSkipType getAdSkipType() {
        return adSkipType;
    }

    public AdvertisementInfo setAdSkipType(AdSkipType adSkipType) {
        this.adSkipType = adSkipType;
        return this;
    }

    public AdLandPageType getLandPageType() {
        return landPageType;
    }

    public AdvertisementInfo setLandPageType(AdLandPageType landPageType) {
        this.landPageType = landPageType;
        return this;
    }

    public AdFeeType getAdFeeType() {
        return adFeeType;
    }

    public AdvertisementInfo setAdFeeType(AdFeeType adFeeType) {
        this.adFeeType = adFeeType;
        return this;
    }

    /**
     * Here sceneType is printed without quotes, although it is a String, unlike the other text
     * fields. contentInfo is rendered through its own toString, or as null when it is unset.
     */
    @Override
    public String toString() {
        return "AdvertisementInfo{" +
                "sceneType=" + sceneType +
                ", adverId='" + adverId + '\'' +
                ", adverName='" + adverName + '\'' +
                ", orderId='" + orderId + '\'' +
                ", adCreativeId='" + adCreativeId + '\'' +
                ", adCreativeName='" + adCreativeName + '\'' +
                ", adMaterialId='" + adMaterialId + '\'' +
                ", adMaterialName='" + adMaterialName + '\'' +
                ", adDataType=" + adDataType +
                ", operateType=" + operateType +
                ", contentInfo=" + contentInfo +
                ", cutTime=" + cutTime +
                ", playDuration=" + playDuration +
                ", duration=" + duration +
                ", adSkipType=" + adSkipType +
                ", landPageType=" + landPageType +
                ", adFeeType=" +adFeeType+
                '}';
    }
}

/*
 * Gathers the data recorded for one video. It holds the content, source and position objects, the
 * duration, the payment and continue-play flags, the play order, clarity and speed strings, a cp
 * code and name, a play id and an offset. Chained setters store each value unchecked and return
 * the instance, so a caller can build the record in one expression. toString nests the three
 * embedded objects' own toString output into one line that covers the whole record.
 */
package com.ixrerix.gadc.entity;

import java.io.Serializable;

public class VideoInfo implements Serializable {

    /**
     * The three nested descriptors are held by reference. Setters keep the given objects, so later
     * changes made to those objects show up here.
     */
    private ContentInfo contentInfo;

    private SourceContentInfo sourceContentInfo;

    private SourcePositionContentInfo sourcePositionContentInfo;

    /**
     * Duration and playOffset are plain longs. Nothing relates the offset to the duration, so an
     * offset larger than the duration is stored as given.
     */
    private long videoDuration;

    private VideoPaymentType paymentType;

    private VideoContinueType continueType;

    /**
     * playOrder is a plain int and stays 0 if it is never set.
     */
    private int playOrder;

    /**
     * Clarity and speed are free strings, not enums, so any label passes through unchanged.
     */
    private String clarity;

    private String speedNum;

    private String cpCode;

    private String cpName;

    /**
     * The play id stays null unless it is set.
     */
    private String playId;

    private long playOffset;

    public String getClarity() {
        return clarity;
    }

    public ContentInfo getContentInfo() {
        return contentInfo;
    }

    public VideoContinueType getContinueType() {
        return continueType;
    }

    public String getCpCode() {
        return cpCode;
    }

    public String getCpName() {
        return cpName;
    }

    public VideoPaymentType getPaymentType() {
        return paymentType;
    }

    public String getPlayId() {
        return playId;
    }

    public long getPlayOffset() {
        return playOffset;
    }

    public int getPlayOrder() {
        return playOrder;
    }

    public SourceContentInfo getSourceContentInfo() {
        return sourceContentInfo;
    }

    public SourcePositionContentInfo getSourcePositionContentInfo() {
        return sourcePositionContentInfo;
    }

    public String getSpeedNum() {
        return speedNum;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public VideoInfo setClarity(String clarity) {
        this.clarity = clarity;

        return this;
    }

    public VideoInfo setContentInfo(ContentInfo contentInfo) {
        this.contentInfo = contentInfo;

        return this;
    }

    public VideoInfo setContinueType(VideoContinueType continueType) {
        this.continueType = continueType;

        return this;
    }

    public VideoInfo setCpCode(String cpCode) {
        this.cpCode = cpCode;

        return this;
    }

    public VideoInfo setCpName(String cpName) {
        this.cpName = cpName;

        return this;
    }

    public VideoInfo setPaymentType(VideoPaymentType paymentType) {
        this.paymentType = paymentType;

        return this;
    }

    public VideoInfo setPlayId(String playId) {
        this.playId = playId;

        return this;
    }

    public VideoInfo setPlayOffset(long playOffset) {
        this.playOffset = playOffset;

        return this;
    }

    public VideoInfo setPlayOrder(int playOrder) {
        this.playOrder = playOrder;

        return this;
    }

    public VideoInfo setSourceContentInfo(SourceContentInfo sourceContentInfo) {
        this.sourceContentInfo = sourceContentInfo;

        return this;
    }

    public VideoInfo setSourcePositionContentInfo(SourcePositionContentInfo sourcePositionContentInfo) {
        this.sourcePositionContentInfo = sourcePositionContentInfo;

        return this;
    }

    public VideoInfo setSpeedNum(String speedNum) {
        this.speedNum = speedNum;

        return this;
    }

    public VideoInfo setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;

        return this;
    }

    /**
     * Nested objects print through their own toString, or as null when unset. The int and long
     * fields here are wrapped in quotes, for example playOrder='3'.
     */
    @Override
    public String toString() {
        return "VideoInfo{" +
                "contentInfo=" + contentInfo +
                ", sourceContentInfo=" + sourceContentInfo +
                ", sourcePositionContentInfo=" + sourcePositionContentInfo +
                ", videoDuration=" + videoDuration +
                ", paymentType=" + paymentType +
                ", continueType=" + continueType +
                ", playOrder='" + playOrder + '\'' +
                ", clarity='" + clarity + '\'' +
                ", speedNum='" + speedNum + '\'' +
                ", cpCode='" + cpCode + '\'' +
                ", cpName='" + cpName + '\'' +
                ", playId='" + playId + '\'' +
                ", playOffset='" + playOffset + '\'' +
                '}';
    }
}

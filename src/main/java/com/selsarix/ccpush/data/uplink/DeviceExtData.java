/*
 * Serializable set of device extension details that DeviceRootData carries as its ext part:
 * identifier strings, version, hardware and build strings, an os number and a list of per-channel
 * connection states. Each field has a plain getter and setter with no validation. The getters
 * return the stored objects themselves, so the list handed out by getChannelConnInfos is the one
 * held here, and changes to it show up in this object.
 */
package com.selsarix.ccpush.data.uplink;

import java.io.Serializable;
import java.util.ArrayList;

public class DeviceExtData implements Serializable {
    /**
     * The six fields from emmcId to vUid start as empty strings, while the later String fields
     * start null. Readers should expect "" for these six when unset, but null for the others.
     */
    private String emmcId  ="";
    private String openId ="";
    private String activeId ="";
    private String tvId ="";
    private String thirdUserId ="";
    private String vUid ="";
    private String vaid;
    private String ver;
    private String license;
    private String chip;
    private String brand;
    private String tc_ver;
    private String mode;
    private String videoSource;
    private String pushVer;
    /**
     * Stays 0 until setOs is called, since an int has no unset state.
     */
    private int os;
    /**
     * Null until setChannelConnInfos runs; the setter keeps the caller's list itself rather than a
     * copy.
     */
    private ArrayList<ThirdPushStateData> channelConnInfos;
    private String androidVer;

    public String getActiveId() {
        return activeId;
    }

    public String getAndroidVer() {
        return androidVer;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * The returned list may be null, so callers that iterate it must check first.
     */
    public ArrayList<ThirdPushStateData> getChannelConnInfos() {
        return channelConnInfos;
    }

    public String getChip() {
        return chip;
    }

    public String getEmmcId() {
        return emmcId;
    }

    public String getLicense() {
        return license;
    }

    public String getMode() {
        return mode;
    }

    public String getOpenId() {
        return openId;
    }

    public int getOs() {
        return os;
    }

    public String getPushVer() {
        return pushVer;
    }

    public String getTc_ver() {
        return tc_ver;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public String getTvId() {
        return tvId;
    }

    public String getVaid() {
        return vaid;
    }

    public String getVer() {
        return ver;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public String getvUid() {
        return vUid;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public void setAndroidVer(String androidVer) {
        this.androidVer = androidVer;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setChannelConnInfos(ArrayList<ThirdPushStateData> channelConnInfos) {
        this.channelConnInfos = channelConnInfos;
    }

    public void setChip(String chip) {
        this.chip = chip;
    }

    public void setEmmcId(String emmcId) {
        this.emmcId = emmcId;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setPushVer(String pushVer) {
        this.pushVer = pushVer;
    }

    public void setTc_ver(String tc_ver) {
        this.tc_ver = tc_ver;
    }

    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    public void setVaid(String vaid) {
        this.vaid = vaid;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public void setvUid(String vUid) {
        this.vUid = vUid;
    }
}

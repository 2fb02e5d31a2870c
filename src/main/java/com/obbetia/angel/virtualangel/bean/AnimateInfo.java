/*
 * Holds an animation URL together with an MD5 string, each settable. toString prints both fields,
 * and nothing here checks or computes the digest.
 */
package com.obbetia.angel.virtualangel.bean;

public class AnimateInfo {
    private String animatUrl;
    private String md5;

    public String getAnimatUrl() {
        return animatUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setAnimatUrl(String animatUrl) {
        this.animatUrl = animatUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public String toString() {
        return "AnimateInfo{" +
                "animatUrl='" + animatUrl + '\'' +
                ", md5='" + md5 + '\'' +
                '}';
    }
}

/*
 * Pairs a long interval with an array of integer switch codes, using plain getters and setters.
 */
package com.ixrerix.gadc.entity;

import java.io.Serializable;
import java.util.Arrays;

public class SwitchInfo implements Serializable {
    /**
     * 间隔时间
     */
    private long intervalTime;

    /**
     * 允许上传的开关类型
     */
    private Integer[] sendList;

    public long getIntervalTime() {
        return intervalTime;
    }

    /**
     * Returns the stored array itself, so any change a caller makes to its elements is seen by
     * this object.
     */
    public Integer[] getSendList() {
        return sendList;
    }

    /**
     * These setters return void, unlike the chaining setters of the other entities in this
     * package.
     */
    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setSendList(Integer[] sendList) {
        this.sendList = sendList;
    }

    /**
     * Arrays.toString prints the elements, for example sendList=[1, 2], or prints sendList=null
     * when no array was set.
     */
    @Override
    public String toString() {
        return "SwitchInfo{" +
                "intervalTime=" + intervalTime +
                ", sendList=" + Arrays.toString(sendList) +
                '}';
    }
}

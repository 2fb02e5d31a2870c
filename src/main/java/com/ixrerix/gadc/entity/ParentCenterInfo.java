/*
 * Describes a parent-centre event: which step the user reached, the baby's nickname, gender and
 * birthday, and the play-duration settings. It is a chained-setter bean with no validation.
 * Nothing here ties fields to the operate type, so any combination may be set, and the rest stay
 * null or 0.
 */
package com.ixrerix.gadc.entity;

import java.io.Serializable;

/**
 * <strong>亲子中心操作事件</strong>
 */
public class ParentCenterInfo implements Serializable {
    /**
     * <p>操作类型</p>
     * <ul>
     * <li>1	进入亲子中心</li>
     * <li>2	进入宝宝编辑页面</li>
     * <li>3	保存宝宝资料成功</li>
     * <li>4	进入防沉迷页面</li>
     * <li>5	防沉迷设置及保存成功</li>
     * </ul>
     */
    private ParentCenterOperateType operateType;
    /**
     * <p>宝宝昵称</p>
     */
    private String babyNikeName;
    /**
     * <p>性别</p>
     * <ul>
     * <li>1	男</li>
     * <li>2	女</li>
     * </ul>
     */
    private Gender gender;
    /**
     * <p>宝宝生日</p>
     */
    private String babyBirthday;
    /**
     * <p>时长开关</p>
     * <ul>
     * <li>1	关闭</li>
     * <li>2	打开</li>
     * </ul>
     */
    private ParentCenterDurationSwitch durationSwitch;
    /**
     * <p>单次播放时长</p>
     */
    private int singleTimePLayDuration;
    /**
     * <p>单日播放时长</p>
     */
    private int singleDayPLayDuration;

    /**
     * The birthday is a free-form String; no date format is parsed or checked here.
     */
    public String getBabyBirthday() {
        return this.babyBirthday;
    }

    public String getBabyNikeName() {
        return this.babyNikeName;
    }

    /**
     * OFF maps to 1 and ON to 2 through intValue(), so the code is never 0 for a set value.
     */
    public ParentCenterDurationSwitch getDurationSwitch() {
        return this.durationSwitch;
    }

    public Gender getGender() {
        return this.gender;
    }

    public ParentCenterOperateType getOperateType() {
        return this.operateType;
    }

    /**
     * Both durations are ints that default to 0 when never set. No unit or range is enforced, so
     * negative values are kept as given.
     */
    public int getSingleDayPLayDuration() {
        return this.singleDayPLayDuration;
    }

    public int getSingleTimePLayDuration() {
        return this.singleTimePLayDuration;
    }

    public ParentCenterInfo setBabyBirthday(String babyBirthday) {
        this.babyBirthday = babyBirthday;
        return this;
    }

    public ParentCenterInfo setBabyNikeName(String babyNikeName) {
        this.babyNikeName = babyNikeName;
        return this;
    }

    public ParentCenterInfo setDurationSwitch(ParentCenterDurationSwitch parentCenterDurationSwitch) {
        this.durationSwitch = parentCenterDurationSwitch;
        return this;
    }

    /**
     * MAN gives code 1 and FEMALE 2 through Gender.intValue().
     */
    public ParentCenterInfo setGender(Gender gender) {
        this.gender = gender;
        return this;
    }

    /**
     * Operate codes follow declaration order: ENTER_PARENT_CENTER is 1 and
     * SETTING_TIME_CONTROL_SUCC is 5.
     */
    public ParentCenterInfo setOperateType(ParentCenterOperateType parentCenterOperateType) {
        this.operateType = parentCenterOperateType;
        return this;
    }

    public ParentCenterInfo setSingleDayPLayDuration(int singleDayPLayDuration) {
        this.singleDayPLayDuration = singleDayPLayDuration;
        return this;
    }

    public ParentCenterInfo setSingleTimePLayDuration(int singleTimePLayDuration) {
        this.singleTimePLayDuration = singleTimePLayDuration;
        return this;
    }

    /**
     * Prints fields in declaration order: the three enums show constant names, the two strings are
     * single-quoted, and the durations print as numbers, with 0 for unset.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ParentCenterInfo{");
        stringBuilder.append("operateType=").append(this.operateType).append(", ");
        stringBuilder.append("babyNikeName='").append(this.babyNikeName).append("', ");
        stringBuilder.append("gender=").append(this.gender).append(", ");
        stringBuilder.append("babyBirthday='").append(this.babyBirthday).append("', ");
        stringBuilder.append("durationSwitch=").append(this.durationSwitch).append(", ");
        stringBuilder.append("singleTimePLayDuration=").append(this.singleTimePLayDuration).append(", ");
        stringBuilder.append("singleDayPLayDuration=").append(this.singleDayPLayDuration);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}

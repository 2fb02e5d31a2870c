/*
 * Payload for a custom event carrying a request body, a type string and two flags, repeat and
 * cancel speech. The fields are set by setters after the no-argument constructor, or restored from
 * a parcel. equals, hashCode and toString cover all four fields plus the parent's state.
 */
package com.obbetia.ai.ourex.nlu.message.request.custom;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 自定义事件负载
 */
public class CustomEventPayload extends Payload {
    /**
     * 是否重复
     */
    private boolean repeat;
    /**
     * 是否取消语音
     */
    private boolean isCancelSpeech;
    /**
     * 请求内容
     */
    private String requestBody;
    /**
     * 类型
     */
    private String type;

    /**
     * CustomEventPayload
     */
    public CustomEventPayload() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Two objects are equal only when they have the same class, the parent's equality holds and
     * all four fields match; null strings count as equal to each other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CustomEventPayload that = (CustomEventPayload) o;
        return repeat == that.repeat &&
                isCancelSpeech == that.isCancelSpeech &&
                Objects.equals(requestBody, that.requestBody) &&
                Objects.equals(type, that.type);
    }

    /**
     * 获取请求内容
     */
    public String getRequestBody() {
        return requestBody;
    }

    /**
     * 获取类型
     */
    public String getType() {
        return type;
    }

    /**
     * Hashes the parent's hash together with the same four fields that equals checks, which keeps
     * the two consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), repeat, isCancelSpeech, requestBody, type);
    }

    /**
     * 判断是否取消语音
     */
    public boolean isCancelSpeech() {
        return isCancelSpeech;
    }

    /**
     * 判断是否重复
     */
    public boolean isRepeat() {
        return repeat;
    }

    /**
     * 设置是否取消语音
     */
    public void setCancelSpeech(boolean cancelSpeech) {
        isCancelSpeech = cancelSpeech;
    }

    /**
     * 设置是否重复
     */
    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    /**
     * 设置请求内容
     */
    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    /**
     * 设置类型
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "CustomEventPayload{" +
                "repeat=" + repeat +
                ", isCancelSpeech=" + isCancelSpeech +
                ", requestBody='" + requestBody + '\'' +
                ", type='" + type + '\'' +
                "} " + super.toString();
    }

    /**
     * Creates instances through the parcel constructor; newArray returns an all-null array.
     */
    public static final IParcelable.Creator<CustomEventPayload> CREATOR = new IParcelable.Creator<CustomEventPayload>() {
        @Override
        public CustomEventPayload createFromParcel(IParcel source) {
            return new CustomEventPayload(source);
        }

        @Override
        public CustomEventPayload[] newArray(int size) {
            return new CustomEventPayload[size];
        }
    };

    /**
     * The parcel order is requestBody, repeat, isCancelSpeech, type, which is not the field
     * declaration order; the parcel constructor must read in exactly this order.
     */
    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.requestBody);
        // Each boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.repeat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCancelSpeech ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
    }

    public CustomEventPayload(IParcel in) {
        super(in);
        this.requestBody = in.readString();
        // Any non-zero byte reads as true, so a written 1 becomes true and a written 0 becomes
        // false.
        this.repeat = in.readByte() != 0;
        this.isCancelSpeech = in.readByte() != 0;
        this.type = in.readString();
    }
}

/*
 * Abstract base for request payloads that name a path and a response payload name. Each subclass
 * supplies both in init(), which the no-argument constructor calls. The two strings take part in
 * equals, hashCode, toString and parcel writing, after the parent's data.
 */
package com.obbetia.ai.ourex.nlu.message.request.custom;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;

import java.util.Objects;

/**
 * 基础通用标头负载
 */
public abstract class BaseCommonHeaderPayload extends Payload {

    private String path;
    private String responsePayloadName;

    /**
     * BaseCommonHeaderPayload
     */
    public BaseCommonHeaderPayload() {
        // Runs before any subclass field initializer, so init() should set only state held here,
        // as the shown subclasses do through setPath and setResponsePayloadName.
        init();
    }

    /**
     * 初始化
     */
    public abstract void init();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Parent equality must also hold; the getClass check above stops one subclass from
        // matching another.
        if (!super.equals(o)) return false;
        BaseCommonHeaderPayload that = (BaseCommonHeaderPayload) o;
        return Objects.equals(path, that.path) && Objects.equals(responsePayloadName, that.responsePayloadName);
    }

    /**
     * 获取路径地址
     */
    public String getPath() {
        return path;
    }

    /**
     * 获取响应有效载荷名称
     */
    public String getResponsePayloadName() {
        return responsePayloadName;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), path, responsePayloadName);
    }

    /**
     * 设置路径地址
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 设置响应有效载荷名称
     */
    public void setResponsePayloadName(String responsePayloadName) {
        this.responsePayloadName = responsePayloadName;
    }

    @Override
    public String toString() {
        return "BaseCommonHeaderPayload{" +
                "path='" + path + '\'' +
                ", responsePayloadName='" + responsePayloadName + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.path);
        dest.writeString(this.responsePayloadName);
    }

    /**
     * Does not call init(). The path and name come only from the parcel, read after the parent's
     * data in the order writeToParcel wrote them.
     */
    public BaseCommonHeaderPayload(IParcel in) {
        super(in);
        this.path = in.readString();
        this.responsePayloadName = in.readString();
    }
}

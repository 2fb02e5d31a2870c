/*
 * Request payload carrying a single BotIp version string. Its equality includes the parent's
 * state, and in a parcel round trip the version follows the parent's data.
 */
package com.obbetia.ai.ourex.nlu.message.request.custom;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 获取ASR语言列表
 */
public class GetAsrLanguageList extends Payload {

    /**
     * BotIp版本
     */
    private String botIpversion;

    /**
     * GetAsrLanguageList
     */
    public GetAsrLanguageList() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The parent must also be equal; the getClass check above keeps subclass instances from
        // matching.
        if (!super.equals(o)) return false;
        GetAsrLanguageList that = (GetAsrLanguageList) o;
        return Objects.equals(botIpversion, that.botIpversion);
    }

    /**
     * 获取BotIp版本
     */
    public String getBotIpversion() {
        return botIpversion;
    }

    /**
     * Mixes the parent's hash with the version, matching the fields that equals checks; a null
     * version is allowed.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), botIpversion);
    }

    /**
     * 设置BotIp版本
     *
     * @param botIpversion BotIp版本
     */
    public void setBotIpversion(String botIpversion) {
        this.botIpversion = botIpversion;
    }

    @Override
    public String toString() {
        return "GetAsrLanguageList{" +
                "botIpversion='" + botIpversion + '\'' +
                "} " + super.toString();
    }

    /**
     * Rebuilds instances from a parcel through the parcel constructor; newArray returns an
     * all-null array of the given size.
     */
    public static final IParcelable.Creator<GetAsrLanguageList> CREATOR = new IParcelable.Creator<GetAsrLanguageList>() {
        @Override
        public GetAsrLanguageList createFromParcel(IParcel source) {
            return new GetAsrLanguageList(source);
        }

        @Override
        public GetAsrLanguageList[] newArray(int size) {
            return new GetAsrLanguageList[size];
        }
    };

    /**
     * The version is written after the parent's data, and the parcel constructor reads it back
     * from the same position.
     */
    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.botIpversion);
    }

    public GetAsrLanguageList(IParcel in) {
        super(in);
        this.botIpversion = in.readString();
    }
}

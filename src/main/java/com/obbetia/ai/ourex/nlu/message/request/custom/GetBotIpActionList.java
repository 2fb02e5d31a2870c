/*
 * Request payload that holds one BotIp version string. Equality and hashing combine it with the
 * parent's state, and parceling writes it right after the parent's data.
 */
package com.obbetia.ai.ourex.nlu.message.request.custom;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 获取BotIp行为列表
 */
public class GetBotIpActionList extends Payload {

    /**
     * BotIp版本
     */
    private String botIpversion;

    /**
     * GetBotIpActionList
     */
    public GetBotIpActionList() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Requires parent equality as well as the same class, so a subclass instance never
        // compares equal.
        if (!super.equals(o)) return false;
        GetBotIpActionList that = (GetBotIpActionList) o;
        return Objects.equals(botIpversion, that.botIpversion);
    }

    /**
     * 获取BotIp版本
     */
    public String getBotIpversion() {
        return botIpversion;
    }

    @Override
    public int hashCode() {
        // Uses the same inputs as equals, the parent's hash and the version; Objects.hash handles
        // a null version.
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
        return "GetBotIpActionList{" +
                "botIpversion='" + botIpversion + '\'' +
                "} " + super.toString();
    }

    /**
     * createFromParcel goes through the parcel constructor; newArray gives a null-filled array.
     */
    public static final IParcelable.Creator<GetBotIpActionList> CREATOR = new IParcelable.Creator<GetBotIpActionList>() {
        @Override
        public GetBotIpActionList createFromParcel(IParcel source) {
            return new GetBotIpActionList(source);
        }

        @Override
        public GetBotIpActionList[] newArray(int size) {
            return new GetBotIpActionList[size];
        }
    };

    /**
     * Parent data goes first, then the version; reordering either side breaks the read in the
     * parcel constructor.
     */
    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.botIpversion);
    }

    /**
     * Reads the version only after super(in) has consumed the parent's data.
     */
    public GetBotIpActionList(IParcel in) {
        super(in);
        this.botIpversion = in.readString();
    }
}

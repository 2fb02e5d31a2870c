/*
 * Carries a custom-bot response payload as three strings (query, intention info and data) on top
 * of the Payload base fields. Values come in through setters or the IParcel constructor and go out
 * through getters and writeToParcel. equals and hashCode extend the base versions, so two payloads
 * match only when their base fields and all three strings match.
 */
package com.obbetia.ai.ourex.nlu.message.responese.wsplatformcustombot;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class CustomBotBasePayload extends Payload {
    /**
     * Parcel readers use this to rebuild instances. createFromParcel delegates to the IParcel
     * constructor, and newArray only allocates an array whose slots are all null.
     */
    public static final IParcelable.Creator<CustomBotBasePayload> CREATOR = new IParcelable.Creator<CustomBotBasePayload>() {
        @Override
        public CustomBotBasePayload createFromParcel(IParcel source) {
            return new CustomBotBasePayload(source);
        }

        @Override
        public CustomBotBasePayload[] newArray(int size) {
            return new CustomBotBasePayload[size];
        }
    };
    private String query;

    private String intentionInfo;

    private String data;

    public CustomBotBasePayload() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing runtime classes instead of using instanceof means a subclass instance never
        // equals a plain CustomBotBasePayload, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CustomBotBasePayload that = (CustomBotBasePayload) o;
        return Objects.equals(query, that.query) &&
                Objects.equals(intentionInfo, that.intentionInfo) &&
                Objects.equals(data, that.data);
    }

    public String getData() {
        return data;
    }

    public String getIntentionInfo() {
        return intentionInfo;
    }

    public String getQuery() {
        return query;
    }

    @Override
    public int hashCode() {

        return Objects.hash(super.hashCode(), query, intentionInfo, data);
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setIntentionInfo(String intentionInfo) {
        this.intentionInfo = intentionInfo;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public String toString() {
        return "CustomBotBasePayload{" +
                "query='" + query + '\'' +
                ", intentionInfo='" + intentionInfo + '\'' +
                ", data='" + data + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Base fields go first and the three strings follow in this order. The IParcel constructor
        // reads them back in the same order, so reordering either side shifts every later value.
        super.writeToParcel(dest, flags);
        dest.writeString(this.query);
        dest.writeString(this.intentionInfo);
        dest.writeString(this.data);
    }

    public CustomBotBasePayload(IParcel in) {
        super(in);
        this.query = in.readString();
        this.intentionInfo = in.readString();
        this.data = in.readString();
    }
}

/*
 * Request payload with no fields of its own. Its init() sets the path and response payload name
 * used to fetch the TTS list, and everything else delegates to the base class.
 */
package com.obbetia.ai.ourex.nlu.message.request.custom;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * 获取Tts事件列表
 */
public class GetTtsActionList extends BaseCommonHeaderPayload {

    /**
     * GetTtsActionList
     */
    public GetTtsActionList() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Run by the base no-argument constructor; the parcel constructor skips it and reads both
     * values from the parcel instead.
     */
    @Override
    public void init() {
        setPath("getTtsList");
        setResponsePayloadName("TtsList");
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public static final IParcelable.Creator<GetTtsActionList> CREATOR = new IParcelable.Creator<GetTtsActionList>() {
        @Override
        public GetTtsActionList createFromParcel(IParcel source) {
            return new GetTtsActionList(source);
        }

        @Override
        public GetTtsActionList[] newArray(int size) {
            return new GetTtsActionList[size];
        }
    };

    /**
     * Adds nothing to the parcel, so the base class's layout is the whole format.
     */
    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public GetTtsActionList(IParcel in) {
        super(in);
    }
}

/*
 * Request payload with no fields of its own. init() fixes the path and response payload name, and
 * equality, hashing, text output and parceling all defer to the base class.
 */
package com.obbetia.ai.ourex.nlu.message.request.custom;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * 获取客户端UI状态
 */
public class GetClientUiState extends BaseCommonHeaderPayload {

    /**
     * GetClientUiState
     */
    public GetClientUiState() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base equality compares the path, the response payload name and the parent's state.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Called by the base no-argument constructor, so every GetClientUiState built with new
     * GetClientUiState() starts with these two values.
     */
    @Override
    public void init() {
        setPath("getClientUiState");
        setResponsePayloadName("ClientUiState");
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public static final IParcelable.Creator<GetClientUiState> CREATOR = new IParcelable.Creator<GetClientUiState>() {
        @Override
        public GetClientUiState createFromParcel(IParcel source) {
            return new GetClientUiState(source);
        }

        @Override
        public GetClientUiState[] newArray(int size) {
            return new GetClientUiState[size];
        }
    };

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Takes the path and name from the parcel; init() is not run on this path.
     */
    public GetClientUiState(IParcel in) {
        super(in);
    }
}

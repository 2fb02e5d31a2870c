/*
 * Holds an intent string and a history-date string on top of Payload and moves both through an
 * IParcel after the superclass data. It names IParcelable in its own implements clause and defines
 * no equals or hashCode, so those come from its superclass chain.
 */
package com.obbetia.ai.ourex.nlu.message.responese.voiceprint;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * 视频历史记录
 */

public class VideoHistory extends Payload implements IParcelable {

    private String intent;
    private String historyDate;

    public String getHistoryDate() {
        return historyDate;
    }

    public String getIntent() {
        return intent;
    }

    public void setHistoryDate(String historyDate) {
        this.historyDate = historyDate;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    @Override
    public String toString() {
        // Prints only the two fields, e.g. VideoHistory{intent='a', historyDate='b'}, and leaves
        // out the superclass text.
        return "VideoHistory{" +
                "intent='" + intent + '\'' +
                ", historyDate='" + historyDate + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Superclass data first, then intent, then historyDate; the IParcel constructor reads them
        // in that same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.intent);
        dest.writeString(this.historyDate);
    }

    public VideoHistory(IParcel in) {
        super(in);
        this.intent = in.readString();
        this.historyDate = in.readString();
    }

    public static final IParcelable.Creator<VideoHistory> CREATOR = new IParcelable.Creator<VideoHistory>() {
        @Override
        public VideoHistory createFromParcel(IParcel source) {
            return new VideoHistory(source);
        }

        @Override
        public VideoHistory[] newArray(int size) {
            return new VideoHistory[size];
        }
    };


    /**
     * Both fields start null.
     */
    public VideoHistory(){}
}

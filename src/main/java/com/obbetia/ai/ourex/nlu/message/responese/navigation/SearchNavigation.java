/*
 * Navigation search payload carrying two strings, intent and data, on top of the Payload fields.
 * writeToParcel puts the Payload part first and then the two strings, and the IParcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.obbetia.ai.ourex.nlu.message.responese.navigation;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class SearchNavigation extends Payload implements IParcelable {

    public SearchNavigation() {
    }

    public static final Creator<SearchNavigation> CREATOR =
            new Creator<SearchNavigation>() {
        @Override
        public SearchNavigation createFromParcel(IParcel in) {
            return new SearchNavigation(in);
        }

        @Override
        public SearchNavigation[] newArray(int size) {
            return new SearchNavigation[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }


    /**
     * Both fields stay null until set or read from a parcel; toString then prints them as null.
     */
    private String intent;
    private String data;

    public String getData() {
        return data;
    }

    public String getIntent() {
        return intent;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    @Override
    public String toString() {
        return "SearchNavigation{" +
                "intent='" + intent + '\'' +
                ", data='" + data + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // intent precedes data here and in the reading constructor; swapping either side would
        // exchange the two values.
        dest.writeString(intent);
        dest.writeString(data);
    }

    public SearchNavigation(IParcel in) {
        super(in);
        intent = in.readString();
        data = in.readString();
    }
}

/*
 * Carries one recommendation string as a Payload that can be written to an IParcel and rebuilt
 * from one. The parcel constructor reads the Payload part first and then the string. writeToParcel
 * writes them in that same order. CREATOR lets parcel readers build single instances and arrays
 * without calling the constructor directly.
 */
package com.obbetia.ai.ourex.nlu.message.responese.facerecognition;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class HomePageRecommended extends Payload implements IParcelable {
    //智能推荐
    private String smartrecommended;

    /**
     * The super call must run first so the read position is past the Payload data before the
     * string is read.
     */
    public HomePageRecommended( IParcel in) {
        super(in);
        smartrecommended = in.readString();
    }

    public static final Creator<HomePageRecommended> CREATOR = new Creator<HomePageRecommended>() {
        @Override
        public HomePageRecommended createFromParcel( IParcel in) {
            return new HomePageRecommended(in);
        }

        @Override
        public HomePageRecommended[] newArray(int size) {
            return new HomePageRecommended[size];
        }
    };

    public HomePageRecommended() {
        super();
    }

    public String getSmartrecommended() {
        return smartrecommended;
    }

    public void setSmartrecommended(String smartrecommended) {
        this.smartrecommended = smartrecommended;
    }

    /**
     * Only smartrecommended is compared, so two instances with equal strings, or both null, are
     * equal whatever their Payload state holds; hashCode follows the same rule and gives 0 for
     * null.
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            HomePageRecommended that = (HomePageRecommended) obj;
            return (smartrecommended != null ? smartrecommended.equals(that.smartrecommended) : that.smartrecommended == null);
        }
    }

    @Override
    public int hashCode() {
        return smartrecommended != null ? smartrecommended.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "HomePageRecommended{" + "smartrecommended='" + smartrecommended + '\'' + '}';
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel( IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(smartrecommended);
    }
}

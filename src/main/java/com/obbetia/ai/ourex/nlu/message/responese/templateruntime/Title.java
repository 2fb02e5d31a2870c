/*
 * Pairs a main title and a subtitle as a value that can be both parceled and serialized.
 * writeToParcel writes the two strings in order, and the IParcel constructor reads them back in
 * that same order; CREATOR wraps that constructor. RenderTemplate writes and reads this type as
 * the nested title inside its own parcel.
 */
package com.obbetia.ai.ourex.nlu.message.responese.templateruntime;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;

public class Title implements IParcelable, Serializable {
    private static final long serialVersionUID = 1L;
    private String mainTitle;
    private String subTitle;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        dest.writeString(this.mainTitle);
        dest.writeString(this.subTitle);
    }

    /**
     * Must read mainTitle before subTitle to match writeToParcel. Swapping the order on either
     * side alone swaps the two titles after a round trip.
     */
    public Title(IParcel in) {
        this.mainTitle = in.readString();
        this.subTitle = in.readString();
    }

    public static final IParcelable.Creator<Title> CREATOR = new IParcelable.Creator<Title>() {
        @Override
        public Title createFromParcel(IParcel in) {
            return new Title(in);
        }

        @Override
        public Title[] newArray(int size) {
            return new Title[size];
        }
    };

    public Title() {
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Equal only to another Title of the same class whose two titles both match, with null
     * matching only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        Title title = (Title) o;

        if (mainTitle != null ? !mainTitle.equals(title.mainTitle) : title.mainTitle != null)
            return false;

        return subTitle != null ? subTitle.equals(title.subTitle) : title.subTitle == null;
    }

    /**
     * Example: mainTitle "a" and subTitle null give 31 * 97 + 0 = 3007, since "a".hashCode() is 97
     * and a null part counts as 0.
     */
    @Override
    public int hashCode() {
        int result = mainTitle != null ? mainTitle.hashCode() : 0;
        result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "Title{" +
                "mainTitle='" + mainTitle + '\'' +
                ", subTitle='" + subTitle + '\'' +
                '}';
    }
}

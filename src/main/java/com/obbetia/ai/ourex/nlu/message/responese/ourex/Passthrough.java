/*
 * Carries two strings, what and content, on top of the Payload fields, with getters and setters, a
 * parcel round trip and value equality over the two strings. The parcel constructor and
 * writeToParcel must keep one order: Payload fields first, then what, then content.
 */
package com.obbetia.ai.ourex.nlu.message.responese.ourex;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class Passthrough extends Payload {
    public static IParcelable.Creator<Passthrough> CREATOR = new IParcelable.Creator<Passthrough>() {

        public Passthrough createFromParcel(IParcel in) {
            return new Passthrough(in);
        }

        public Passthrough[] newArray(int size) {
            return new Passthrough[size];
        }
    };

    public Passthrough() {
    }

    /**
     * Reads in the order writeToParcel wrote. Swapping the two string reads would swap what and
     * content.
     */
    public Passthrough(IParcel parcel) {
        super(parcel);
        what = parcel.readString();
        content = parcel.readString();
    }

    private String what;
    private String content;

    public String getContent() {
        return content;
    }

    public String getWhat() {
        return what;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setWhat(String what) {
        this.what = what;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only what and content, null-safely: two nulls match, and null against a
        // non-null value does not. super.equals is not called.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Passthrough that = (Passthrough) o;

        if (what != null ? !what.equals(that.what) : that.what != null) return false;
        return content != null ? content.equals(that.content) : that.content == null;
    }

    @Override
    public int hashCode() {
        // Example: what null and content "a" give 31 * 0 + "a".hashCode() = 97.
        int result = what != null ? what.hashCode() : 0;
        result = 31 * result + (content != null ? content.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Passthrough{" +
                "what='" + what + '\'' +
                ", content='" + content + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(what);
        dest.writeString(content);
    }
}

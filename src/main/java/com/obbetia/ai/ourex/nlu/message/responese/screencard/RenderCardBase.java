/*
 * Screen-card payload that adds a type string and a token string to the Payload base, and can be
 * sent through IParcel. The IParcel constructor and writeToParcel must keep the same order: the
 * base portion first, then type, then token. CREATOR rebuilds instances from a parcel by calling
 * that constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screencard;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;

import unnamed.MessageFormatter;

public class RenderCardBase extends Payload implements Serializable {

    private static final long serialVersionUID = 1L;
    private String type;
    private String token;

    public RenderCardBase() {
    }

    /**
     * The base fields are read through super first, so the two reads below line up with what
     * writeToParcel wrote after its own super call; swapping the reads would put the token into
     * type.
     */
    public RenderCardBase(IParcel in) {
        super(in);
        this.type = in.readString();
        this.token = in.readString();
    }

    public static final IParcelable.Creator<RenderCardBase> CREATOR = new IParcelable.Creator<RenderCardBase>() {
        @Override
        public RenderCardBase createFromParcel(IParcel in) {
            return new RenderCardBase(in);
        }

        @Override
        public RenderCardBase[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new RenderCardBase[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }


    public String getToken() {
        return this.token;
    }

    public String getType() {
        return this.type;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.type);
        dest.writeString(this.token);
    }


    /**
     * Compares type and token only, and a null field matches only another null. Because the
     * classes must match exactly, a subclass instance never equals a plain RenderCardBase.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            com.obbetia.ai.ourex.nlu.message.responese.screencard.RenderCardBase other = (com.obbetia.ai.ourex.nlu.message.responese.screencard.RenderCardBase) o;
            if (this.type != null) {
                if (!this.type.equals(other.type)) {
                    return false;
                }
            } else if (other.type != null) {
                return false;
            }

            return this.token != null ? this.token.equals(other.token) : other.token == null;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // For type "a" and a null token the result is 97 * 31 + 0 = 3007.
        int result = this.type != null ? this.type.hashCode() : 0;
        result = result * 31 + (this.token != null ? this.token.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return MessageFormatter.format(new StringBuilder("RenderCardBase{type='").append(this.type).append("', token='"), this.token, "'}");
    }
}

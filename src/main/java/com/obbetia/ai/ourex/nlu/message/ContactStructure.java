/*
 * Pairs a contact name with a user id and carries them through an IParcel or Java serialization.
 * writeToParcel writes name, then userId, and the IParcel constructor used by CREATOR reads them
 * back in that same order. equals and hashCode call methods directly on the values from getName()
 * and getUserId(), so both fields must be set before an instance is compared, hashed or put into a
 * hash-based collection.
 */
package com.obbetia.ai.ourex.nlu.message;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;

public class ContactStructure
        implements Serializable, IParcelable {

    private static final long serialVersionUID = 1L;

    /* 重写父类才需要增加的方法 -----------------------start-----------------------*/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(userId);
    }

    public ContactStructure(IParcel in) {
        // Reads must follow writeToParcel's order; swapping them would put the user id into name.
        this.name = in.readString();
        this.userId = in.readString();
    }

    public static final Creator<ContactStructure> CREATOR =
            new Creator<ContactStructure>() {
                @Override
                public ContactStructure createFromParcel(IParcel in) {
                    return new ContactStructure(in);
                }

                @Override
                public ContactStructure[] newArray(int size) {
                    return new ContactStructure[size];
                }
            };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets an instance of a subclass compare equal to a ContactStructure with the
        // same name and userId.
        if (!(o instanceof ContactStructure)) return false;

        ContactStructure that = (ContactStructure) o;

        if (!getName().equals(that.getName())) return false;
        return getUserId().equals(that.getUserId());
    }

    @Override
    public int hashCode() {
        int result = getName().hashCode();
        // Computes 31 times the name's hash plus the userId's hash. This uses the same two fields
        // equals checks, so equal contacts hash alike.
        result = 31 * result + getUserId().hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ContactStructure{" +
                "name='" + name + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }

    /* 重写父类才需要增加的方法 -----------------------end-----------------------*/

    private String name;
    private String userId;

    public ContactStructure() {
    }

    public ContactStructure(String name, String userId) {
        this.name = name;
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

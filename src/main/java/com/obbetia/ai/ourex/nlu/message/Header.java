/*
 * Names a message by namespace and name plus an integer strategy, and carries those three values
 * through an IParcel or Java serialization. writeToParcel writes namespace, name and strategy in
 * order, the IParcel constructor reads them back in that order, and subclasses append their own
 * fields after these. The constructors that take names go through setNamespace and setName, which
 * reject null with IllegalArgumentException; the IParcel and no-argument constructors assign
 * fields without that check. equals and hashCode use Objects.equals and Objects.hash over the same
 * three values, so null fields compare and hash without exceptions.
 */
package com.obbetia.ai.ourex.nlu.message;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

public class Header
        implements Serializable, IParcelable {

    private static final long serialVersionUID = 1L;

    /* 重写父类才需要增加的方法 -----------------------start-----------------------*/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        dest.writeString(namespace);
        dest.writeString(name);
        dest.writeInt(strategy);
    }

    public Header(IParcel in) {
        this.namespace = in.readString();
        this.name = in.readString();
        // Reads mirror writeToParcel exactly, so a subclass reading after super(in) starts at its
        // own first field.
        this.strategy = in.readInt();
    }

    public static final Creator<Header> CREATOR =
            new Creator<Header>() {
                @Override
                public Header createFromParcel(IParcel in) {
                    return new Header(in);
                }

                @Override
                public Header[] newArray(int size) {
                    return new Header[size];
                }
            };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Header)) return false;

        Header header = (Header) o;

        return (getStrategy() == header.getStrategy()
                && Objects.equals(getNamespace(), header.getNamespace()))
                && Objects.equals(getName(), header.getName());
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes strategy and combines the three values equals compares, so equal
        // headers share a hash.
        return Objects.hash(getNamespace(), getName(), getStrategy());
    }

    @Override
    public String toString() {
        return "Header{" +
                "namespace='" + namespace + '\'' +
                ", name='" + name + '\'' +
                ", strategy=" + strategy +
                '}';
    }

    /* 重写父类才需要增加的方法 -----------------------end-----------------------*/

    private String namespace;
    private String name;
    private int strategy;

    public Header() {}

    /**
     * strategy stays at its default of 0 with this constructor.
     */
    public Header(String namespace, String name) {
        setNamespace(namespace);
        setName(name);
    }

    public Header(String namespace, String name, int strategy) {
        setNamespace(namespace);
        setName(name);
        setStrategy(strategy);
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public int getStrategy() {
        return strategy;
    }

    public void setNamespace(String namespace) {
        // A null is refused before assignment, so the field keeps its previous value when this
        // throws.
        if (namespace == null) {
            throw new IllegalArgumentException("Header namespace must not be null");
        } else {
            this.namespace = namespace;
        }
    }

    public void setName(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Header name must not be null");
        } else {
            this.name = name;
        }
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }
}

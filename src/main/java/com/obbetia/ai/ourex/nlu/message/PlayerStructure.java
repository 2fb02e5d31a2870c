package com.obbetia.ai.ourex.nlu.message;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

/** A player in a player list: id, name and picture address. */
public class PlayerStructure implements Serializable, IParcelable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String image;

    public PlayerStructure() {
    }

    public PlayerStructure(IParcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image = in.readString();
    }

    public static final IParcelable.Creator<PlayerStructure> CREATOR = new IParcelable.Creator<PlayerStructure>() {
        @Override
        public PlayerStructure createFromParcel(IParcel in) {
            return new PlayerStructure(in);
        }

        @Override
        public PlayerStructure[] newArray(int size) {
            return new PlayerStructure[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(image);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlayerStructure that = (PlayerStructure) o;
        return Objects.equals(id, that.id) &&
                Objects.equals(name, that.name) &&
                Objects.equals(image, that.image);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, image);
    }

    @Override
    public String toString() {
        return "PlayerStructure{" +
                "id=" + id +
                ", name=" + name +
                ", image=" + image +
                "}";
    }
}

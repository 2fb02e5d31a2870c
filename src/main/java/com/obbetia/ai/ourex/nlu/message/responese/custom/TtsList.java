/*
 * Carries text-to-speech options: an error code and message, speed and volume strings, and a list
 * of TtsInfo entries, each holding five strings. The outer object parcels Payload's state and its
 * own fields, then hands the list to writeTypedList, which writes each TtsInfo through its own
 * writeToParcel. The IParcel constructor reverses this with createTypedArrayList and
 * TtsInfo.CREATOR. Equality and hashing read fields through the getters and cascade into
 * TtsInfo.equals and hashCode for each list element, compared pairwise in order.
 */
package com.obbetia.ai.ourex.nlu.message.responese.custom;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class TtsList extends Payload {

    /**
     * Factory that generic readers call; createFromParcel runs the IParcel constructor, which
     * reads the Payload part before this class's fields.
     */
    public static final IParcelable.Creator<TtsList> CREATOR =
            new IParcelable.Creator<TtsList>() {
                @Override
                public TtsList createFromParcel(IParcel in) {
                    return new TtsList(in);
                }

                @Override
                public TtsList[] newArray(int size) {
                    return new TtsList[size];
                }
            };
    /**
     * Fields start at their defaults, errorCode 0 and every reference null, until they are set or
     * read from a parcel.
     */
    private int errorCode;

    private String errorMsg;

    private String speed;

    private String volume;

    private List<TtsInfo> ttsList;

    public TtsList() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also returns false for null, so no separate null check is needed; it admits
        // instances of TtsList subclasses as candidates.
        if (!(o instanceof TtsList)) return false;
        if (!super.equals(o)) return false;
        TtsList ttsList1 = (TtsList) o;
        // Compares through the getters, so a subclass that overrides a getter changes what is
        // compared; the list comparison goes to List.equals and then to TtsInfo.equals for each
        // element.
        return getErrorCode() == ttsList1.getErrorCode() && Objects.equals(
                getErrorMsg(),
                ttsList1.getErrorMsg()
        ) && Objects.equals(getSpeed(), ttsList1.getSpeed()) && Objects.equals(
                getVolume(),
                ttsList1.getVolume()
        ) && Objects.equals(getTtsList(), ttsList1.getTtsList());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getSpeed() {
        return speed;
    }

    public List<TtsInfo> getTtsList() {
        return ttsList;
    }

    public String getVolume() {
        return volume;
    }

    @Override
    public int hashCode() {
        // Hashes the same six inputs that equals compares, so equal objects hash alike; a null
        // ttsList contributes 0.
        return Objects.hash(
                super.hashCode(),
                getErrorCode(),
                getErrorMsg(),
                getSpeed(),
                getVolume(),
                getTtsList()
        );
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setTtsList(List<TtsInfo> ttsList) {
        this.ttsList = ttsList;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        return "TtsList{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", speed='" + speed + '\'' +
                ", volume='" + volume + '\'' +
                ", ttsList=" + ttsList +
                "} " + super.toString();
    }

    /**
     * Order: Payload's fields, errorCode, errorMsg, speed, volume, then the typed list. The IParcel
     * constructor reads in exactly this order.
     */
    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.errorCode);
        dest.writeString(this.errorMsg);
        dest.writeString(this.speed);
        dest.writeString(this.volume);
        dest.writeTypedList(this.ttsList);
    }

    public TtsList(IParcel in) {
        super(in);
        this.errorCode = in.readInt();
        this.errorMsg = in.readString();
        this.speed = in.readString();
        this.volume = in.readString();
        // createTypedArrayList uses TtsInfo.CREATOR once per element, rebuilding each entry
        // through the TtsInfo IParcel constructor.
        this.ttsList = in.createTypedArrayList(TtsInfo.CREATOR);
    }

    /**
     * One entry of speaker, name, image, defaultState and auth strings; it has no Payload
     * superclass, so its parcel is just these five strings.
     */
    public static class TtsInfo implements Serializable, IParcelable {

        private String speaker;

        private String name;

        private String image;

        private String defaultState;

        private String auth;

        /**
         * Used by the TtsList IParcel constructor to rebuild every list element; newArray(5)
         * returns five null slots.
         */
        public static final Creator<TtsInfo> CREATOR = new Creator<TtsInfo>() {
            @Override
            public TtsInfo createFromParcel(IParcel in) {
                return new TtsInfo(in);
            }

            @Override
            public TtsInfo[] newArray(int size) {
                return new TtsInfo[size];
            }
        };

        public TtsInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Like the outer class, uses instanceof, so null returns false and subclass instances
            // are accepted for comparison.
            if (!(o instanceof TtsInfo)) return false;
            TtsInfo ttsInfo = (TtsInfo) o;
            return Objects.equals(getSpeaker(), ttsInfo.getSpeaker()) && Objects.equals(
                    getName(),
                    ttsInfo.getName()
            ) && Objects.equals(getImage(), ttsInfo.getImage()) && Objects.equals(
                    getDefaultState(),
                    ttsInfo.getDefaultState()
            ) && Objects.equals(getAuth(), ttsInfo.getAuth());
        }

        public String getAuth() {
            return auth;
        }

        public String getDefaultState() {
            return defaultState;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getSpeaker() {
            return speaker;
        }

        @Override
        public int hashCode() {
            return Objects.hash(
                    getSpeaker(),
                    getName(),
                    getImage(),
                    getDefaultState(),
                    getAuth()
            );
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public void setDefaultState(String defaultState) {
            this.defaultState = defaultState;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSpeaker(String speaker) {
            this.speaker = speaker;
        }

        @Override
        public String toString() {
            return "TtsInfo{" +
                    "speaker='" + speaker + '\'' +
                    ", name='" + name + '\'' +
                    ", image='" + image + '\'' +
                    ", defaultState='" + defaultState + '\'' +
                    ", auth='" + auth + '\'' +
                    '}';
        }

        @Override
        public void writeToParcel(IParcel dest, int flags) {
            // Five strings in the order speaker, name, image, defaultState, auth; since all are
            // strings, a reordering on one side goes undetected and moves values between fields on
            // the other.
            dest.writeString(this.speaker);
            dest.writeString(this.name);
            dest.writeString(this.image);
            dest.writeString(this.defaultState);
            dest.writeString(this.auth);
        }

        /**
         * Reads the five strings in exactly the order writeToParcel wrote them.
         */
        public TtsInfo(IParcel in) {
            this.speaker = in.readString();
            this.name = in.readString();
            this.image = in.readString();
            this.defaultState = in.readString();
            this.auth = in.readString();
        }
    }
}

/*
 * Models a payload holding a list of BotIpData entries, each made of strings plus its own list of
 * CustomAction entries, alongside an error code, an error message and a version string. Each of
 * the three classes parcels itself through IParcel: writeToParcel writes its fields in a fixed
 * order and the IParcel constructor reads them back in that order. Nested lists are written with
 * writeTypedList and rebuilt by createTypedArrayList through the element class's CREATOR. equals,
 * hashCode and toString cover every field at each level, and BotIpList also folds in Payload's
 * state through super calls.
 */
package com.obbetia.ai.ourex.nlu.message.responese.botip;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class BotIpList extends Payload {
    /**
     * Null after the no-arg constructor until setBotIpList is called; the list is stored as
     * passed, not copied, so later changes by the caller show through in equals, hashCode and
     * parceling.
     */
    private List<BotIpData> botIpList;
    private int errorCode;
    private String errorMsg;
    private String botIpversion;

    public BotIpList() {
    }

    @Override
    public int describeContents() {
        // Returns a fixed 0 instead of delegating to Payload, unlike BackSeat and the other
        // carcontrol payloads, which return super.describeContents().
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a plain BotIpList, and
        // super.equals must also pass, so differing Payload state makes two objects unequal even
        // when the fields here match.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        BotIpList botIpList1 = (BotIpList) o;
        // List equality is element by element in order, so the same BotIpData entries in a
        // different order compare unequal; Objects.equals treats two null fields as equal.
        return errorCode == botIpList1.errorCode && Objects.equals(botIpList, botIpList1.botIpList) && Objects.equals(errorMsg, botIpList1.errorMsg) && Objects.equals(botIpversion, botIpList1.botIpversion);
    }

    public List<BotIpData> getBotIpList() {
        return botIpList;
    }

    public String getBotIpversion() {
        return botIpversion;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public int hashCode() {
        // super.hashCode() is mixed in first, so Payload's state changes the result; the fields
        // match those in equals, which keeps equal objects hashing alike.
        return Objects.hash(super.hashCode(), botIpList, errorCode, errorMsg, botIpversion);
    }

    public void setBotIpList(List<BotIpData> botIpList) {
        this.botIpList = botIpList;
    }

    public void setBotIpversion(String botIpversion) {
        this.botIpversion = botIpversion;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        // Strings are quoted and the list is not, so a null errorMsg prints as errorMsg='null'
        // while a null list prints as botIpList=null, followed by Payload's own toString text.
        return "BotIpList{" +
                "botIpList=" + botIpList +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", botIpversion='" + botIpversion + '\'' +
                "} " + super.toString();
    }

    /**
     * Writes Payload's fields first, then this class's four fields, with the list first.
     * BotIpList(IParcel) reads them back in this same order, so change both together.
     */
    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each BotIpData in the list is written by its own writeToParcel, which in turn writes its
        // CustomAction list, so all of that nested data comes before errorCode in the stream.
        dest.writeTypedList(this.botIpList);
        dest.writeInt(this.errorCode);
        dest.writeString(this.errorMsg);
        dest.writeString(this.botIpversion);
    }

    /**
     * Only sets the list; errorCode stays 0, errorMsg and botIpversion stay null, and Payload's
     * no-arg constructor runs implicitly.
     */
    public BotIpList(List<BotIpData> botIpList) {
        this.botIpList = botIpList;
    }

    /**
     * Mirrors writeToParcel: Payload's fields, the list, then errorCode, errorMsg and botIpversion,
     * in that order.
     */
    public BotIpList(IParcel in) {
        super(in);
        // Each element is rebuilt through BotIpData.CREATOR, so BotIpData(IParcel) must consume
        // exactly what BotIpData.writeToParcel wrote, or errorCode and the strings after it are
        // read from the wrong position.
        this.botIpList = in.createTypedArrayList(BotIpData.CREATOR);
        this.errorCode = in.readInt();
        this.errorMsg = in.readString();
        this.botIpversion = in.readString();
    }

    /**
     * Rebuilds a BotIpList by calling the IParcel constructor; newArray returns an array of the
     * given size with every slot null.
     */
    public static final IParcelable.Creator<BotIpList> CREATOR = new IParcelable.Creator<BotIpList>() {
        @Override
        public BotIpList createFromParcel(IParcel source) {
            return new BotIpList(source);
        }

        @Override
        public BotIpList[] newArray(int size) {
            return new BotIpList[size];
        }
    };


    /**
     * One entry of the list: nine fields, eight strings and one list of CustomAction, with plain
     * getters and setters that do no checks.
     */
    public static class BotIpData implements Serializable, IParcelable {
        private String key;
        private String name;
        private String image;
        private String speaker;
        private String defaultState;
        private String auth;
        private List<CustomAction> customAction;
        private String guideMessage;
        private String avatar;

        public String getAuth() {
            return auth;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<CustomAction> getCustomAction() {
            return customAction;
        }

        public String getDefaultState() {
            return defaultState;
        }

        public String getGuideMessage() {
            return guideMessage;
        }

        public String getImage() {
            return image;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getSpeaker() {
            return speaker;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCustomAction(List<CustomAction> customAction) {
            this.customAction = customAction;
        }

        public void setDefaultState(String defaultState) {
            this.defaultState = defaultState;
        }

        public void setGuideMessage(String guideMessage) {
            this.guideMessage = guideMessage;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSpeaker(String speaker) {
            this.speaker = speaker;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            BotIpData botIpData = (BotIpData) o;
            // All nine fields must match, customAction by List.equals in element order; unlike
            // BotIpList there is no superclass state to compare.
            return Objects.equals(key, botIpData.key) && Objects.equals(name, botIpData.name) && Objects.equals(image, botIpData.image) && Objects.equals(speaker, botIpData.speaker) && Objects.equals(defaultState, botIpData.defaultState) && Objects.equals(auth, botIpData.auth) && Objects.equals(guideMessage, botIpData.guideMessage) && Objects.equals(customAction, botIpData.customAction) && Objects.equals(avatar, botIpData.avatar);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key, name, image, speaker, defaultState, auth, guideMessage, customAction, avatar);
        }

        @Override
        public String toString() {
            return "BotIpData{" +
                    "key='" + key + '\'' +
                    ", name='" + name + '\'' +
                    ", image='" + image + '\'' +
                    ", speaker='" + speaker + '\'' +
                    ", defaultState='" + defaultState + '\'' +
                    ", auth='" + auth + '\'' +
                    ", guideMessage='" + guideMessage + '\'' +
                    ", customAction=" + customAction +
                    ", avatar='" + avatar + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(IParcel dest, int flags) {
            // The order is six strings, the customAction list, then guideMessage and avatar;
            // BotIpData(IParcel) reads in the same order, so moving a write here without its
            // matching read shifts every later field.
            dest.writeString(this.key);
            dest.writeString(this.name);
            dest.writeString(this.image);
            dest.writeString(this.speaker);
            dest.writeString(this.defaultState);
            dest.writeString(this.auth);

            // Written as a typed list so that each CustomAction writes its three strings through
            // its own writeToParcel.
            dest.writeTypedList(this.customAction);

            dest.writeString(this.guideMessage);
            dest.writeString(this.avatar);
        }

        public BotIpData() {
        }

        public BotIpData(IParcel in) {
            this.key = in.readString();
            this.name = in.readString();
            this.image = in.readString();
            this.speaker = in.readString();
            this.defaultState = in.readString();
            this.auth = in.readString();

            this.customAction = in.createTypedArrayList(CustomAction.CREATOR);
            this.guideMessage = in.readString();
            this.avatar = in.readString();
        }

        public static final IParcelable.Creator<BotIpData> CREATOR = new IParcelable.Creator<BotIpData>() {
            @Override
            public BotIpData createFromParcel(IParcel source) {
                return new BotIpData(source);
            }

            @Override
            public BotIpData[] newArray(int size) {
                return new BotIpData[size];
            }
        };
    }

    /**
     * Holds three strings with plain accessors, and is parceled and compared as part of
     * BotIpData's customAction list.
     */
    public static class CustomAction implements Serializable, IParcelable {
        private String actionKey;
        private String actionName;
        private String trigger;

        public CustomAction() {
        }

        public String getActionKey() {
            return actionKey;
        }

        public String getActionName() {
            return actionName;
        }

        public String getTrigger() {
            return trigger;
        }

        public void setActionKey(String actionKey) {
            this.actionKey = actionKey;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public void setTrigger(String trigger) {
            this.trigger = trigger;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CustomAction that = (CustomAction) o;
            return Objects.equals(actionKey, that.actionKey) && Objects.equals(actionName, that.actionName) && Objects.equals(trigger, that.trigger);
        }

        @Override
        public int hashCode() {
            // Objects.hash starts at 1 and multiplies by 31 before adding each field's hash, so an
            // instance with all three fields null hashes to 31 * 31 * 31 = 29791.
            return Objects.hash(actionKey, actionName, trigger);
        }

        @Override
        public String toString() {
            return "CustomAction{" +
                    "actionKey='" + actionKey + '\'' +
                    ", actionName='" + actionName + '\'' +
                    ", trigger='" + trigger + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(IParcel dest, int flags) {
            // actionKey, actionName, trigger in that order, which CustomAction(IParcel) reads back
            // field for field.
            dest.writeString(this.actionKey);
            dest.writeString(this.actionName);
            dest.writeString(this.trigger);
        }

        public CustomAction(IParcel in) {
            this.actionKey = in.readString();
            this.actionName = in.readString();
            this.trigger = in.readString();
        }

        public static final IParcelable.Creator<CustomAction> CREATOR = new IParcelable.Creator<CustomAction>() {
            @Override
            public CustomAction createFromParcel(IParcel source) {
                return new CustomAction(source);
            }

            @Override
            public CustomAction[] newArray(int size) {
                return new CustomAction[size];
            }
        };
    }
}

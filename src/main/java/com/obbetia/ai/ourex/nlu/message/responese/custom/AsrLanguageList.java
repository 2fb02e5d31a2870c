/*
 * Describes a set of speech recognition languages together with an error code and message: a
 * default language string plus a LanguageList holding two lists of LanguageItem, each a key and
 * name pair. All three types write themselves into an IParcel and rebuild from one. The outer
 * class writes Payload's state and its scalar fields, then nests the LanguageList with
 * writeParcelable, which in turn writes both item lists as typed lists. Reading runs the same path
 * through the IParcel constructors and each nested CREATOR. Equality and hashing cascade through
 * the same tree, so two instances are equal only when every item in both lists matches, position
 * by position.
 */
package com.obbetia.ai.ourex.nlu.message.responese.custom;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 语种支持
 */
public class AsrLanguageList extends Payload implements IParcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Generic readers use this factory; createFromParcel delegates to the IParcel constructor,
     * which reads the Payload part first.
     */
    public static final IParcelable.Creator<AsrLanguageList> CREATOR =
            new IParcelable.Creator<AsrLanguageList>() {
                @Override
                public AsrLanguageList createFromParcel(IParcel in) {
                    return new AsrLanguageList(in);
                }

                @Override
                public AsrLanguageList[] newArray(int size) {
                    return new AsrLanguageList[size];
                }
            };

    /**
     * Returns 0 directly, without consulting Payload's describeContents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        AsrLanguageList that = (AsrLanguageList) o;
        // errorCode is an int compared with ==; the strings and the LanguageList go through
        // Objects.equals, so null on both sides counts as a match and LanguageList.equals decides
        // the nested comparison.
        return errorCode == that.errorCode
                && Objects.equals(errorMsg, that.errorMsg)
                && Objects.equals(defaultLanguage, that.defaultLanguage)
                && Objects.equals(languageList, that.languageList);
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public LanguageList getLanguageList() {
        return languageList;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), errorCode, errorMsg, defaultLanguage, languageList);
    }

    public void setDefaultLanguage(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setLanguageList(LanguageList languageList) {
        this.languageList = languageList;
    }

    @Override
    public String toString() {
        return "AsrLanguageList{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", defaultLanguage='" + defaultLanguage + '\'' +
                ", languageList=" + languageList +
                "} " + super.toString();
    }

    /**
     * Writes Payload's fields, then errorCode, errorMsg, defaultLanguage and languageList in this
     * order. The IParcel constructor reads them back in the same order, so the two must change
     * together.
     */
    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.errorCode);
        dest.writeString(this.errorMsg);
        dest.writeString(this.defaultLanguage);
        // The nested list travels through writeParcelable, so the reader must call readParcelable
        // with LanguageList's class loader, as the IParcel constructor does.
        dest.writeParcelable(this.languageList, flags);
    }

    private int errorCode;

    private String errorMsg;

    private String defaultLanguage;

    private LanguageList languageList;

    public AsrLanguageList() {
    }

    public AsrLanguageList(IParcel in) {
        super(in);
        this.errorCode = in.readInt();
        this.errorMsg = in.readString();
        this.defaultLanguage = in.readString();
        // readParcelable returns a general type, so the cast to LanguageList is needed; it depends
        // on the writer having put a LanguageList in this slot.
        this.languageList = (LanguageList) in.readParcelable(LanguageList.class.getClassLoader());
    }

    /**
     * Groups two lists of LanguageItem, variousList and singleList; it has no Payload superclass,
     * so its parcel holds just the two typed lists.
     */
    public static class LanguageList implements IParcelable, Serializable {

        private static final long serialVersionUID = 2L;

        public static final IParcelable.Creator<LanguageList> CREATOR =
                new IParcelable.Creator<LanguageList>() {
                    @Override
                    public LanguageList createFromParcel(IParcel in) {
                        return new LanguageList(in);
                    }

                    @Override
                    public LanguageList[] newArray(int size) {
                        return new LanguageList[size];
                    }
                };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            LanguageList that = (LanguageList) o;
            // Objects.equals delegates to List.equals, which compares elements pairwise in order,
            // so lists [a, b] and [b, a] are unequal.
            return Objects.equals(variousList, that.variousList)
                    && Objects.equals(singleList, that.singleList);
        }

        public List<LanguageItem> getSingleList() {
            return singleList;
        }

        public List<LanguageItem> getVariousList() {
            return variousList;
        }

        @Override
        public int hashCode() {
            return Objects.hash(variousList, singleList);
        }

        public void setSingleList(List<LanguageItem> singleList) {
            this.singleList = singleList;
        }

        public void setVariousList(List<LanguageItem> variousList) {
            this.variousList = variousList;
        }

        @Override
        public String toString() {
            return "LanguageList{" +
                    "variousList=" + variousList +
                    ", singleList=" + singleList +
                    '}';
        }

        @Override
        public void writeToParcel(IParcel dest, int flags) {
            // variousList is written before singleList, and the IParcel constructor rebuilds them
            // in that order; swapping one side would fill each field with the other's items.
            dest.writeTypedList(this.variousList);
            dest.writeTypedList(this.singleList);
        }

        private java.util.List<LanguageItem> variousList;
        private java.util.List<LanguageItem> singleList;

        public LanguageList() {
        }

        public LanguageList(IParcel in) {
            // Each list is rebuilt with LanguageItem.CREATOR, which runs the LanguageItem IParcel
            // constructor once per element.
            this.variousList = in.createTypedArrayList(LanguageItem.CREATOR);
            this.singleList = in.createTypedArrayList(LanguageItem.CREATOR);
        }
    }

    /**
     * One language as a key and a display name; it parcels as two strings, languageKey then
     * languageName, read back in the same order by its IParcel constructor.
     */
    public static class LanguageItem implements IParcelable, Serializable {

        private static final long serialVersionUID = 3L;

        public static final IParcelable.Creator<LanguageItem> CREATOR =
                new IParcelable.Creator<LanguageItem>() {
                    @Override
                    public LanguageItem createFromParcel(IParcel in) {
                        return new LanguageItem(in);
                    }

                    @Override
                    public LanguageItem[] newArray(int size) {
                        return new LanguageItem[size];
                    }
                };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            LanguageItem that = (LanguageItem) o;
            // Both strings must match, with nulls on both sides counting as equal; hashCode uses
            // the same two fields, so equal items hash alike.
            return Objects.equals(languageKey, that.languageKey)
                    && Objects.equals(languageName, that.languageName);
        }

        public String getLanguageKey() {
            return languageKey;
        }

        public String getLanguageName() {
            return languageName;
        }

        @Override
        public int hashCode() {
            return Objects.hash(languageKey, languageName);
        }

        public void setLanguageKey(String languageKey) {
            this.languageKey = languageKey;
        }

        public void setLanguageName(String languageName) {
            this.languageName = languageName;
        }

        @Override
        public String toString() {
            return "LanguageItem{" +
                    "languageKey='" + languageKey + '\'' +
                    ", languageName='" + languageName + '\'' +
                    '}';
        }

        @Override
        public void writeToParcel(IParcel dest, int flags) {
            dest.writeString(this.languageKey);
            dest.writeString(this.languageName);
        }

        private String languageKey;

        private String languageName;

        public LanguageItem() {
        }

        public LanguageItem(IParcel in) {
            this.languageKey = in.readString();
            this.languageName = in.readString();
        }
    }
}

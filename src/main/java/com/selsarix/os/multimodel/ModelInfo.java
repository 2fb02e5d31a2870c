package com.selsarix.os.multimodel;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个模式（model）的信息。图标只在本进程内有效，不随 Parcel 传递。
 */
public class ModelInfo implements Parcelable {
    public String modelName;
    public String modelEntryName;
    public String targetPackage;
    public boolean isNeedVerifyLocked;
    public Drawable modelIcon;

    public ModelInfo() {
    }

    protected ModelInfo(Parcel in) {
        modelName = in.readString();
        modelEntryName = in.readString();
        targetPackage = in.readString();
        isNeedVerifyLocked = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(modelName);
        dest.writeString(modelEntryName);
        dest.writeString(targetPackage);
        dest.writeInt(isNeedVerifyLocked ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModelInfo> CREATOR = new Creator<ModelInfo>() {
        @Override
        public ModelInfo createFromParcel(Parcel in) {
            return new ModelInfo(in);
        }

        @Override
        public ModelInfo[] newArray(int size) {
            return new ModelInfo[size];
        }
    };

    @Override
    public String toString() {
        return "ModelInfo{modelName='" + modelName + "', modelEntryName='" + modelEntryName
                + "', targetPackage='" + targetPackage + "', isNeedVerifyLocked=" + isNeedVerifyLocked + "}";
    }
}

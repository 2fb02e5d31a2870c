/*
 * Describes an app to close by its app name and package name, extending Payload so it can travel
 * through an IParcel. writeToParcel emits the Payload state and then the two names, and the
 * IParcel constructor reads them back in that order. CREATOR wraps that constructor for parcel
 * code. Equality, hashing and the text form are built from the two names.
 */
package com.obbetia.ai.ourex.nlu.message.responese.applauncher;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class CloseApp extends Payload implements IParcelable {
    /**
     * AppName
     */
    private String appName;
    /**
     * PackageName
     */
    private String packageName;

    public CloseApp() {
        super();
    }

    /**
     * Reads the Payload state first, then appName and then packageName, in the order writeToParcel
     * writes them.
     */
    public CloseApp(IParcel in) {
        super(in);
        appName = in.readString();
        packageName = in.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CloseApp closeApp = (CloseApp) o;

        // Each name check treats two nulls as equal and a null against a non-null as different.
        // The method returns false at the first mismatch.
        if (appName != null ? !appName.equals(closeApp.appName) : closeApp.appName != null)
            return false;
        if (packageName != null ? !packageName.equals(closeApp.packageName) : closeApp.packageName != null)
            return false;
        return true;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public int hashCode() {
        // Folds the two names together with the multiplier 31, and a null name counts as 0. For
        // example, with both names null the result is 31 * 0 + 0 = 0.
        int result = appName != null ? appName.hashCode() : 0;
        result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
        return result;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "CloseApp{" +
            "appName='" + appName + '\'' +
            ", packageName='" + packageName + '\'' +
            '}';
    }

    @Override
    public void writeToParcel(IParcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(appName);
        parcel.writeString(packageName);
    }

    public static final Creator<CloseApp> CREATOR = new Creator<CloseApp>() {
        @Override
        public CloseApp createFromParcel(IParcel source) {
            return new CloseApp(source);
        }

        @Override
        public CloseApp[] newArray(int size) {
            return new CloseApp[size];
        }
    };
}

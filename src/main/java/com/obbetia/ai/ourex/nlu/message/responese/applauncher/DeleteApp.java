/*
 * Describes an app to delete by its app name and package name, as a Payload that can be written to
 * and rebuilt from an IParcel. The Payload state goes first in the parcel, then the two names, and
 * the IParcel constructor consumes them in that same sequence. CREATOR exposes that constructor to
 * parcel code. equals, hashCode and toString are derived from the two names.
 */
package com.obbetia.ai.ourex.nlu.message.responese.applauncher;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * 删除应用是用来描述删除应用的数据格式
 *
 */
public class DeleteApp extends Payload implements IParcelable {
    /**
     * AppName
     */
    private String appName;
    /**
     * PackageName
     */
    private String packageName;

    public DeleteApp() {
        super();
    }

    /**
     * The reads mirror writeToParcel: Payload state first, then appName, then packageName.
     */
    public DeleteApp(IParcel in) {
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

        DeleteApp deleteApp = (DeleteApp) o;

        // A null appName matches only a null appName, and a non-null one must be equal by
        // String.equals. The packageName check follows the same rule.
        if (appName != null ? !appName.equals(deleteApp.appName) : deleteApp.appName != null)
            return false;
        if (packageName != null ? !packageName.equals(deleteApp.packageName) : deleteApp.packageName != null)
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
        // Starts from the appName hash, or 0 when it is null, then multiplies by 31 and adds the
        // packageName hash or 0. Swapping the two names therefore usually changes the result.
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
        return "DeleteApp{" +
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

    public static final Creator<DeleteApp> CREATOR = new Creator<DeleteApp>() {
        @Override
        public DeleteApp createFromParcel(IParcel source) {
            return new DeleteApp(source);
        }

        @Override
        public DeleteApp[] newArray(int size) {
            return new DeleteApp[size];
        }
    };
}

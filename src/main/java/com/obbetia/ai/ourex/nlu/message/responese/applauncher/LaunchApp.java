/*
 * Carries what is needed to start an app as a Payload: its name and package plus a deep link, a
 * token and a data string. writeToParcel puts the Payload state first and then the five strings,
 * and the IParcel constructor reads them back in that order, so both must change together. equals
 * and hashCode combine the Payload part with all five strings, and toString appends the Payload
 * text.
 */
package com.obbetia.ai.ourex.nlu.message.responese.applauncher;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 启动APP
 *
 */
public class LaunchApp extends Payload implements IParcelable {

    /**
     * APP名称
     */
    private String appName;
    /**
     * 包名
     */
    private String packageName;
    /**
     * 深度链接
     */
    private String deepLink;
    /**
     * token
     */
    private String token;
    /**
     * data
     */
    private String data;

    public LaunchApp() {
        super();
    }

    /**
     * Reads the Payload state first, then the five strings in write order. Any mismatch in order
     * shifts values into the wrong fields.
     */
    public LaunchApp(IParcel in) {
        super(in);
        appName = in.readString();
        packageName = in.readString();
        deepLink = in.readString();
        token = in.readString();
        data = in.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Accepts subclasses through instanceof, then requires Payload.equals and all five strings to
     * be equal under Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LaunchApp)) return false;
        if (!super.equals(o)) return false;
        LaunchApp launchApp = (LaunchApp) o;
        // The negated chain returns false at the first differing string. For example, two launches
        // with the same app and package but a different deepLink stop at the third test and
        // compare unequal. When every pair matches, with two nulls counting as equal, the ternary
        // yields true.
        return !Objects.equals(getAppName(), launchApp.getAppName()) ||
            !Objects.equals(getPackageName(), launchApp.getPackageName()) ||
            !Objects.equals(getDeepLink(), launchApp.getDeepLink()) ||
            !Objects.equals(getToken(), launchApp.getToken()) ||
            !Objects.equals(getData(), launchApp.getData()) ? false : true;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getData() {
        return this.data;
    }

    public String getDeepLink() {
        return this.deepLink;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getToken() {
        return this.token;
    }

    /**
     * Covers the same Payload part and five strings as equals, so equal launches hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getAppName(), getPackageName(), getDeepLink(), getToken(), getData());
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Quotes every string field and appends Payload.toString after the closing brace. Null fields
     * print as null.
     */
    @Override
    public String toString() {
        return "LaunchApp{" +
            "appName='" + appName + '\'' +
            ", packageName='" + packageName + '\'' +
            ", deepLink='" + deepLink + '\'' +
            ", token='" + token + '\'' +
            ", data='" + data + '\'' +
            "} " + super.toString();
    }

    /**
     * This order is the contract the IParcel constructor relies on: Payload state first, then
     * appName, packageName, deepLink, token and data.
     */
    @Override
    public void writeToParcel(IParcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(appName);
        parcel.writeString(packageName);
        parcel.writeString(deepLink);
        parcel.writeString(token);
        parcel.writeString(data);
    }

    /**
     * Rebuilds a LaunchApp from a parcel through the IParcel constructor. newArray returns an
     * array of null slots.
     */
    public static final Creator<LaunchApp> CREATOR = new Creator<LaunchApp>() {
        @Override
        public LaunchApp createFromParcel(IParcel source) {
            return new LaunchApp(source);
        }

        @Override
        public LaunchApp[] newArray(int size) {
            return new LaunchApp[size];
        }
    };
}

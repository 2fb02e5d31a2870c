/*
 * Describes a click target (package, targeting mode, value, data URI and extras) that is filled
 * through chained setters and turned into an Android Intent by buildIntent. The bywhat field
 * decides how byvalue is read: as an action, as a class name, as a URI, or ignored in favour of
 * the package's launcher activity. buildIntent reads the fields, may overwrite byvalue with the
 * resolved launcher class, and copies params into string extras. build only hands back the same
 * object.
 */
package com.selsarix.agent.butler.bean;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OnClickData implements Serializable {
    public static final String ATTR_NAME = "onclick";

    /**
     * Accepted bywhat values. buildIntent compares them case-sensitively with equals, so "Class"
     * falls into the default launcher branch.
     */
    public static final String BYWHAT_CLASS = "class";
    public static final String BYWHAT_ACTION = "action";
    public static final String BYWHAT_URI = "uri";

    public static final String DOWHAT_START_ACTIVITY = "startActivity";
    public static final String DOWHAT_START_SERVICE = "startService";
    public static final String DOWHAT_SEND_BROADCAST = "sendBroadcast";
    public static final String DOWHAT_SEND_INTERNALBROADCAST = "sendInternalBroadcast";

    public String appType;
    public String appName;
    public String appIsThird;
    public String packagename;
    public String bywhat;
    public String byvalue;
    public String data;
    public String dowhat;

    public int versioncode;

    public Map<String,String> params;

    /**
     * Another OnClickData held by reference. toString prints it through its own toString, so a
     * chain of them nests in the output.
     */
    public OnClickData exception;

    /**
     * Starts a builder with only packagename set, and every other field keeps its default of null
     * or 0.
     */
    public static OnClickData create(String packagename){
        OnClickData data = new OnClickData();
        data.setPackagename(packagename);
        return data;
    }

    public OnClickData setPackagename(String packagename) {
        this.packagename = packagename;
        return this;
    }

    public OnClickData setDowhat(String dowhat){
        this.dowhat = dowhat;
        return this;
    }

    public OnClickData setVersioncode(int versioncode) {
        this.versioncode = versioncode;
        return this;
    }

    public OnClickData setByvalue(String byvalue) {
        this.byvalue = byvalue;
        return this;
    }

    /**
     * Unlike the other setters it returns void, so it must be called as a separate statement
     * rather than in a chain.
     */
    public void setData(String data) {
        this.data = data;
    }

    public OnClickData setBywhat(String bywhat) {
        this.bywhat = bywhat;
        return this;
    }

    public OnClickData setException(OnClickData exception) {
        this.exception = exception;
        return this;
    }

    public OnClickData setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    /**
     * Returns the same instance without checking or copying any field.
     */
    public OnClickData build(){
        return this;
    }

    public OnClickData getException() {
        return exception;
    }

    public String getByvalue() {
        return byvalue;
    }

    public String getBywhat() {
        return bywhat;
    }

    public String getData() {
        return data;
    }

    public String getDowhat() {
        return dowhat;
    }

    public String getPackagename() {
        return packagename;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public int getVersioncode(){
        return versioncode;
    }

    /**
     * Looks up MAIN/LAUNCHER activities limited to packageName, including disabled components, and
     * returns the class name of the first match. It returns an empty string when nothing resolves.
     */
    private static String getLauncherActivity(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);

        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, PackageManager.MATCH_DISABLED_COMPONENTS);
        if (resolveInfos != null && resolveInfos.size() > 0) {
            return resolveInfos.get(0).activityInfo.name;
        }
        return "";
    }

    public Intent buildIntent(Context context){
        Intent intent = null;
        // No mode given: the literal string "null" is treated like null or empty. With no
        // packagename the intent stays null and the method returns null.
        if(bywhat == null || bywhat.equals("") || bywhat.equals("null")){//如果没有写跳转方式，就理解为跳转到app主页
            if(!TextUtils.isEmpty(packagename)){
                intent = new Intent();
                intent.setPackage(packagename);
                // Overwrites the stored byvalue with the launcher class, so a later call or
                // toString sees the resolved name.
                byvalue = getLauncherActivity(context,packagename);
                if(!TextUtils.isEmpty(byvalue)){
                    intent.setClassName(packagename,byvalue);
                }
            }
        }else if(bywhat.equals(BYWHAT_ACTION) && !TextUtils.isEmpty(byvalue)){
            intent = new Intent();
            if(!TextUtils.isEmpty(packagename))
                intent.setPackage(packagename);
            intent.setAction(byvalue);
            if(!TextUtils.isEmpty(data))
                intent.setData(Uri.parse(data));
        }else if(bywhat.equals(BYWHAT_CLASS) && !TextUtils.isEmpty(byvalue)){
            intent = new Intent();
            if(!TextUtils.isEmpty(packagename))
                intent.setPackage(packagename);
            // A class with no package resolves against the calling app. For example, an empty
            // packagename with byvalue "MainActivity" gives the component (context's package,
            // MainActivity).
            intent.setClassName(TextUtils.isEmpty(packagename) ? context.getPackageName() : packagename,byvalue);
            if(!TextUtils.isEmpty(data))
                intent.setData(Uri.parse(data));
        }else if(bywhat.equals(BYWHAT_URI) && !TextUtils.isEmpty(byvalue)){
            intent = new Intent();
            if(!TextUtils.isEmpty(packagename))
                intent.setPackage(packagename);
            // Here byvalue itself is the URI, and the data field is ignored in this branch.
            intent.setData(Uri.parse(byvalue));
        }else{//默认走主页
            // Reached for an unknown bywhat, or for a known one with an empty byvalue. Unlike the
            // first branch it always returns an Intent, which is empty if packagename is blank.
            intent = new Intent();
            if(!TextUtils.isEmpty(packagename)) {
                intent.setPackage(packagename);
                byvalue = getLauncherActivity(context,packagename);
                if(!TextUtils.isEmpty(byvalue))
                    intent.setClassName(packagename,byvalue);
            }
        }

        if(intent != null){
            // Each params entry becomes a String extra. A null or empty map adds nothing.
            if(params != null && params.size() > 0) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            }
        }
        return intent;
    }

    @Override
    public String toString() {
        // appType, appName and appIsThird are left out of the text.
        return "OnClickData={ " +
                "packagename=" + packagename +
                ", bywhat=" + bywhat +
                ", byvalue=" + byvalue +
                ", data=" + data +
                ", dowhat=" + dowhat +
                ", versioncode=" + versioncode +
                ", params=" + params +
                ", exception=" + exception +
                " } ";
    }
}

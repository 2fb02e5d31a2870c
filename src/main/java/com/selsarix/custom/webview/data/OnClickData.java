/*
 * Describes a click target and turns it into an Android Intent: the target app package, how to
 * address it (action, class or URI, given by bywhat and byvalue), an optional data URI, and string
 * extras. Most setters return this, so a description can be chained from create through build
 * before buildIntent is called. buildIntent never reads dowhat, exception, versioncode or the app
 * fields; they are only carried along and printed by toString.
 */
package com.selsarix.custom.webview.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OnClickData implements Serializable {
    public static final String BYWHAT_ACTION = "action";
    public static final String BYWHAT_CLASS = "class";
    public static final String BYWHAT_URI = "uri";
    public static final String DOWHAT_SEND_BROADCAST = "sendBroadcast";
    public static final String DOWHAT_SEND_INTERNALBROADCAST = "sendInternalBroadcast";
    public static final String DOWHAT_START_ACTIVITY = "startActivity";
    public static final String DOWHAT_START_SERVICE = "startService";
    public final static String ATTR_NAME = "onclick";
    public String byvalue;
    public String bywhat;
    public String data;
    public String dowhat;
    public OnClickData exception;
    public String packagename;
    public Map<String, String> params;
    public int versioncode;
    public String appName;
    public String appType;
    public String appIsThird;

    /**
     * Starts a chainable description with only the package set; every other field keeps its
     * default (null or zero).
     */
    public static OnClickData create(String packagename) {
        OnClickData onClick = new OnClickData();
        onClick.setPackagename(packagename);
        return onClick;
    }

    /**
     * Returns the class name of the package's first MAIN/LAUNCHER activity, or "" if none
     * resolves. Callers treat "" as having no class to set.
     */
    private static String getLauncherActivity(Context context, String packageName) {
        PackageManager mPackageManager = context.getPackageManager();
        Intent localIntent = new Intent("android.intent.action.MAIN", null);
        localIntent.addCategory("android.intent.category.LAUNCHER");
        localIntent.setPackage(packageName);
        // This flag keeps disabled activities in the results, so a disabled launcher activity can
        // still be chosen.
        List<ResolveInfo> activityList = mPackageManager.queryIntentActivities(localIntent, PackageManager.MATCH_DISABLED_COMPONENTS);
        String activityName = "";
        if (activityList != null && activityList.size() > 0) {
            activityName = activityList.get(0).activityInfo.name;
        }
        return activityName;
    }

    /**
     * Returns the same instance without validating or copying it.
     */
    public OnClickData build() {
        return this;
    }

    public Intent buildIntent(Context context) {
        Intent intent = null;
        // The literal string "null" counts as unset, the same as null or "".
        if (bywhat == null || bywhat.equals("") || bywhat.equals("null")) {
            if (!TextUtils.isEmpty(packagename)) {
                intent = new Intent();
                intent.setPackage(packagename);
                // This overwrites the byvalue field, so afterwards getByvalue returns the launcher
                // class name or "".
                byvalue = getLauncherActivity(context, packagename);
                if (!TextUtils.isEmpty(byvalue)) {
                    intent.setClassName(packagename, byvalue);
                }
            }
        } else {
            // The Intent is created before any case matches. An unknown bywhat with no package
            // therefore yields a bare Intent with no target rather than null.
            intent = new Intent();
            if (!TextUtils.isEmpty(packagename)) {
                intent.setPackage(packagename);
            }
            if (bywhat.equals(BYWHAT_ACTION) && !TextUtils.isEmpty(byvalue)) {
                intent.setAction(byvalue);
                if (!TextUtils.isEmpty(data)) {
                    intent.setData(Uri.parse(data));
                }
            } else if (bywhat.equals(BYWHAT_CLASS) && !TextUtils.isEmpty(byvalue)) {
                // A class without a package is one of this app's own.
                intent.setClassName(TextUtils.isEmpty(packagename) ? context.getPackageName() : packagename, byvalue);
                if (!TextUtils.isEmpty(data)) {
                    intent.setData(Uri.parse(data));
                }
            } else if (bywhat.equals(BYWHAT_URI) && !TextUtils.isEmpty(byvalue)) {
                intent.setData(Uri.parse(byvalue));
            } else if (!TextUtils.isEmpty(packagename)) {
                byvalue = getLauncherActivity(context, packagename);
                if (!TextUtils.isEmpty(byvalue)) {
                    intent.setClassName(packagename, byvalue);
                }
            }

        }
        // Extras are added after the target is chosen, whichever branch ran. Each map entry
        // becomes one String extra.
        if (intent != null && params != null && params.size() > 0) {
            Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> param : entries) {
                intent.putExtra(param.getKey(), param.getValue());
            }
        }
        return intent;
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

    public OnClickData getException() {
        return exception;
    }

    public String getPackagename() {
        return packagename;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public OnClickData setByvalue(String byvalue) {
        this.byvalue = byvalue;
        return this;
    }

    public OnClickData setBywhat(String bywhat) {
        this.bywhat = bywhat;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it can't be used in a chain.
     */
    public void setData(String data) {
        this.data = data;
    }

    public OnClickData setDowhat(String dowhat) {
        this.dowhat = dowhat;
        return this;
    }

    public OnClickData setException(OnClickData exception) {
        this.exception = exception;
        return this;
    }

    public OnClickData setPackagename(String packagename) {
        this.packagename = packagename;
        return this;
    }

    public OnClickData setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public OnClickData setVersioncode(int versioncode) {
        this.versioncode = versioncode;
        return this;
    }

    @Override
    public String toString() {
        return "OnClickData={ packagename=" + packagename +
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

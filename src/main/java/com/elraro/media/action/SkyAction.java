/*
 * Turns a SkyAction description (target package, required version, how to address the target, what
 * to do, string extras) into an activity start, a service start or a broadcast, with an optional
 * fallback action. The public execAction enters the private execAction, which may first try a home
 * page shortcut driven by system properties and then dispatches on dowhat. Activity starts go
 * through checkPkgAndVer and startActivity. Failures go to execExceptionAction, which parses the
 * exception field as JSON into another SkyAction and runs it once. buildIntent assembles the same
 * activity intent without starting it.
 */
package com.elraro.media.action;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.obbetia.framework.skysdk.util.JsonHelper;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.player.util.AppLogger;

public class SkyAction {
	  
	/**
	 * START_EXCEPTION means a fallback action was parsed and run, whatever that run returned.
	 * START_FAILED means no fallback could be parsed, or the failing action was itself a fallback.
	 */
	public static enum ExecResult {
		START_SUCCESS, START_EXCEPTION, START_FAILED, START_SUCCESS_BC, START_SUCCESS_SERVICE
	}

	public static class EptAction {
		public String name;
		public String value;

	}

	/**
	 * Static, so one value is shared by all instances. startActivity and buildIntent compare it
	 * against 420000000 to decide how two fixed action strings are handled.
	 */
	public static int sysVersion;

	
	public String packagename;
	public String versioncode;
	public String bywhat; // “action”/“class”/“uri”
	public String byvalue;
	/**
	 * Chooses the operation in execAction: startActivity, startService or sendBroadcast. Any other
	 * value gives START_FAILED unless the home page shortcut fires first.
	 */
	public String dowhat;
	public String exception; 
	/**
	 * String extras copied onto every intent built. A cmd entry equal to startHomePage also
	 * triggers the home page shortcut in execAction.
	 */
	public Map<String, String> params;

	public static ExecResult execAction(Context context, SkyAction action) {
	    return execAction(context, action, false);
	  }

	private static boolean isIntentExisting(Context context, Intent intent) {
		PackageManager p = context.getPackageManager();
		List<ResolveInfo> list = p.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		if (list != null && list.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true only when the package is installed and its versionCode is at least
	 * packageVersion. A null or non-numeric packageVersion leaves the required version at 0. For
	 * example, versioncode "abc" accepts an installed versionCode of 3, since 3 >= 0.
	 */
	public static boolean checkPkgAndVer(Context context, String packagename,
			String packageVersion) {
		boolean ret = false;
		int pkgVersion = 0;
		AppInfo pkginfo = getAppInfo(context,packagename);
		try {
			pkgVersion = Integer.parseInt(packageVersion);
		} catch (Exception e) {
			Log.e("SkyAction",
					"checkPkgAndVer exception = " + e.getMessage());
		}
		if (pkginfo!=null && pkginfo.versionCode >= pkgVersion) {
			ret = true;
		}
		return ret;
	}

	private static ExecResult startActivity(Context context, SkyAction action,
			boolean isException) {

		Intent intent = new Intent();
		if (!TextUtils.isEmpty(action.packagename)) {
			intent.setPackage(action.packagename);
			if (TextUtils.isEmpty(action.byvalue)) {
				PackageManager pm = context.getPackageManager();
				// With a package but no byvalue, the intent is replaced by the package's launch
				// intent, and the bywhat branches below then modify that intent. A missing launch
				// intent counts as a failure.
				intent = pm.getLaunchIntentForPackage(action.packagename);
				if (intent == null) {
					return execExceptionAction(context, action, isException);
				}
			}
		}
	
		if ("action".equals(action.bywhat)) {
			// Below 420000000, these two action strings are sent to fixed explicit components. At
			// or above it, they fall to the else branch and are set as ordinary actions.
			if(sysVersion<420000000&&action.byvalue.equals("selsarix.intent.vip.center.second")){
				intent.setComponent(new ComponentName("com.elraro.movieplatform",
						"com.selsarix.vip.center.ChooseListActivity"));
			}else if(sysVersion<420000000&&action.byvalue.equals("selsarix.intent.vip.center")){
				intent.setComponent(new ComponentName("com.elraro.movieplatform",
						"com.selsarix.vip.center.MainActivity"));
			}else{
				intent.setAction(action.byvalue);
			}
			
		} else if ("class".equals(action.bywhat)) {
			intent.setComponent(new ComponentName(action.packagename,
					action.byvalue));
		} else if ("uri".equals(action.bywhat)) {
			Uri uri = Uri.parse(action.byvalue);
			intent.setData(uri);
		}
		if (action.params != null && action.params.size() > 0) {
			for (String key : action.params.keySet()) {
				intent.putExtra(key, action.params.get(key));
			}
		}

		// Needed because context need not be an Activity, and starting an activity from such a
		// context without this flag fails.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
			return ExecResult.START_SUCCESS;
		} catch (Exception e) {
			Log.e("SkyAction", "startActivity exception = " + e.getMessage());
			return execExceptionAction(context, action, isException);
		}

	}

	public Intent buildIntent(Context context) {
		Intent intent = new Intent();
		if (!TextUtils.isEmpty(packagename)) {
			intent.setPackage(packagename);
			if (TextUtils.isEmpty(byvalue)) {
				PackageManager pm = context.getPackageManager();
				intent = pm.getLaunchIntentForPackage(packagename);
			}
		}

		if ("action".equals(bywhat)) {
			if(sysVersion<420000000&&byvalue.equals("selsarix.intent.vip.center.second")){
				intent.setComponent(new ComponentName("com.elraro.movieplatform",
						"com.selsarix.vip.center.ChooseListActivity"));
			}else if(sysVersion<420000000&&byvalue.equals("selsarix.intent.vip.center")){
				intent.setComponent(new ComponentName("com.elraro.movieplatform",
						"com.selsarix.vip.center.MainActivity"));
			}else{
				intent.setAction(byvalue);
			}
		} else if ("class".equals(bywhat)) {
			intent.setComponent(new ComponentName(packagename, byvalue));
		} else if ("uri".equals(bywhat)) {
			Uri uri = Uri.parse(byvalue);
			intent.setData(uri);
		}
		if (params != null && params.size() > 0) {
			for (String key : params.keySet()) {
				intent.putExtra(key, params.get(key));
			}
		}

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	private static ExecResult execExceptionAction(Context context,
			SkyAction action, boolean isException) {
		Log.e("SkyAction", "hasException = " + isException);
		// The nested fallback run passes true, so its own failure ends in START_FAILED instead of
		// parsing a further exception field. A fallback chain is therefore one level deep.
		if (isException) {
			return ExecResult.START_FAILED;
		} else {
			SkyAction exceptionAction = JsonHelper.getInstance().parseObject(
					action.exception, SkyAction.class);
			if (exceptionAction!=null) {
				// The nested result is only logged; once a fallback was parsed, the caller gets
				// START_EXCEPTION.
				ExecResult result = execAction(context, exceptionAction, true);
				Log.e("SkyAction", "execExceptionAction, result = " + result);
				return ExecResult.START_EXCEPTION;
			}else{
				return ExecResult.START_FAILED;
			}
			
		}

	}
  
	private static ExecResult execAction(Context context, SkyAction action,
			boolean isException) {

		Log.i("SkyAction", "action = "
				+ JsonHelper.getInstance().compile(action));
		// If startHomePage returns false, processing falls through to the normal dowhat dispatch
		// below.
		if (action.params != null && "startHomePage".equals(action.params.get("cmd"))) {
			if(startHomePage(context, action.params)){
			  return ExecResult.START_SUCCESS;
			}
		}

		if ("startActivity".equals(action.dowhat)) {
			// With no package, only an action target with a non-empty byvalue can start. Class and
			// uri targets, or an empty byvalue, go straight to the fallback.
			if (TextUtils.isEmpty(action.packagename)) {
				if (!TextUtils.isEmpty(action.byvalue)) {
					if ("action".equals(action.bywhat)) {
						return startActivity(context, action, isException);
					} else {
						return execExceptionAction(context, action,
								isException);

					}
				} else {
					return execExceptionAction(context, action, isException);
				}
			} else {
				if (checkPkgAndVer(context, action.packagename,
						action.versioncode)) {
					return startActivity(context, action, isException);
				} else {

					return execExceptionAction(context, action, isException);
				}
			}
		} else if ("startService".equals(action.dowhat)) {
			Intent intent = new Intent();
			intent.setPackage(action.packagename);
			if ("action".equals(action.bywhat)) {
				intent.setAction(action.byvalue);
			} else if ("class".equals(action.bywhat)) {
				intent.setComponent(new ComponentName(action.packagename,
						action.byvalue));
			} else if ("uri".equals(action.bywhat)) {
				Uri uri = Uri.parse(action.byvalue);
				intent.setData(uri);
			} else {
				// An unrecognized bywhat returns START_FAILED directly, without trying the
				// fallback action.
				return ExecResult.START_FAILED;
			}

			if (action.params != null && action.params.size() > 0) {
				for (String key : action.params.keySet()) {
					intent.putExtra(key, action.params.get(key));
				}
			}
			context.startService(intent);
			  return ExecResult.START_SUCCESS_SERVICE;
		} else if ("sendBroadcast".equals(action.dowhat)) {
			// An action is set only when bywhat is action. Otherwise the broadcast carries just
			// the package restriction and the extras.
			Intent intent = new Intent();
			intent.setPackage(action.packagename);
			if ("action".equals(action.bywhat)) {
				intent.setAction(action.byvalue);
			}
			if (action.params != null && action.params.size() > 0) {
				for (String key : action.params.keySet()) {
					intent.putExtra(key, action.params.get(key));
				}
			}
			context.sendBroadcast(intent);
			return ExecResult.START_SUCCESS_BC;

		}

		return ExecResult.START_FAILED;
	}

	/**
	 * Returns null when the package is not installed. Otherwise it copies the label, version code
	 * and version name into a new AppInfo.
	 */
	private static AppInfo getAppInfo(Context ctx, String packageName) {
		
		AppInfo appInfo = new AppInfo();
		PackageInfo pi = null;
		try {
			pi = ctx.getPackageManager().getPackageInfo(
					packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			AppLogger.e("", "No package found:" + packageName);
			return null;
		}
		if (pi == null)
			return null;

		appInfo.appName = pi.applicationInfo.loadLabel(
				ctx.getPackageManager()).toString();
		appInfo.packageName = packageName;
		pi.applicationInfo.loadIcon(ctx
				.getPackageManager());
		appInfo.versionCode = pi.versionCode;
		appInfo.versionName = pi.versionName;

		return appInfo;

	}

	// Launches the home page class named in the system properties, passing the non-null params as extras
	private static boolean startHomePage(Context context,
			Map<String, String> params) {
		// The shortcut applies only when the system property names this fixed home page package.
		// Returning false lets execAction continue.
		if(!"com.elraro.movieplatform".equals(SystemProperties.get("persist.service.homepage.pkg"))){
			return false;
		}else{
			Intent intent = new Intent();

			intent.setClassName("com.elraro.movieplatform",
					SystemProperties.get("persist.service.homepage.cls"));
			AppLogger.d(
					"SkyAction",
					"startHomePage class="
							+ SystemProperties.get("persist.service.homepage.cls"));
			// The cmd entry that triggered the shortcut is passed along as an extra too.
			if (params != null && !params.isEmpty()) {
				Set<Map.Entry<String, String>> set = params.entrySet();
				for (Map.Entry<String, String> me : set) {
					if(me.getValue()==null){
						continue;
					}
					intent.putExtra(me.getKey(), me.getValue());
				}
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		}

	}
}

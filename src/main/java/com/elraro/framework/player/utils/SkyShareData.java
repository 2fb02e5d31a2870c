/*
 * Reads and writes string values in the app's private SharedPreferences file "system_data",
 * reached through AppContextHolder.context, and reads string values from another package's
 * "factory_data" file. Exceptions are printed and swallowed, so a read returns "" on failure and a
 * failed write simply leaves the stored data unchanged.
 */
package com.elraro.framework.player.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.obbetia.framework.skysdk.ipc.AppContextHolder;

public class SkyShareData {

	public static String getSharedValue(String key) {
		String value = "";
		try {
			SharedPreferences sharepre = AppContextHolder.context.getSharedPreferences("system_data", Context.MODE_PRIVATE);
			value = sharepre.getString(key, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public static void setSharedValue(String key, String value) {
		// A null value is ignored, which keeps the old stored value instead of removing the key.
		if (value == null) {
			return;
		}
		try {
			SharedPreferences sharepre = AppContextHolder.context.getSharedPreferences("system_data", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharepre.edit();
			editor.putString(key, value);
			// commit writes synchronously, so a getSharedValue right after this sees the new
			// value.
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Description:清除本地所有数据
	 */
	public static void cleanShareValue() {
		try {
			SharedPreferences sharepre = AppContextHolder.context.getSharedPreferences("system_data", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharepre.edit();
			editor.clear();
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @Description:用于获取工厂模式参数
	 * @param key
	 * @return String
	 */
	public static String getFactoryShareValue(String key){
		String value = "";
		try {
			// Only NameNotFoundException is caught; any other exception from these calls
			// propagates to the caller.
			Context factoryContext = AppContextHolder.context.createPackageContext("com.obbetia.tvos.factory", Context.CONTEXT_RESTRICTED);
			// MODE_MULTI_PROCESS makes the preferences reload from disk, so values written by the
			// other package's process are seen.
			SharedPreferences factorySharePre = factoryContext.getSharedPreferences("factory_data", Context.MODE_MULTI_PROCESS);
			value = factorySharePre.getString(key, "");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}

}

package com.elraro.media.action;

/**
 * 已安装应用的名称、包名与版本
 */
public class AppInfo {
	public String appName;
	public String packageName;
	public int versionCode;
	public String versionName;
}

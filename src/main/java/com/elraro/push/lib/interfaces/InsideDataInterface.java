/*
 * Exposes push data for display, looked up per package or across all cached messages, along with
 * network and device state; a UIRefreshInterface listener can be set to receive updates.
 */
package com.elraro.push.lib.interfaces;

import com.elraro.push.lib.utils.DeviceInfo;

import java.util.List;

import app.push.startup.CacheMessage;

public interface InsideDataInterface {

	public abstract void setListener(UIRefreshInterface listener);

	public abstract String getPushId(String pkg);
	
	public abstract String getAllRegPkgs();
	
	public abstract int getMsgCount(String pkg);
	
	public abstract List<CacheMessage> getCacheMsgList();
	
	public abstract String getCacheMsgCountAndTime();
	
	public abstract boolean getDeviceNetConnect();
	
	public abstract DeviceInfo getDevice();
}

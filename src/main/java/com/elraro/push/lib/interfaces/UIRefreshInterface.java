/*
 * Listener that a display implements to be told of push events as they happen, from connection
 * state and retry delays to registrations, incoming messages and cached-message totals.
 */
package com.elraro.push.lib.interfaces;

public interface UIRefreshInterface {

	public abstract void onInitData();
	
	public abstract void onPushClientId(String clientId, String token);

	public abstract void onPushReg(String pkg);

	public abstract void onPushMsg(String msgId, String pkg, String msgContent);

	public abstract void onSuccessReg(String msgId, String req);

	public abstract void onPushConnectState(int state, String error);

	public abstract void onPushNextConnect(long delay);

	public abstract void onHBChange(String content);
	
	public abstract void onDeviceConnectState(int state);

	void onCacheMsg(int num, long time);
}

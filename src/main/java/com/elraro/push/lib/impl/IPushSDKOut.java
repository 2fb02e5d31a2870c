/*
 * Callbacks for the push connection going online or offline and for app registration success or
 * failure.
 */
package com.elraro.push.lib.impl;

import com.selsarix.ccpush.data.downlink.RegIdAData;

public interface IPushSDKOut {
	/**
	 * 在线
	 * 
	 * @param client
	 */
	void onLine(String client);

	/**
	 * 掉线
	 */
	void offLine();

	boolean registerAppSuccess(RegIdAData data);

	boolean registerAppFailed(String appId, String error);
}

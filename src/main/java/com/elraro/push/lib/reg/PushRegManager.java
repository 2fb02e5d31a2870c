/*
 * Tracks the push client id and routes app registration results. The registration cache is
 * initialized only once both a client id, from onLine, and a registration listener, from
 * setRegEngineListener, are present, so either may arrive first. Results are matched to cached
 * entries by app id: success upserts the app record and notifies the state holder and the app,
 * while failure only notifies the app.
 */
package com.elraro.push.lib.reg;

import androidx.camera.camera2.internal.compat.workaround.PushLibCallbacks;

import com.selsarix.ccpush.data.downlink.RegIdAData;
import com.elraro.push.lib.impl.IPushSDKOut;
import com.elraro.push.lib.utils.PushId;
import com.elraro.push.lib.utils.StringUtils;

import app.collect.PushStateHolder;
import app.push.startup.AppInfo2;
import appinfo.AppInfoDbUtils;
import app.player.log.Logger2;
import com.elraro.push.lib.reg.AppRegistration;

/**
 * 注册管理
 */
public class PushRegManager implements IPushSDKOut {

	public IRegisterOut regEngineListener = null;
	public String clientId = "";

	public final PushLibCallbacks cacheCallback = new PushLibCallbacks(this, 20);

	/**
	 * Skips with a warning until both a client id and a listener exist; onLine and
	 * setRegEngineListener each call this again.
	 */
	public final void initRegisterCache() {
		if (StringUtils.isNull(clientId) || regEngineListener == null) {
			Logger2.w("PushRegManager", "initRegisterCache(), " + clientId + " - " + regEngineListener);
			return;
		}

		RegisterCache.init(cacheCallback);
	}

	public void handleSystemResume() {
		RegisterCache.reset();
	}

	@Override
	public void offLine() {
		// Clearing the id makes later initRegisterCache calls skip until onLine supplies a new
		// one.
		clientId = "";
		Logger2.w("PushRegManager", "offLine()");
	}

	@Override
	public void onLine(String clientId) {
		this.clientId = clientId;
		Logger2.w("PushRegManager", "onLine(), client id = " + clientId);
		PushId.INSTANCE.setClientId(clientId);
		initRegisterCache();
	}

	@Override
	public boolean registerAppFailed(String appId, String error) {
		Logger2.w("PushRegManager", "registerAppFailed(), appId = " + appId + ", error = " + error);
		AppRegistration appInfoData = RegisterCache.getRegInfo(appId);
		if (appInfoData == null) {
			Logger2.w("PushRegManager", "registerAppFailed(), appInfoData = null");
			return false;
		}
		// Code -2 with an empty push id tells the registering app it failed; an unknown app id
		// returns false without notifying.
		return RegResultNotifier.send(-2, appInfoData.getPkgName(), "");
	}
	
	@Override
	public boolean registerAppSuccess(RegIdAData data) {
		String pushId = data.getRegid();
		Logger2.i("PushRegManager", "registerAppSuccess(), " + pushId);

		String appId = data.getServid();
		// The server id in the reply is the key for the cached registration.
		AppRegistration appInfoData = RegisterCache.getRegInfo(appId);
		if (appInfoData != null) {
			Logger2.i("PushRegManager", "registerAppSuccess(), " + appInfoData);
			long cur = System.currentTimeMillis();
			AppInfo2 appInfo = AppInfoDbUtils.queryByPkg(appInfoData.getPkgName());
			// Creation time is set only for a new record; existing records keep theirs while
			// updateTime is refreshed.
			if(appInfo == null) {
				appInfo = new AppInfo2();
				appInfo.setCreateTime(cur);
			}
			appInfo.setPushId(pushId);
			appInfo.setClientId(clientId);
			appInfo.setPkg(appInfoData.getPkgName());
			appInfo.setServerId(appInfoData.getAppId());
			appInfo.setToken(appInfoData.getAppKey());
			appInfo.setVersion(appInfoData.getVersion());
			appInfo.setFrom(appInfoData.getFrom());
			appInfo.setUpdateTime(cur);
			AppInfoDbUtils.insertOrUpdate(appInfo);
			PushStateHolder.getInstance().onSuccessReg(appInfoData.getPkgName(), 1, pushId);
			// Code 1 carries the new push id to the app; the return value is the notifier's
			// result.
			return RegResultNotifier.send(1, appInfoData.getPkgName(), pushId);
		}

		Logger2.e("PushRegManager", "registerAppSuccess(), appInfoData==null,appId = " + appId);

		return false;
	}

	public void setRegEngineListener(IRegisterOut regEngineListener) {
		this.regEngineListener = regEngineListener;
		initRegisterCache();
	}
}

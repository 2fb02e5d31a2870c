/*
 * Hands an app's info to a registration engine and returns a boolean result.
 */
package com.elraro.push.lib.reg;

import com.selsarix.ccpush.data.local.AppInfo;

public interface IRegisterOut {
	boolean registerApp(AppInfo appInfo);
}

package com.selsarix.os.idmanager.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import idstore.AidDatabase;

import app.player.log.Logger2;

/**
 * 应用卸载（非覆盖安装）后删除它的 AAID 与 VAID
 */
public class PkgRemovedReceiver extends BroadcastReceiver {
    private static final String TAG = "PkgRemovedReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REMOVED)
                || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false) || intent.getData() == null) {
            return;
        }
        String pkgName = intent.getData().getSchemeSpecificPart();
        Logger2.debug(TAG, "package removed: " + pkgName);
        if (!TextUtils.isEmpty(pkgName)) {
            AidDatabase.getInstance(context).deleteAAID(pkgName);
            AidDatabase.getInstance(context).deleteVAID(pkgName);
        }
    }
}

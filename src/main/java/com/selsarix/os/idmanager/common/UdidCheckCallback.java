/*
 * Handles the end of a udid check started by IdManager: it clears the third.get.oneid.check claim
 * either way and, on success, also saves the ids and broadcasts the success action.
 */
package com.selsarix.os.idmanager.common;

import android.content.Intent;
import android.os.SystemProperties;

import com.selsarix.os.idmanager.service.IdApplication;
import com.selsarix.os.idmanager.service.data.UdidInfo;

public final class UdidCheckCallback implements IdCheckManager.OnCheckFinishLis {
    public UdidCheckCallback() {
    }

    @Override
    public void onCheckFailed(String msg) {
        // Clearing the claim lets the next init start a new check at once.
        SystemProperties.set("third.get.oneid.check", "");
    }

    @Override
    public void onCheckSuccess(UdidInfo udidInfo) {
        IdManager.saveUdidInfo(udidInfo);
        SystemProperties.set("third.get.oneid.check", "");

        // broadcast udid check success
        Intent intent = new Intent("com.selsarix.broadcast.udid.check.success");
        // IdManager registers its UploadIdReceiver for this action.
        IdApplication.appContext.sendBroadcast(intent);
    }
}

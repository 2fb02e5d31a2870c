/*
 * Sets up id handling at startup and decides whether a udid check is needed. init returns early
 * when VersionUtil reports OneId support or the system-info module reports not CCOS. Otherwise it
 * initializes the host connection, registers two broadcast receivers and reads the persisted id
 * properties. With a saved service tag it stops; with no udid it starts a fresh check, using
 * third.get.oneid.check as a timestamp claim so that a claim set less than five minutes ago blocks
 * a second start; with a udid but no tag it asks for a recheck. Results come back through
 * UdidCheckCallback, which stores them with saveUdidInfo.
 */
package com.selsarix.os.idmanager.common;

import android.content.Context;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.text.TextUtils;

import app.idmanager.VersionUtil;

import com.alibaba.fastjson.JSON;
import com.selsarix.os.idmanager.compatibe.OutputIdReceiver;
import com.selsarix.os.idmanager.compatibe.UploadIdReceiver;
import com.selsarix.os.idmanager.service.IdApplication;
import com.selsarix.os.idmanager.service.data.UdidInfo;

import net.jalvovia.HostRemoteImpl;

import veldatia.sal.Sal;
import veldatia.sal.platform.ISystemInfo;

import app.player.log.Logger2;

public class IdManager {
    public static volatile IdManager instance;
    /**
     * Set by init; when true, init does nothing else.
     */
    public static boolean oneIdSupported;
    public UploadIdReceiver uploadIdReceiver;
    public OutputIdReceiver outputIdReceiver;

    /**
     * One shared listener passed to every checkUdid call that init makes.
     */
    public final UdidCheckCallback callback = new UdidCheckCallback();

    public static void saveUdidInfo(UdidInfo udidInfo) {
        saveData(udidInfo);
    }

    /**
     * Writes udid, cudid, sid and serviceTag to the persist.sys.id properties, and a null argument
     * writes nothing. The stag property is what init reads next time to skip the check.
     */
    public static void saveData(UdidInfo udidInfo) {
        if (udidInfo != null) {
            SystemProperties.set("persist.sys.id.udid", udidInfo.udid);
            SystemProperties.set("persist.sys.id.cudid", udidInfo.cudid);
            SystemProperties.set("persist.sys.id.sid", udidInfo.sid);
            SystemProperties.set("persist.sys.id.stag", udidInfo.serviceTag);

            Logger2.d("IdManager", "saveData: " + JSON.toJSONString(udidInfo));
        }
    }

    public static IdManager getInstance() {
        if (instance == null) {
            synchronized (IdManager.class) {
                if (instance == null) {
                    instance = new IdManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        oneIdSupported = VersionUtil.isSupportedOneId(context);
        Logger2.d("IdManager", "init, isHighAcmeVersion: " + oneIdSupported);
        if (oneIdSupported) {
            return;
        }

        // Stays true if isCCOS throws, so a failed query still lets setup continue.
        boolean isCCOS = true;
        ISystemInfo systemInfo = Sal.getModule(IdApplication.appContext, Sal.SYSTEM_INFO);
        try {
            isCCOS = systemInfo.isCCOS();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!isCCOS) {
            Logger2.d("IdManager", "init, not CCOS, return.");
            return;
        }

        // Done before any check starts, because checkUdid waits for this host to report ready.
        HostRemoteImpl.getInstance().init(IdApplication.appContext);

        // register uploadIdReceiver
        uploadIdReceiver = new UploadIdReceiver();
        // Listens for the broadcast that UdidCheckCallback sends after a successful check.
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("com.selsarix.broadcast.udid.check.success");
        context.registerReceiver(uploadIdReceiver, filter1);

        // register outputIdReceiver
        outputIdReceiver = new OutputIdReceiver();
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("com.selsarix.broadcast.oneid.output2");
        context.registerReceiver(outputIdReceiver, filter2);

        //1、service tag exist, so nothing to do!
        String sTag = SystemProperties.get("persist.sys.id.stag");
        // A saved service tag means an earlier check finished, so nothing more runs.
        if (!TextUtils.isEmpty(sTag)) {
            Logger2.d("IdManager", "init: service tag exist.return.");
            return;
        }

        //2、udid not exist, so goto check udid
        String udids = SystemProperties.get("persist.sys.id.udid");
        if (TextUtils.isEmpty(udids)) {
            // Holds the uptime in ms at which a check was started; UdidCheckCallback clears it on
            // success or failure.
            String checkTime = SystemProperties.get("third.get.oneid.check");
            long currTime = SystemClock.uptimeMillis();

            // An empty claim means no check is running, so the current uptime is stored and a
            // first check starts with isUpdate true.
            if (TextUtils.isEmpty(checkTime)) {
                SystemProperties.set("third.get.oneid.check", Long.toString(currTime));
                Logger2.d("IdManager", "init: start check udid");
                String cudid = SystemProperties.get("persist.sys.id.cudid");
                String sid = SystemProperties.get("persist.sys.id.sid");
                IdCheckManager.getInstance().checkUdid(callback, cudid, sid, true);
            } else {
                Logger2.d("IdManager", "init: by other app check udid");
                try {
                    long t = Long.parseLong(checkTime);
                    // A stale claim starts a check: for example, a stored 100000 against a current
                    // 450000 gives 350000, which exceeds 300000. The stored time is not rewritten
                    // here, and a value that is not a number leaves things as they are.
                    if (currTime - t > 300000) {
                        Logger2.d("IdManager", "init: timeout, start check udid");
                        String cudid = SystemProperties.get("persist.sys.id.cudid");
                        String sid = SystemProperties.get("persist.sys.id.sid");
                        IdCheckManager.getInstance().checkUdid(callback, cudid, sid, true);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else {
            //3、udid exist. but servcie tag not exist, recheck!
            Logger2.d("IdManager", "init: udid exist. but servcie tag not exist, recheck!");
            String cudid = SystemProperties.get("persist.sys.id.cudid");
            String sid = SystemProperties.get("persist.sys.id.sid");
            // isUpdate false makes the request use action "update" with the saved cudid and sid
            // when the bean has checkInfo.
            IdCheckManager.getInstance().checkUdid(callback, cudid, sid, false);
        }
    }
}

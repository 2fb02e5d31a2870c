/*
 * Supplies the push client code and the device active id. getCode returns the code stored under
 * push_code_4 in shared data. When that is empty, it derives a new 32-character hex code from
 * device facts plus a random UUID and the current time. It reports events that say where the code
 * came from and describe any problems. getActiveId polls DeviceInfo until an active id appears or
 * the attempts run out.
 */
package com.elraro.push.lib.utils;

import android.os.SystemClock;

import java.util.UUID;


import app.player.log.Logger2;

import push.share.ShareDataRegistry;

import unnamed.MessageFormatter;

public class PushCode {

    public static String getCode() {
        String code = getLocalCacheCode();
        String layer = "share";
        if (StringUtils.isNull(code)) {
            String model = DeviceInfo.getInstance().getModel();
            String chip = DeviceInfo.getInstance().getChip();
            String mac = DeviceInfo.getInstance().getMac();
            String emmc = DeviceInfo.getInstance().getEmmcId();

            // The random UUID and the timestamp make every newly created code different, even on
            // the same device.
            long time = System.currentTimeMillis();
            String uuid = UUID.randomUUID().toString();
            StringBuilder builder = new StringBuilder();
            builder.append(model)
                    .append(chip)
                    .append(mac)
                    .append(emmc);

            String info = MessageFormatter.appendAndToString(builder, uuid, time);

            Logger2.i("PushCode", "createCode(), builder==" + info);
            try {
                byte[] bytes = info.getBytes();
                // nameUUIDFromBytes hashes with MD5; removing the four dashes leaves 32 hex
                // characters, the length checked below.
                UUID nameUuid = UUID.nameUUIDFromBytes(bytes);
                code = nameUuid.toString().replaceAll("-", "");
            } catch (Exception e) {
                // An empty code here is then reported through the length check below.
                code = "";
                e.printStackTrace();
            }
            if (StringUtils.isNull(model)
                    || StringUtils.isNull(chip)
                    || StringUtils.isNull(mac)
                    || StringUtils.isNull(emmc)
                    || StringUtils.isNull(uuid)
                    || StringUtils.isNull("" + time)) {
                new PushEventReporter("push_create_code_error")
                        .withParam("error", "device_info_null")
                        .withParam("client_code", code)
                        .withParam("info", info)
                        .submit();
            }
            if (StringUtils.isNull(code) || code.length() != 32) {
                new PushEventReporter("push_create_code_error")
                        .withParam("error", "code_length_error")
                        .withParam("client_code", code)
                        .withParam("info", info)
                        .submit();
            }
            Logger2.e("PushCode", "getCode(), create -- " + code);
            // layer records the source, share for a stored code and create for a new one, and it
            // is reported on every call.
            layer = "create";
        } else {
            Logger2.i("PushCode", "getCode(), cache =" + code);
        }
        new PushEventReporter("push_client_code_from").withParam("from", layer).submit();
        return code;
    }

    public static String getLocalCacheCode() {
        return ShareDataRegistry.getDefault().getStringData("push_code_4");
    }

    public static void clearLocalCacheCode() {
        ShareDataRegistry.getDefault().remove("push_code_4");
    }

    public static String getActiveId() {
        // count runs from 0 to 10, so there are up to 11 attempts with a 30-second sleep before
        // each retry, about 5 minutes in total; the call blocks its thread meanwhile.
        int max = 10;
        int count = 0;
        String id = null;
        // Poll until the active id is available, waiting between attempts
        do {
            if (count > 0) {
                SystemClock.sleep(30000L);
            }
            id = DeviceInfo.getInstance().getActiveId();
            Logger2.i("PushCode", "getActiveId(), count = " + count + ", id = " + id);
            if (!StringUtils.isNull(id)) {
                break;
            }
            count++;
        } while (count <= max);

        // If every attempt failed, the null or empty id is still returned after the failure is
        // reported with the system version.
        if (StringUtils.isNull(id)) {
            Logger2.e("PushCode", "getActiveId() null or empty");
            new PushEventReporter("get_active_id_failed")
                    .withParam("tv_ver", DeviceInfo.getInstance().getTcVersion()).submit();
        }

        return id;
    }
}

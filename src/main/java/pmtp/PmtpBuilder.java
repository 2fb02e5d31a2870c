/*
 * Builds acknowledge, goodbye, environment query, heartbeat and registration packets by
 * serializing their fields to JSON and wrapping the text in a head that carries type, time and
 * length. Every builder fills the one shared head and packet, so each call overwrites the previous
 * result, and a returned packet must be used before the next build. The shared params map is
 * cleared and refilled under its own lock, while head and packet are set under the sharedPacket
 * lock.
 */
package pmtp;

import com.selsarix.ccpush.core.protocol.pmtp.Enum.MsgType;
import com.selsarix.ccpush.data.local.AppInfo;
import com.selsarix.ccpush.data.uplink.DeviceRootData;

import java.util.HashMap;

import json.JsonUtils;
import json.Md5Util;

public class PmtpBuilder {
    public static final Integer PMTP_VER = 3;
    public final static PmtpPacket sharedPacket = new PmtpPacket();
    public final static PmtpHead sharedHead = new PmtpHead();

    public final static HashMap params = new HashMap();

    public static PmtpPacket createPacket(int type, String data) {
        PmtpPacket packet = null;
        synchronized (sharedPacket) {
            packet = sharedPacket;
            PmtpHead head = sharedHead;
            // Length counts the JSON text's characters, and time is 0 for every packet except
            // heartbeats.
            head.setType(type).setTime(0).setLen(data.length());
            packet.setHead(head).setData(data);
        }
        return packet;
    }

    public static PmtpPacket buildAckPMTP(String packetId, String regid) {
        String data;
        synchronized (params) {
            params.clear();
            params.put("msgid", packetId);
            params.put("regid", regid);
            params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        }
        data = JsonUtils.toJson(params);

        // Acknowledgements reuse the wait-command type that heartbeats use, and are told apart by
        // their JSON body.
        return createPacket(MsgType.PMTP_CMD_WAITCMD.getType(), data);
    }

    public static PmtpPacket buildByePMTP(String udid) {
        String data;
        synchronized (params) {
            params.clear();
            params.put("udid", udid);
        }
        data = JsonUtils.toJson(params);
        return createPacket(MsgType.PMTP_CMD_BYE.getType(), data);
    }

    public static PmtpPacket buildEnvQPMTP(DeviceRootData data) {
        return createPacket(MsgType.PMTP_CMD_ENV_Q.getType(), JsonUtils.toJson(data));
    }

    public static PmtpPacket buildHeartPMTP(int heartTime) {
        synchronized (sharedPacket) {
            PmtpPacket packet = sharedPacket;
            PmtpHead head = sharedHead;
            // A heartbeat carries the interval in the time field, an empty body and length 0.
            head.setType(MsgType.PMTP_CMD_WAITCMD.getType()).setTime(heartTime).setLen(0);
            packet.setHead(head).setData("");
            return packet;
        }
    }

    public static PmtpPacket buildRegQPMTP(AppInfo info, String udid) {
        String data;
        synchronized (params) {
            params.clear();
            params.put("appName", info.getAppName());
            params.put("packageName", info.getPackageName());
            params.put("servid", info.getAppId());
            params.put("udid", udid);
            params.put("version", info.getVersion());
            // The value is in seconds, not milliseconds: 12345 ms gives "12".
            String sec = String.valueOf(System.currentTimeMillis() / 1000);
            params.put("time", sec);

            // The token is Md5Util's 16-form digest of app id, udid, app key and seconds,
            // concatenated in that order; the key itself is not put in params.
            String md5Origin = info.getAppId() + udid + info.getAppKey() + sec;
            String token = Md5Util.getMD5Digest16(md5Origin);
            params.put("token", token);
        }
        data = JsonUtils.toJson(params);

        return createPacket(MsgType.PMTP_CMD_REGID_Q.getType(), data);
    }
}

/*
 * Turns an info row into a reconnect trigger: a click asks the process held by PushStateHolder to
 * handle a reconnect command and shows a toast for the reply.
 */
package com.elraro.push.lib.ui;

import android.content.Context;
import android.widget.Toast;

import app.collect.PushStateHolder;

import app.process.BootProcess;

public class ReConnectInfoItemUI extends InfoItemUI {

    public ReConnectInfoItemUI(Context context) {
        super(context);
    }

    @Override
    public final void handleClick2() {
        BootProcess iProcess = PushStateHolder.getInstance().getiProcess();
        if (iProcess != null) {
            // The reply bytes are decoded with the platform default charset and compared with two
            // known replies; any other non-empty reply shows no toast.
            byte[] result = PushStateHolder.getInstance().getiProcess().onHandler(context.getPackageName(), "reconnect_cmd", null);
            if (result == null || result.length == 0) {
                Toast.makeText(context, "无法处理，重连操作，请关机重连", Toast.LENGTH_LONG).show();
            } else {
                if ("reconnect_cmd_res_times_more".equals(new String(result))) {
                    Toast.makeText(context, "重连次数太多，请关机重连！", Toast.LENGTH_LONG).show();
                } else if ("reconnect_cmd_res_start".equals(new String(result))) {
                    Toast.makeText(context, "开始重连，请稍后！", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            Toast.makeText(context, "无法处理，重连操作，请关机重连", Toast.LENGTH_LONG).show();
        }
    }
}

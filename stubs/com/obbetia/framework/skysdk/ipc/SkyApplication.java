// Stands in for the TV vendor's command IPC hub (part of the vendor TV system SDK, a device).
// There is no system command service here: a command reaches a listener of this process whose
// class name the command's URI names; any other target gets no answer (null).
package com.obbetia.framework.skysdk.ipc;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SkyApplication {

    public interface SkyCmdConnectorListener {
        String getCmdClassName();

        void onCmdConnectorInit();

        byte[] onHandler(String from, String cmd, byte[] value);

        void onResult(String from, String cmd, byte[] value);
    }

    private static final List<SkyCmdConnectorListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static Context context;

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static void addCmdListener(SkyCmdConnectorListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
            listener.onCmdConnectorInit();
        }
    }

    public static void removeCmdListener(SkyCmdConnectorListener listener) {
        LISTENERS.remove(listener);
    }

    public static byte[] execCommand(SkyCmdConnectorListener from, SkyCmdURI uri, byte[] params) {
        String fromName = from == null ? null : from.getCmdClassName();
        for (SkyCmdConnectorListener listener : LISTENERS) {
            if (listener.getCmdClassName().equals(uri.getClassName())) {
                return listener.onHandler(fromName, uri.getCmd(), params);
            }
        }
        return null;
    }
}

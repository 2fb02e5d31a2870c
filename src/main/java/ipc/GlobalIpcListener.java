/*
 * Default global listener: it reports a fixed name, ignores init and result callbacks, and answers
 * every request with an empty byte array.
 */
package ipc;

import com.obbetia.framework.skysdk.ipc.SkyApplication;

public final class GlobalIpcListener implements SkyApplication.SkyCmdConnectorListener {


    @Override
    public String getCmdClassName() {
        return "global-ipc-receiver";//appGlobal类，用于监听应用全局的ipc事件
    }

    @Override
    public void onCmdConnectorInit() {

    }

    @Override
    public byte[] onHandler(String tagTask, String cmd, byte[] data) {
        //用于监听应用全局的ipc事件
        return new byte[0];
    }

    @Override
    public void onResult(String tagTask, String cmd, byte[] data) {

    }
}

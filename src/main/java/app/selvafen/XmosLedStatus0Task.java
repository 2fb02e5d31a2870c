/*
 * Sends XMOS LED status 0 through CmdConnection, posted when speech ends or wake-up is enabled.
 */
package app.selvafen;

import com.obbetia.ai.ourex.common.utils.CmdConnection;

/**
 * 将 XMOS 状态灯切换到状态 0
 */
public final class XmosLedStatus0Task implements Runnable {
    @Override
    public void run() {
        CmdConnection.get().switchLEDStatus_Xmos(0);
    }
}

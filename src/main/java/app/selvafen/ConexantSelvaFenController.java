/*
 * ISelvaFenController for the Conexant USB microphone. Version query and upgrade go through the
 * shared CmdConnection, while the speech, wake-up and other hooks do nothing and report true.
 */
package app.selvafen;

import com.obbetia.ai.ourex.common.selvafen.ISelvaFenController;
import com.obbetia.ai.ourex.common.utils.CmdConnection;

/**
 * USB MIC Conexant 控制器
 */
public class ConexantSelvaFenController implements ISelvaFenController {

    @Override
    public String getVersion() {
        return CmdConnection.get().queryVersion_Conexant();
    }

    @Override
    public boolean updateVersion(String version) {
        // The calling thread then blocks for 7 seconds whatever the write returned. An
        // interruption is only printed, and the write's result is still returned.
        boolean result = CmdConnection.get().writeUpgrade_Conexant(version);
        try {
            Thread.sleep(7 * 1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean handleOnBeginningOfSpeech() {
        return true;
    }

    @Override
    public boolean handleOnEndOfSpeech() {
        return true;
    }

    @Override
    public boolean handleWakeupModeEnable(boolean enabled) {
        return true;
    }

    @Override
    public boolean handleOther(String opType, Object data) {
        return true;
    }
}

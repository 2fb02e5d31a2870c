package com.selsarix.ccpush.handler;

import com.selsarix.ccpush.data.downlink.CmdErrorData;
import com.selsarix.ccpush.data.downlink.EnvAData;
import com.selsarix.ccpush.data.downlink.EnvConfigData;
import com.selsarix.ccpush.data.downlink.PushMsgData;
import com.selsarix.ccpush.data.downlink.PushMsgV2Data;
import com.selsarix.ccpush.data.downlink.RegIdAData;

/**
 * 通道数据回调：每种下行命令一个方法
 */
public interface IChannelProcessListener {
    void receiveMsg(PushMsgData msgData);
    void receiveMsgV2(PushMsgV2Data msgData);
    void getEnv(EnvConfigData data);
    void regIdAnswer(RegIdAData data);
    void envAnswer(EnvAData data);
    void receiveCmdError(CmdErrorData data);
    void receiveReset();
    void receiveNoCmd();
    void tcpSocketConnect(boolean result);
    void receiveWrongFormatData();
    void receiveNoSupportCmd(int cmd);
}

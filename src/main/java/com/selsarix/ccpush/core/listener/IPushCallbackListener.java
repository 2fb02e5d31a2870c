/*
 * Receives the push client's events. These are connection exceptions, with a flag for network
 * issues, and CmdErrorData errors. Others are environment info in two forms, registration-id
 * replies, and messages in two formats: onPreMessage gets PushMsgV2Data and onMessage gets
 * PushMsgData.
 */
package com.selsarix.ccpush.core.listener;

import com.selsarix.ccpush.data.downlink.CmdErrorData;
import com.selsarix.ccpush.data.downlink.EnvAData;
import com.selsarix.ccpush.data.downlink.EnvConfigData;
import com.selsarix.ccpush.data.downlink.PushMsgData;
import com.selsarix.ccpush.data.downlink.PushMsgV2Data;
import com.selsarix.ccpush.data.downlink.RegIdAData;

/**
 * 消息回调接口类
 *
 */
public interface IPushCallbackListener {
    void onConnectException(String message, boolean networkIssue);
    void onError(CmdErrorData errorData);
    void onGetEnvInfo(EnvConfigData data);
    void onEnv_AInfo(EnvAData envAData);
    void onRegId_AInfo(RegIdAData regIdAData);
    void onPreMessage(PushMsgV2Data msgV2Data);
    void onMessage(PushMsgData msgData);
}

package com.selsarix.ccpush.core.listener;

import app.netconfig.CauseHolder;
import app.netconfig.ConnectConfig;

public interface IPushConnectListener {
    void onConnectChanged(ConnectConfig config);

    void onConnectException(CauseHolder causeHolder);
}

package com.obbetia.angel.fullvoicesdk.expand.iot;

/** Reports this app's IoT devices to the voice center. */
public interface ICommonIot {

    void reportIotDeviceInfo(CommonIotInfo info);
}

// Stands in for the TV vendor's command receiver binder type (part of the vendor TV system SDK).
package com.obbetia.framework.skysdk.ipc;

import android.os.IInterface;

public interface ICmdReceiver extends IInterface {
}

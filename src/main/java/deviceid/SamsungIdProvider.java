/*
 * Device-ID provider that binds to the Samsung device ID service. createIntent names that
 * service's component, matching the package passed to the superclass. The binder adapter first
 * converts the bound IBinder with c_2.a_2.a, then reads the result string by calling a() on that
 * object.
 */
package deviceid;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.bytedance.bdtracker.t5_2;
import com.bytedance.dr.aidl.c_2;

public final class SamsungIdProvider extends IdProvider<c_2> {

    public SamsungIdProvider() {
        super("com.samsung.android.deviceidservice");
    }

    @Override
    public String getName() {
        return "Samsung";
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        return intent;
    }

    @Override
    public t5_2.b<c_2, String> getBinderAdapter() {
        return new t5_2.b<c_2, String>() {
            @Override
            public c_2 a(IBinder iBinder) {
                return c_2.a_2.a(iBinder);
            }

            @Override
            public String a(c_2 service) throws RemoteException {
                // The cast relies on the object having come from the adapter's first method; any
                // other c_2 implementation would throw ClassCastException here.
                return ((c_2.a_2.a_3) service).a();
            }
        };
    }
}

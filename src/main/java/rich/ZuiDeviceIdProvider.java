/*
 * Fetches a device identifier from a bound system service over a raw Binder transaction.
 * getDeviceId binds the service and waits up to three seconds for onServiceConnected to pass the
 * binder through a one-slot queue. It then sends transaction 1 with the interface token and reads
 * a string reply. After a successful bind it always unbinds, and it returns an empty string on a
 * timeout, a failed bind or any exception.
 */
package rich;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import sso.util.DeviceIdSource;

public class ZuiDeviceIdProvider extends DeviceIdSource {
    public final Context context;
    /**
     * Capacity 1 hands a single binder from the connection callback to the waiting caller; the
     * callback arrives on the main thread, so a caller blocked there would only reach the timeout.
     */
    public final LinkedBlockingQueue binderQueue=new LinkedBlockingQueue(1);

    public ZuiDeviceIdProvider(Context context) {
        this.context = context;
    }

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                binderQueue.offer(iBinder,3000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @Override
    public String getDeviceId() {
        Intent intent = new Intent();
        intent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
        if (this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE)) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                android.os.IBinder binder = (IBinder) binderQueue.poll(3000,TimeUnit.MILLISECONDS);
                if(binder==null){
                    return "";
                }
                data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                binder.transact(1, data, reply, 0);
                // Rethrows any error the service reported before the string is read.
                reply.readException();
                return reply.readString();
            } catch (Exception e) {

            }finally {
                reply.recycle();
                data.recycle();
                this.context.unbindService(connection);
            }
        }
        return "";
    }
}

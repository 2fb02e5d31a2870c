/*
 * getOaid binds to a vendor service and waits up to 3 s for the inner connection class to hand
 * over the binder through a one-slot queue. It then sends one binder transaction, reads a string
 * reply and unbinds. Failure to bind, a timeout or any error during the call yields an empty
 * string.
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

/** Binds to the ASUS supplementary ID service and reads the OAID over its binder interface. */
public class AsusOaidProvider extends DeviceIdSource {
    /**
     * Capacity one: the connection callback drops a binder here and getOaid takes it out, so the
     * two threads meet through this queue.
     */
    public final LinkedBlockingQueue oaidQueue = new LinkedBlockingQueue(1);
    public final AsusServiceConnection serviceConnection = new AsusServiceConnection();
    public final Context context;

    public AsusOaidProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getOaid() {
        Intent intent = new Intent();
        intent.setAction("com.asus.msa.action.ACCESS_DID");
        intent.setComponent(new ComponentName("com.asus.msa.SupplementaryDID", "com.asus.msa.SupplementaryDID.SupplementaryDIDService"));
        ServiceConnection connection = this.serviceConnection;
        Context appContext = this.context;
        boolean bound = appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        String oaid = "";
        if (bound) {
            try {
                // Blocks the calling thread for up to 3000 ms. ServiceConnection callbacks arrive
                // on the main thread, so calling this from the main thread would stall the
                // callback until the poll times out.
                IBinder binder = (IBinder) this.oaidQueue.poll(3000, TimeUnit.MILLISECONDS);
                if (binder == null) {
                    return "";
                }

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                    binder.transact(3, data, reply, 0);
                    // readException rethrows an error sent back by the remote side; that error is
                    // caught below and leaves oaid empty.
                    reply.readException();
                    oaid = reply.readString();
                } catch (Throwable e) {
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            } catch (Exception e) {
            } finally {
                // Runs on every bound path, including the early return when no binder arrived in
                // time.
                appContext.unbindService(connection);
            }
        }

        return oaid;
    }

    private class AsusServiceConnection implements ServiceConnection {
        private AsusServiceConnection() {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                LinkedBlockingQueue linkedBlockingQueue = AsusOaidProvider.this.oaidQueue;
                // If the slot is still full, this waits up to 3 s and then gives up without error.
                linkedBlockingQueue.offer(service, 3000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}

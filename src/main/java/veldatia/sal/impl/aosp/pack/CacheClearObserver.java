/*
 * Acts as a binder callback that counts down its latch when a package-data removal finishes. It
 * counts down whether or not the removal succeeded, which lets a waiting thread resume.
 */
package veldatia.sal.impl.aosp.pack;

import android.content.pm.IPackageDataObserver;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;

public final class CacheClearObserver extends IPackageDataObserver.Stub {
    public final CountDownLatch latch;

    public CacheClearObserver(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void onRemoveCompleted(final String packageName, final boolean succeeded) throws RemoteException {
        latch.countDown();
    }
}

/*
 * Registers a calling package's listener for ID uploads. The binder under "key_one" is wrapped as
 * an IUploadOneId proxy and added to the upload manager under the package name.
 */
package app.provider;

import android.os.Bundle;
import android.os.IBinder;

import com.selsarix.os.idmanager.client.IUploadOneId;

import idmanager.UploadIdManager;

public final class RegisterListenerMethod extends ProviderMethod {
    @Override
    public Bundle setBundle(Bundle bundle) {
        IBinder binder = bundle.getBinder("key_one");
        // Without a binder nothing is registered. A missing package name becomes an empty string,
        // and the inherited null result becomes an empty Bundle in ProviderMap.set.
        if(binder!=null){
            String pkgName = bundle.getString(ProviderMap.PKG_NAME, "");
            IUploadOneId iUploadOneId = IUploadOneId.Stub.asInterface(binder);
            UploadIdManager.getInstance().addOneIdListener(pkgName,iUploadOneId);
        }
        return super.setBundle(bundle);
    }
}

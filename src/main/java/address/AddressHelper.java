package address;

import com.selsarix.ccpush.core.config.PushAddress;
import com.selsarix.ccpush.core.helper.address.AddressInterface;

import app.player.log.Logger2;

/**
 * Keeps the push server address from the supplied resolver until resetCache asks for a new one.
 */
public class AddressHelper {
    public static AddressInterface impl;
    public static PushAddress cache;

    public static void init(AddressInterface impl2) {
        impl = impl2;
        cache = null;
    }

    public static synchronized PushAddress get() {
        if (cache == null) {
            if (impl == null) {
                Logger2.warning("AddressHelper.get(), impl == null");
                return null;
            }
            cache = impl.get();
        }
        return cache;
    }

    public static synchronized void resetCache() {
        cache = null;
    }
}

/*
 * Sends get and set requests to a content provider through ContentProviderClient.call. setParams
 * packs an operation name under "method" and up to three typed values into a Bundle. getData or
 * setData then pass that Bundle to a client from getClient and release the client afterward.
 * getClient picks one of three provider URIs from flags the constructor reads once from
 * VersionUtil. getInstance shares one lazily built instance, so that choice stays fixed unless
 * another instance is constructed.
 */
package app.idmanager;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;

public final class ProviderClient {
    public static final String URI_PATH_METHOD = "content://com.selsarix.os.idmanager.service.provider";
    public static final String NEW_AUTHORITY = "com.selsarix.os.service.idmanager.service.provider";
    public static final String URI_PATH_METHOD_NEW = "content://com.selsarix.os.service.idmanager.service.provider";
    public static final String KEY_ONE = "key_one";
    public static final String KEY_TWO = "key_two";
    public static final String KEY_THREE = "key_three";
    public static final String KEY_RET = "ret";
    public static final String METHOD_GET = "get";
    public static final String METHOD_SET = "set";

    /**
     * Uses the first matching typed put. String, Integer and Boolean are also Serializable, so
     * they must be tested before putSerializable. A null value leaves the key absent, and a value
     * of none of these types is dropped without notice.
     */
    public static void putValue(Object value, String key, Bundle bundle) {
        if (value == null) {
            return;
        }
        if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, ((Boolean) value).booleanValue());
        } else if (value instanceof byte[]) {
            bundle.putByteArray(key, (byte[]) value);
        } else if (value instanceof Binder) {
            bundle.putBinder(key, (IBinder) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        }
    }

    public static ProviderClient instance;

    public final String packageName;
    public final ContentResolver resolver;
    public final boolean isVersionHigher;//higher than 9.2
    public final boolean oneIdSupported;//ccos service supports oneId
    public final boolean newProviderExist;

    /**
     * Only the Context of the first call is used; later arguments are ignored once instance is
     * set.
     */
    public static ProviderClient getInstance(Context con) {
        if (instance == null) {
            synchronized (ProviderClient.class) {
                if (instance == null) {
                    instance = new ProviderClient(con);
                }
            }
        }
        return instance;
    }

    public ProviderClient(Context context) {
        resolver = context.getContentResolver();
        isVersionHigher = VersionUtil.isVersionHigher9_2();
        newProviderExist = VersionUtil.isNewProviderExist(context);
        oneIdSupported = VersionUtil.isSupportedOneId(context);
        packageName = context.getPackageName();
    }

    /**
     * Returns null for a null method. getData and setData read params without a check, so callers
     * must not pass that null on.
     */
    public static Bundle setParams(String method, Object one, Object two, Object three) {
        if (method == null) {
            Log.e("ProviderUtil", "setParams method is null");
            return null;
        }

        Bundle bundle = new Bundle();
        bundle.putString("method", method);
        putValue(one, KEY_ONE, bundle);
        putValue(two, KEY_TWO, bundle);
        putValue(three, KEY_THREE, bundle);
        return bundle;
    }

    /**
     * Calls the provider's METHOD_GET with the request's "method" value as the argument and the
     * whole bundle as extras. A missing client or any exception gives an empty Bundle, while a
     * null result from the provider is passed through.
     */
    public Bundle getData(Bundle params) {
        ContentProviderClient client = getClient();
        if (client == null) {
            Log.e("ProviderUtil", "getData client is null");
            return new Bundle();
        }
        try {
            return client.call(METHOD_GET, params.getString("method"), params);
        } catch (Exception e) {
            Log.e("ProviderUtil", "getData e=" + e.getMessage());
            return new Bundle();
        } finally {
            client.release();
        }
    }

    /**
     * Same flow as getData, but calls METHOD_SET.
     */
    public Bundle setData(Bundle params) {
        ContentProviderClient client = getClient();
        if (client == null) {
            Log.e("ProviderUtil", "setData client is null");
            return new Bundle();
        }
        try {
            return client.call(METHOD_SET, params.getString("method"), params);
        } catch (Exception e) {
            Log.e("ProviderUtil", "setData e=" + e.getMessage());
            return new Bundle();
        } finally {
            client.release();
        }
    }

    /**
     * With isVersionHigher set, uses the new authority if it resolved at construction, else the
     * old URI; otherwise uses the old URI when oneIdSupported, and a per-app URI in the remaining
     * case. Returns null when resolver is null or no provider matches, and the caller must release
     * the unstable client.
     */
    public final ContentProviderClient getClient() {
        if (resolver == null) {
            Log.e("ProviderUtil", "getClient contentResolver is null");
            return null;
        }
        if (isVersionHigher) {//高于9.2的版本
            Log.d("ProviderUtil", "getClient: 000, isNewProviderExist: " + newProviderExist);
            if (newProviderExist) {
                return resolver.acquireUnstableContentProviderClient(Uri.parse(URI_PATH_METHOD_NEW));
            }
            return resolver.acquireUnstableContentProviderClient(Uri.parse(URI_PATH_METHOD));
        }
        if (oneIdSupported) {//低于9.2的版本，但支持oneId功能
            Log.d("ProviderUtil", "getClient: 111: ");
            return resolver.acquireUnstableContentProviderClient(Uri.parse(URI_PATH_METHOD));
        }
        String path = "content://" + packageName + ".idmanager.service.provider";
        Log.d("ProviderUtil", "getClient: 222: " + path);
        return resolver.acquireUnstableContentProviderClient(Uri.parse(path));
    }
}

/*
 * Uses reflection on the framework's ActivityThread to rewrite the reference counts it keeps for
 * the provider behind a ContentProviderClient, setting unstable to 1 and stable to 0. Classes,
 * fields and methods are looked up first. Then the current ActivityThread is fetched, and then the
 * client's IContentProvider binder, which is the key into the ref-count map. Any reflection
 * failure is logged and swallowed, so callers get no signal of success or failure.
 */
package app.provider2;

import android.annotation.SuppressLint;
import android.content.ContentProviderClient;
import android.util.ArrayMap;

import com.selsarix.os.softsettings.sdk.SoftSettingsLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ProviderRefCounter {

    /**
     * 通过反射把该 client 在 ActivityThread 中的 provider 引用计数改为 unstableCount=1、stableCount=0
     */
    @SuppressLint("PrivateApi")
    public static synchronized void changeClient(ContentProviderClient client) {
        // A null client is logged and ignored. The static synchronized lock keeps two callers of
        // this method from interleaving their writes to the counts.
        if (null == client) {
            SoftSettingsLog.e("SdkUtils", "changeClient is null");
            return;
        }
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Class<?> refCountClass = Class.forName("android.app.ActivityThread$ProviderRefCount");
            Field unstableField = refCountClass.getField("unstableCount");
            Field stableField = refCountClass.getField("stableCount");
            Class<?> iCpClass = Class.forName("android.content.IContentProvider");
            Method currentAction = activityThreadClass.getMethod("currentActivityThread");
            // currentActivityThread is static, which is why the receiver is null; a null result
            // returns without touching any counts.
            Object activityThread = currentAction.invoke(null);
            if (null == activityThread) {
                return;
            }
            Field mProviderMap = activityThreadClass.getDeclaredField("mProviderRefCountMap");
            mProviderMap.setAccessible(true);
            Field iCpField = ContentProviderClient.class.getDeclaredField("mContentProvider");
            iCpField.setAccessible(true);
            Object iCp = iCpField.get(client);
            Method asBilder = iCpClass.getMethod("asBinder");
            ArrayMap mProviderMapResult = (ArrayMap) mProviderMap.get(activityThread);
            Object key = asBilder.invoke(iCp);
            // If the binder has no entry, or the map itself is null, the lookup or the set calls
            // below throw and the catch block logs the exception.
            Object providerRefCount = mProviderMapResult.get(key);
            unstableField.set(providerRefCount, 1);
            stableField.set(providerRefCount, 0);
        } catch (Exception e) {
            SoftSettingsLog.e("SdkUtils", "changeClient e=" + e.getMessage());
        }
    }
}

/*
 * Keeps a process-wide map from a key to a list of server host names, filled once in the
 * background from the server's config API. init stores the context and queues the fetch on the IO
 * executor. Lookups before that fetch completes find the empty map made with the singleton and
 * return null. isReady becomes true after the fetch whether it succeeded or failed.
 */
package net.jalvovia;

import android.content.Context;

import com.selsarix.os.idmanager.service.http.HostRemoteInterface;
import com.selsarix.server.v2.api.ServerApiInterface;
import com.selsarix.server.v2.api.ServerApiV2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.player.log.Logger2;

public final class HostRemoteImpl implements HostRemoteInterface {

    public Context context;
    /**
     * Replaced as a whole by the background task, never changed in place, so a reader sees either
     * the old map or the complete new one.
     */
    public volatile Map<String, List<String>> serverNames;
    public volatile boolean ready;

    public static HostRemoteInterface getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public String getServerNameList(String key) {
        // Returns null when the map is empty, the key is absent or its list is empty; otherwise it
        // logs every host and returns only the first, for example ["a","b"] gives "a".
        if (serverNames != null && !serverNames.isEmpty()) {
            List<String> hosts = serverNames.get(key);

            if (hosts != null && hosts.size() > 0) {
                for (String host : hosts) {
                    Logger2.d("HostRemoteImpl", "getServerNameList: " + host);
                }
                return hosts.get(0);
            }
        }
        return null;
    }

    @Override
    public void init(Context context) {
        this.context = context;
        // The fetch is network work, so it runs off the calling thread; init returns before
        // serverNames is filled.
        IoExecutor.getInstance().ioExecute(new Runnable() {
            @Override
            public void run() {
                Map<String, List<String>> nameList;
                try {
                    ServerApiInterface api = ServerApiV2.getApi(HostRemoteImpl.this.context, new CommonHeaderLoader(HostRemoteImpl.this));
                    nameList = api.getAllConfig();
                } catch (Exception e) {
                    e.printStackTrace();
                    nameList = new HashMap<>(1);
                }

                // serverNames is written before ready; both are volatile, so a thread that sees
                // ready as true also sees the new map.
                serverNames = nameList;
                ready = true;
            }
        });
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    /**
     * The holder class is only initialised on the first getInstance call, and the JVM runs that
     * initialisation once across threads.
     */
    public static final class InstanceHolder {

        public static final HostRemoteImpl instance;

        static {
            HostRemoteImpl impl = new HostRemoteImpl();
            impl.serverNames = new HashMap<>();
            instance = impl;
        }
    }
}

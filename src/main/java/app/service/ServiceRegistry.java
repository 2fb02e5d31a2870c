package app.service;

import android.content.Context;

/**
 * The analytics' service registry, written from its one caller (BeeAnalytics.init): it keeps the
 * application context the services are registered with.
 */
public final class ServiceRegistry {
    private static final ServiceRegistry INSTANCE = new ServiceRegistry();

    private Context context;

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}

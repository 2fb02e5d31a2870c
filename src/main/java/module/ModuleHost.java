/*
 * Environment given to modules for finding other modules, reaching views and sending named events
 * with parameters.
 */
package module;

import android.view.View;

import java.util.Map;

public abstract class ModuleHost {
    public abstract MethodModule getModule(String name);

    public abstract View getRootView();

    public abstract View getView(int id);

    public abstract void sendEvent(String eventName, Map<String, Object> params);
}

/*
 * Keeps one shared holder that owns a MultiModelManagerImpl. The first init call stores the
 * application context, then starts the crash monitor and the manager in that order. quit stops the
 * manager.
 */
package app.multimodel;

import android.content.Context;

import com.selsarix.os.multimodel.MultiModelManagerImpl;
import com.selsarix.os.multimodel.MultiModelMananger;
import com.selsarix.os.multimodel.utils.CrashMonitor;

public final class MultiModelHolder {

    public static final MultiModelHolder INSTANCE = new MultiModelHolder();

    public final MultiModelManagerImpl manager = new MultiModelManagerImpl();
    
    public Context context;

    public MultiModelMananger getMultiModelManager(){
        return manager;
    }

    public void init(Context context){
        // The stored context serves as the initialized flag, so every init call after the first is
        // ignored.
        if (this.context == null) {
            this.context = context.getApplicationContext();
            CrashMonitor.getInstance().init(this.context);
            manager.init(this.context);
        }
    }

    public void quit(){
        if (manager != null) {
            manager.quit();
        }
    }
}

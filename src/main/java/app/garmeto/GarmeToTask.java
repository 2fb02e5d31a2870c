/*
 * Runnable with two actions on a KRPAGView: mode 0 calls the static KRPAGView.e(view), and any
 * other mode calls view.f().
 */
package app.garmeto;

import com.tencent.kuikly.core.render.android.expand.component.pag.KRPAGView;

public final class GarmeToTask implements Runnable {
    public final int mode;
    public final KRPAGView view;

    public GarmeToTask(KRPAGView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                KRPAGView.e(view);
                break;
            default:
                KRPAGView.Companion viewCons = KRPAGView.Companion;
                view.f();
        }
    }
}

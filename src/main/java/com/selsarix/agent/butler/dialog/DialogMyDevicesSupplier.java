/*
 * Supplies parts of DialogMyDevices through Function0: an adapter, a layout manager, a background,
 * or the result of createRvDevices, according to type.
 */
package com.selsarix.agent.butler.dialog;

import kotlin.jvm.functions.Function0;

public final class DialogMyDevicesSupplier implements Function0 {
    public final int type;
    public final DialogMyDevices dialog;

    public DialogMyDevicesSupplier(DialogMyDevices dialogMyDevices, int type) {
        this.type = type;
        this.dialog = dialogMyDevices;
    }

    @Override
    public final Object invoke() {
        // 0 gives createRvAdapter, 1 createLayoutManager, 2 createBackground, and any other value
        // createRvDevices. Each invoke calls the factory again.
        switch(this.type) {
            case 0:
                return DialogMyDevices.createRvAdapter(this.dialog);
            case 1:
                return DialogMyDevices.createLayoutManager(this.dialog);
            case 2:
                return DialogMyDevices.createBackground(this.dialog);
            default:
                return DialogMyDevices.createRvDevices(this.dialog);
        }
    }
}

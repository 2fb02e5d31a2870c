/*
 * A Kotlin no-argument function that, on each invoke, returns whatever one of three static
 * IotDoorLookViewHolder methods returns for the stored holder, chosen by the index given at
 * construction.
 */
package com.selsarix.agent.butler.chat.viewholder;

import kotlin.jvm.functions.Function0;

public final class IotDoorLookSupplier implements Function0 {
    public final int index;
    public final IotDoorLookViewHolder holder;

    public IotDoorLookSupplier(IotDoorLookViewHolder iotDoorLookViewHolder, int index) {
        this.index = index;
        this.holder = iotDoorLookViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return IotDoorLookViewHolder.layout_delegate$lambda$0(this.holder);
            case 1:
                return IotDoorLookViewHolder.imgGuest_delegate$lambda$1(this.holder);
            // Every index besides 0 and 1 ends up here.
            default:
                return IotDoorLookViewHolder.tvOpenDoor_delegate$lambda$2(this.holder);
        }
    }
}

/*
 * Routes a click on a device control item to one of two static handlers on DeviceControlItem. The
 * classId fixed at construction picks the handler, so one listener class serves both item kinds.
 * The block container and item captured here are passed on unchanged, together with the clicked
 * view.
 */
package com.selsarix.agent.butler.activity.devicecontrol.view;

import android.view.View;

import com.selsarix.agent.butler.bean.BlockContiner;

public final class DeviceControlItemClickListener implements View.OnClickListener {
    public final int classId;
    public final BlockContiner blockContiner;
    public final DeviceControlItem deviceControlItem;

    public DeviceControlItemClickListener(BlockContiner blockContiner, DeviceControlItem deviceControlItem, int classId) {
        this.classId = classId;
        this.blockContiner = blockContiner;
        this.deviceControlItem = deviceControlItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 selects the item-view handler; any other value, not only 1, falls to the flow-item
        // handler.
        switch (this.classId) {
            case 0:
                DeviceControlItem.onItemViewClick$lambda$23(this.blockContiner, this.deviceControlItem, view);
                return;
            default:
                DeviceControlItem.onFlowItemViewClick$lambda$27(this.blockContiner, this.deviceControlItem, view);
                return;
        }
    }
}

/*
 * Supplies view instances for DeviceControlLayout. Each instance is a Kotlin Function0 whose
 * invoke calls one of nine static delegate initialisers, picked by the classId given at
 * construction. The captured context and layout are passed to that initialiser, and whatever it
 * returns is handed back. The caller decides when, and how often, a view is built.
 */
package com.selsarix.agent.butler.activity.devicecontrol.view;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class DeviceControlLayoutFactory implements Function0 {
    public final int classId;
    public final Context context;
    public final DeviceControlLayout deviceControlLayout;

    public DeviceControlLayoutFactory(Context context, DeviceControlLayout deviceControlLayout, int classId) {
        this.classId = classId;
        this.context = context;
        this.deviceControlLayout = deviceControlLayout;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 7 map, in order, to the back icon, device select, control list, input text, AI
        // text, input layout, page name and device name initialisers.
        switch (this.classId) {
            case 0:
                return DeviceControlLayout.backIconViewOptional_delegate$lambda$0(this.context, this.deviceControlLayout);
            case 1:
                return DeviceControlLayout.deviceSelectViewOptional_delegate$lambda$1(this.context, this.deviceControlLayout);
            case 2:
                return DeviceControlLayout.controlRecyclerViewOptional_delegate$lambda$2(this.context, this.deviceControlLayout);
            case 3:
                return DeviceControlLayout.inputTextViewOptional_delegate$lambda$3(this.context, this.deviceControlLayout);
            case 4:
                return DeviceControlLayout.aiTextViewOptional_delegate$lambda$4(this.context, this.deviceControlLayout);
            case 5:
                return DeviceControlLayout.inputLayoutViewOptional_delegate$lambda$5(this.context, this.deviceControlLayout);
            case 6:
                return DeviceControlLayout.pageNameViewOptional_delegate$lambda$6(this.context, this.deviceControlLayout);
            case 7:
                return DeviceControlLayout.deviceNameViewOptional_delegate$lambda$7(this.context, this.deviceControlLayout);
            // Any id outside 0 to 7, such as 8 or a negative value, builds the device state view.
            default:
                return DeviceControlLayout.deviceStateViewOptional_delegate$lambda$8(this.context, this.deviceControlLayout);
        }
    }
}

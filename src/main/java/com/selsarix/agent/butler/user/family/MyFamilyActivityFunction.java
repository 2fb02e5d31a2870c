/*
 * Kotlin Function1 that feeds event and dialog results into MyFamilyActivity handlers, casting its
 * untyped argument to the type each handler takes. The mode chosen at construction selects one of
 * seven handlers, and the handler's return value is passed back as Object.
 */
package com.selsarix.agent.butler.user.family;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MyFamilyActivityFunction implements Function1 {
    public final int mode;
    public final MyFamilyActivity activity;

    public MyFamilyActivityFunction(MyFamilyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // Modes 0 and 1 expect Unit, modes 3 to 5 expect Boolean, and mode 2 and every other value
        // expect String. Passing the wrong type throws ClassCastException.
        switch (mode) {
            case 0:
                return MyFamilyActivity.onUserInfoRefreshEvent(activity, (Unit) value);
            case 1:
                return MyFamilyActivity.onFamilyAccountRefreshEvent(activity, (Unit) value);
            case 2:
                return MyFamilyActivity.onCreateNameEntered(activity, (String) value);
            case 3:
                {
                    // Unboxing a null Boolean throws NullPointerException, so modes 3 to 5 need a
                    // non-null value.
                    boolean booleanValue = (Boolean) value;
                    return MyFamilyActivity.onDisbandConfirmed(activity, booleanValue);
                }
            case 4:
                {
                    boolean booleanValue = (Boolean) value;
                    return MyFamilyActivity.onDisbandFromDialog(activity, booleanValue);
                }
            case 5:
                {
                    boolean booleanValue = (Boolean) value;
                    return MyFamilyActivity.onQuitConfirmed(activity, booleanValue);
                }
            default:
                return MyFamilyActivity.onFamilyNameChanged(activity, (String) value);
        }
    }
}

/*
 * Reads one Boolean flag from a ButlerFlags instance and exposes it as a no-argument function,
 * with the flag chosen by an index fixed at construction. Each case fetches a delegate field and
 * passes it the owner and the matching KProperty from ButlerFlags.flagProperties.
 */
package com.selsarix.agent.butler;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class FlagGetter implements Function0 {
    public final int index;
    public final ButlerFlags owner;

    public FlagGetter(ButlerFlags owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ButlerFlags receiver = this.owner;
        // Index 0 reads flag6, 1 reads flag9 and 2 reads flag0. Any other value, negatives
        // included, reads flag3, so an unexpected index gets flag3 rather than an error.
        switch (this.index) {
            case 0: {
                // The property slot must line up with the delegate it is passed to, as slot 6 does
                // with flag6 here.
                KProperty<Object> property = ButlerFlags.flagProperties[6];
                return (Boolean) receiver.flag6.getValue(receiver, property);
            }
            case 1: {
                KProperty<Object> property = ButlerFlags.flagProperties[9];
                return (Boolean) receiver.flag9.getValue(receiver, property);
            }
            case 2: {
                KProperty<Object> property = ButlerFlags.flagProperties[0];
                return (Boolean) receiver.flag0.getValue(receiver, property);
            }
            default: {
                KProperty<Object> property = ButlerFlags.flagProperties[3];
                return (Boolean) receiver.flag3.getValue(receiver, property);
            }
        }
    }
}

/*
 * Kotlin no-argument function that calls InputLayout.obtainChatControler again on every invoke and
 * returns its result.
 */
package com.selsarix.agent.butler.input;

public final class InputDefaultSupplier implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return InputLayout.obtainChatControler();
    }
}

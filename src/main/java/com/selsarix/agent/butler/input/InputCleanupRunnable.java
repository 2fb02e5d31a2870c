/*
 * Runnable that holds no state and calls InputLayout.onVoiceInputError each time it runs.
 */
package com.selsarix.agent.butler.input;

public final class InputCleanupRunnable implements Runnable {
    @Override
    public final void run() {
        InputLayout.onVoiceInputError();
    }
}

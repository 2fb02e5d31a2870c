/*
 * Kotlin Function0 that computes a value from a ChatLayout alone by calling one of six ChatLayout
 * static methods chosen by kind: kinds 0 through 4 map to lazyLayoutValue1 through
 * lazyLayoutValue5, and every other kind maps to lazyLayoutValue6. No result is stored here, so
 * repeated invoke calls repeat the computation.
 */
package com.selsarix.agent.butler.chat;

import kotlin.jvm.functions.Function0;

public final class ChatLayoutSupplier implements Function0 {
    public final int kind;
    public final ChatLayout layout;

    public ChatLayoutSupplier(ChatLayout chatLayout, int kind) {
        this.kind = kind;
        this.layout = chatLayout;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ChatLayout.lazyLayoutValue1(this.layout);
            case 1:
                return ChatLayout.lazyLayoutValue2(this.layout);
            case 2:
                return ChatLayout.lazyLayoutValue3(this.layout);
            case 3:
                return ChatLayout.lazyLayoutValue4(this.layout);
            case 4:
                return ChatLayout.lazyLayoutValue5(this.layout);
            default:
                return ChatLayout.lazyLayoutValue6(this.layout);
        }
    }
}

/*
 * Kotlin Function0 that produces a value from a Context and a ChatLayout by calling one of three
 * ChatLayout methods chosen by kind: kinds 0 and 1 select the first two, and every other kind
 * selects the third. The supplier keeps no result, so each invoke call runs the chosen method
 * again.
 */
package com.selsarix.agent.butler.chat;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ChatLayoutContextSupplier implements Function0 {
    public final Context context;
    public final int kind;
    public final ChatLayout layout;

    public ChatLayoutContextSupplier(Context context, ChatLayout chatLayout, int kind) {
        this.kind = kind;
        this.context = context;
        this.layout = chatLayout;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ChatLayout.lazyContextValue1(this.context, this.layout);
            case 1:
                return ChatLayout.lazyContextValue2(this.context, this.layout);
            default:
                return ChatLayout.lazyContextValue3(this.context, this.layout);
        }
    }
}

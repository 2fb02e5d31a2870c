/*
 * Builds the chat input's child views lazily. Each instance is a Kotlin no-argument function that,
 * when invoked, asks a ChatInputLayout factory for one view chosen by its type code. The context
 * and layout are captured so that the factory can build and wire the view later.
 */
package com.selsarix.agent.butler.input;

public final class ChatInputSupplier implements kotlin.jvm.functions.Function0 {
    public final int type;

    public ChatInputSupplier(android.content.Context context, ChatInputLayout chatInputLayout, int type) {
        this.type = type;
        this.context = context;
        this.layout = chatInputLayout;
    }

    public final android.content.Context context;
    public final ChatInputLayout layout;

    @Override
    public final Object invoke() {
        // These codes are not the ones ChatInputClickListener uses: code 3 here builds the think
        // icon, while code 3 there calls onSendClick. Any value outside 0 to 7 builds the
        // change-model button.
        switch (this.type) {
            case 0:
                return ChatInputLayout.createSendButton(context, layout);
            case 1:
                return ChatInputLayout.createPauseButton(context, layout);
            case 2:
                return ChatInputLayout.createIconShowMoreInputText(context, layout);
            case 3:
                return ChatInputLayout.createThinkIcon(context, layout);
            case 4:
                return ChatInputLayout.createThinkButton(context, layout);
            case 5:
                return ChatInputLayout.createInputButton(context, layout);
            case 6:
                return ChatInputLayout.createCallButton(context, layout);
            case 7:
                return ChatInputLayout.createMoreButton(context, layout);
            default:
                return ChatInputLayout.createChangeModelButton(context, layout);
        }
    }
}

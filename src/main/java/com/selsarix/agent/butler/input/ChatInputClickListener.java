/*
 * Routes clicks from the chat input controls to static handlers on ChatInputLayout, choosing the
 * handler by a type code fixed at construction. One listener class serves every control, so each
 * control gets its own instance that carries the layout and its code.
 */
package com.selsarix.agent.butler.input;

public final class ChatInputClickListener implements android.view.View.OnClickListener {
    public ChatInputClickListener(ChatInputLayout chatInputLayout, int type) {
        this.type = type;
        this.layout = chatInputLayout;
    }

    public final ChatInputLayout layout;

    public final int type;

    @Override
    public final void onClick(android.view.View view) {
        // Codes 0 to 7 each map to a distinct handler. Any other value, such as 8 or -1, falls to
        // the default and calls onMoreClick.
        switch (this.type) {
            case 0:
                ChatInputLayout.onThinkIconClick(layout, view);
                break;
            case 1:
                ChatInputLayout.onPauseClick(layout, view);
                break;
            case 2:
                ChatInputLayout.onChangeModelClick(layout, view);
                break;
            case 3:
                ChatInputLayout.onSendClick(layout, view);
                break;
            case 4:
                ChatInputLayout.onThinkButtonClick(layout, view);
                break;
            case 5:
                ChatInputLayout.onCallClick(layout, view);
                break;
            case 6:
                ChatInputLayout.onResetKeyboardClick(layout, view);
                break;
            case 7:
                ChatInputLayout.onInputClick(layout, view);
                break;
            default:
                ChatInputLayout.onMoreClick(layout, view);
                break;
        }
    }
}

/*
 * Builds values on demand for a MarkdownWebViewDialog by calling one of three static dialog
 * methods, chosen by kind, and returning the result.
 */
package com.selsarix.agent.butler.chat.dialog;

import kotlin.jvm.functions.Function0;

public final class ViewFactory implements Function0 {
    public final int kind;
    public final MarkdownWebViewDialog dialog;

    public ViewFactory(MarkdownWebViewDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Numbering runs backwards: kind 0 calls invoke$lambda$2, kind 1 calls invoke$lambda$1,
        // and any other kind calls invoke$lambda$0.
        switch (kind) {
            case 0: return MarkdownWebViewDialog.invoke$lambda$2(dialog);
            case 1: return MarkdownWebViewDialog.invoke$lambda$1(dialog);
            default: return MarkdownWebViewDialog.invoke$lambda$0(dialog);
        }
    }
}

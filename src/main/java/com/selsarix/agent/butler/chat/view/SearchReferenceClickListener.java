/*
 * Routes clicks on search reference views to one of two actions by kind. Kind 0 opens the search
 * reference dialog for the MetaInfo held by a SearchReferenceLayout, using the argument as the
 * dialog's Context. Any other kind passes a Function1 callback, a ParsedSourceInfo and the clicked
 * view to SearchReferenceViewHolder.onItemClick.
 */
package com.selsarix.agent.butler.chat.view;

import android.content.Context;
import android.view.View;

import com.selsarix.agent.butler.bean.MetaInfo;
import com.selsarix.agent.butler.bean.ParsedSourceInfo;
import com.selsarix.agent.butler.dialog.SearchReferenceDialog;

import kotlin.jvm.functions.Function1;

public final class SearchReferenceClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Cast to SearchReferenceLayout for kind 0 and to Function1 for every other kind.
     */
    public final Object receiver;
    public final Object argument;

    public SearchReferenceClickListener(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MetaInfo metaInfo = ((SearchReferenceLayout) this.receiver).metaInfo;
                // metaInfo is read at click time, not at construction, so a layout with no
                // MetaInfo yet simply ignores the click.
                if (metaInfo != null) {
                    SearchReferenceDialog.Companion.show((Context) this.argument, metaInfo);
                    return;
                }
                return;
            default:
                Function1 callback = (Function1) this.receiver;
                ParsedSourceInfo parsedSourceInfo = (ParsedSourceInfo) this.argument;
                SearchReferenceViewHolder.onItemClick(callback, parsedSourceInfo, view);
                return;
        }
    }
}

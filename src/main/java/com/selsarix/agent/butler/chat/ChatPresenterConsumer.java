/*
 * androidx Consumer that hands each accepted value to a ChatPresenter method chosen by kind: kind
 * 0 casts it to StatusBean for acceptStatus, kind 1 casts it to ChatBean for acceptChatBean, and
 * any other kind casts it to Pair for acceptPair.
 */
package com.selsarix.agent.butler.chat;

import androidx.core.util.Consumer;

import com.selsarix.agent.protocol.ChatBean;
import com.selsarix.agent.protocol.StatusBean;

import kotlin.Pair;

public final class ChatPresenterConsumer implements Consumer {
    public final int kind;
    public final ChatPresenter presenter;

    public ChatPresenterConsumer(ChatPresenter chatPresenter, int kind) {
        this.kind = kind;
        this.presenter = chatPresenter;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ChatPresenter.acceptStatus(this.presenter, (StatusBean) obj);
                break;
            case 1:
                ChatPresenter.acceptChatBean(this.presenter, (ChatBean) obj);
                break;
            // Every kind other than 0 and 1 expects a Pair, and any other type throws
            // ClassCastException.
            default:
                ChatPresenter.acceptPair(this.presenter, (Pair) obj);
                break;
        }
    }
}

/*
 * Kotlin Function1 that routes an incoming value to one ChatPresenter handler picked by kind,
 * casting the argument to the type that handler takes: ChatData for kind 0, Unit for kinds 1 and
 * 4, Pair for kinds 2, 3 and 5, and String for every other kind. The handler's return value
 * becomes the result of invoke, and an argument of the wrong type fails the cast before the
 * handler runs.
 */
package com.selsarix.agent.butler.chat;

import com.selsarix.agent.butler.chat.itemdata.ChatData;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChatPresenterCallback implements Function1 {
    public final int kind;
    public final ChatPresenter presenter;

    public ChatPresenterCallback(ChatPresenter chatPresenter, int kind) {
        this.kind = kind;
        this.presenter = chatPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ChatPresenter.onChatData(this.presenter, (ChatData) obj);
            case 1:
                return ChatPresenter.onUnitEvent1(this.presenter, (Unit) obj);
            case 2:
                return ChatPresenter.onPairEvent1(this.presenter, (Pair) obj);
            case 3:
                return ChatPresenter.onPairEvent2(this.presenter, (Pair) obj);
            case 4:
                return ChatPresenter.onUnitEvent2(this.presenter, (Unit) obj);
            case 5:
                return ChatPresenter.onPairEvent3(this.presenter, (Pair) obj);
            default:
                return ChatPresenter.onStringEvent(this.presenter, (String) obj);
        }
    }
}

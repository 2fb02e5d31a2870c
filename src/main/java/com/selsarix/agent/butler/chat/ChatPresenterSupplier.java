/*
 * Kotlin Function0 that obtains a value from a ChatPresenter by calling one of nine static
 * ChatPresenter methods chosen by kind: kinds 0 through 7 map to lazyPresenterValue1 through
 * lazyPresenterValue8, and every other kind maps to lazyPresenterValue9. The supplier keeps no
 * result, so each invoke call runs the chosen method again.
 */
package com.selsarix.agent.butler.chat;

import kotlin.jvm.functions.Function0;

public final class ChatPresenterSupplier implements Function0 {
    public final int kind;
    public final ChatPresenter presenter;

    public ChatPresenterSupplier(ChatPresenter chatPresenter, int kind) {
        this.kind = kind;
        this.presenter = chatPresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ChatPresenter.lazyPresenterValue1(this.presenter);
            case 1:
                return ChatPresenter.lazyPresenterValue2(this.presenter);
            case 2:
                return ChatPresenter.lazyPresenterValue3(this.presenter);
            case 3:
                return ChatPresenter.lazyPresenterValue4(this.presenter);
            case 4:
                return ChatPresenter.lazyPresenterValue5(this.presenter);
            case 5:
                return ChatPresenter.lazyPresenterValue6(this.presenter);
            case 6:
                return ChatPresenter.lazyPresenterValue7(this.presenter);
            case 7:
                return ChatPresenter.lazyPresenterValue8(this.presenter);
            // Kind 8 and any out-of-range kind, negatives included, land here.
            default:
                return ChatPresenter.lazyPresenterValue9(this.presenter);
        }
    }
}

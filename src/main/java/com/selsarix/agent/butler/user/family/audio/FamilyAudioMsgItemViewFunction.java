/*
 * Adapts a FamilyAudioMsgItemView to a Kotlin Function0 whose behaviour is chosen once at
 * construction by an index; each invoke call forwards the held view to one of eight static methods
 * on the view class and returns what that method returns.
 */
package com.selsarix.agent.butler.user.family.audio;

import kotlin.jvm.functions.Function0;

public final class FamilyAudioMsgItemViewFunction implements Function0 {
    public final int index;
    public final FamilyAudioMsgItemView view;

    public FamilyAudioMsgItemViewFunction(FamilyAudioMsgItemView familyAudioMsgItemView, int index) {
        this.index = index;
        this.view = familyAudioMsgItemView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0 to 6 map to distinct methods; 7 and any value outside 0..6, such as -1 or 9,
        // reach the default branch, so an unexpected index is not rejected.
        switch (this.index) {
            case 0:
                return FamilyAudioMsgItemView.a(this.view);
            case 1:
                return FamilyAudioMsgItemView.i(this.view);
            case 2:
                return FamilyAudioMsgItemView.c(this.view);
            case 3:
                return FamilyAudioMsgItemView.d(this.view);
            case 4:
                return FamilyAudioMsgItemView.b(this.view);
            case 5:
                return FamilyAudioMsgItemView.f(this.view);
            case 6:
                return FamilyAudioMsgItemView.e(this.view);
            default:
                return FamilyAudioMsgItemView.g(this.view);
        }
    }
}

/*
 * Wraps a FamilyAudioMsgActivity and an integer selector as a no-argument Kotlin function, so one
 * class can stand for several callbacks; invoke picks one static method of the activity by the
 * selector and returns its result.
 */
package com.selsarix.agent.butler.user.family.audio;

import kotlin.jvm.functions.Function0;

public final class FamilyAudioMsgActivityFunction implements Function0 {
    public final int index;
    public final FamilyAudioMsgActivity activity;

    public FamilyAudioMsgActivityFunction(FamilyAudioMsgActivity familyAudioMsgActivity, int index) {
        this.index = index;
        this.activity = familyAudioMsgActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 and 1 each pick a fixed method; every other value, negatives included, falls to
        // the default branch.
        switch (this.index) {
            case 0:
                return FamilyAudioMsgActivity.t(this.activity);
            case 1:
                return FamilyAudioMsgActivity.u(this.activity);
            default:
                return FamilyAudioMsgActivity.q(this.activity);
        }
    }
}

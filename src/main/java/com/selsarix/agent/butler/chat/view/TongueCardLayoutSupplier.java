/*
 * Lazily builds one of the five tongue description views, passing both the Context and the owning
 * TongueDiagnosisCardLayout to the factory that the kind code selects. A new view comes from the
 * factory on every invoke.
 */
package com.selsarix.agent.butler.chat.view;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class TongueCardLayoutSupplier implements Function0 {
    /**
     * Order is shuffled against the describe numbers: 0 gives Describe3, 1 Describe4, 2 Describe5,
     * 3 Describe1, and any other value Describe2.
     */
    public final int kind;
    public final Context context;
    public final TongueDiagnosisCardLayout layout;

    public TongueCardLayoutSupplier(Context context, TongueDiagnosisCardLayout tongueDiagnosisCardLayout, int kind) {
        this.kind = kind;
        this.context = context;
        this.layout = tongueDiagnosisCardLayout;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TongueDiagnosisCardLayout.createTongueDescribe3(this.context, this.layout);
            case 1:
                return TongueDiagnosisCardLayout.createTongueDescribe4(this.context, this.layout);
            case 2:
                return TongueDiagnosisCardLayout.createTongueDescribe5(this.context, this.layout);
            case 3:
                return TongueDiagnosisCardLayout.createTongueDescribe1(this.context, this.layout);
            default:
                return TongueDiagnosisCardLayout.createTongueDescribe2(this.context, this.layout);
        }
    }
}

/*
 * Adapts a one-argument callback that receives a Spanned and stores it on the captured AIBean.
 * Kind 0 calls setSpannedOnBeanCopy and every other kind calls setSpannedOnBean.
 */
package com.selsarix.agent.butler.chat.viewholder;

import android.text.Spanned;

import com.selsarix.agent.butler.bean.AIBean;

import kotlin.jvm.functions.Function1;

public final class AIViewHolderSpannedFunction1 implements Function1 {
    // Selects which call this instance makes.
    public final int kind;
    public final AIBean bean;

    public AIViewHolderSpannedFunction1(AIBean aIBean, int kind) {
        this.kind = kind;
        this.bean = aIBean;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AIViewHolder.setSpannedOnBeanCopy(this.bean, (Spanned) obj);
            default:
                return AIViewHolder.setSpannedOnBean(this.bean, (Spanned) obj);
        }
    }
}

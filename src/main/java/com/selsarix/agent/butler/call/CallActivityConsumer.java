/*
 * Forwards a consumed value to a CallActivity static handler picked by caseIndex. Index 0 casts
 * the value to a kotlin Triple for onListenResult, and any other index casts it to AgentRoleBean
 * for onSpeakerSelected.
 */
package com.selsarix.agent.butler.call;

import androidx.core.util.Consumer;

import kotlin.Triple;

public final class CallActivityConsumer implements Consumer {
    public final int caseIndex;
    public final CallActivity activity;

    public CallActivityConsumer(CallActivity callActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = callActivity;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object value) {
        switch (this.caseIndex) {
            case 0:
                CallActivity.onListenResult(this.activity, (Triple) value);
                return;
            default:
                CallActivity.onSpeakerSelected(this.activity, (AgentRoleBean) value);
                return;
        }
    }
}

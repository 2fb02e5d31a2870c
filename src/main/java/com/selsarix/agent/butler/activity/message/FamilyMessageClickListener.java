/*
 * Forwards clicks in FamilyMessageActivity to one of four static handlers on that activity, chosen
 * by classId, passing the activity and the clicked view.
 */
package com.selsarix.agent.butler.activity.message;

import android.view.View;

public final class FamilyMessageClickListener implements View.OnClickListener {
    public final int classId;
    public final FamilyMessageActivity activity;

    public FamilyMessageClickListener(FamilyMessageActivity familyMessageActivity, int classId) {
        this.classId = classId;
        this.activity = familyMessageActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0, 1 and 2 pick the lambda$2, lambda$3 and lambda$4 handlers; every other id picks
        // lambda$5.
        switch (this.classId) {
            case 0:
                FamilyMessageActivity.setClick$lambda$6$lambda$2(this.activity, view);
                return;
            case 1:
                FamilyMessageActivity.setClick$lambda$6$lambda$3(this.activity, view);
                return;
            case 2:
                FamilyMessageActivity.setClick$lambda$6$lambda$4(this.activity, view);
                return;
            default:
                FamilyMessageActivity.setClick$lambda$6$lambda$5(this.activity, view);
                return;
        }
    }
}

package com.selsarix.agent.butler.user.login.fragment;

import android.view.View;

/**
 * Forwards focus changes to CreateFamilyFragment. Action 0 goes to the name handler and any other
 * value to the create handler; hasFocus is true when the view gains focus.
 */
public final class CreateFamilyFocusListener implements View.OnFocusChangeListener {
    public final int action;
    public final CreateFamilyFragment fragment;

    public CreateFamilyFocusListener(CreateFamilyFragment createFamilyFragment, int action) {
        this.action = action;
        this.fragment = createFamilyFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.action) {
            case 0:
                CreateFamilyFragment.onNameFocusChange(this.fragment, view, hasFocus);
                return;
            default:
                CreateFamilyFragment.onCreateFocusChange(this.fragment, view, hasFocus);
                return;
        }
    }
}

/*
 * Routes a text field's editor-action callback to one of two static handlers: kind 0 goes to the
 * identity verification screen, and any other kind to the phone login screen. The TextView, action
 * id and KeyEvent pass through unchanged, and the handler's boolean is returned to Android to say
 * whether the action was consumed.
 */
package com.selsarix.agent.butler.setting.framgent;

import android.view.KeyEvent;
import android.widget.TextView;

import com.selsarix.agent.butler.user.login.fragment.PhoneLoginFragment;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    public final int kind;

    public EditorActionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                return SettingIdentityVerifyFragment.onEditorAction(textView, i, keyEvent);
            default:
                return PhoneLoginFragment.onEditorAction(textView, i, keyEvent);
        }
    }
}

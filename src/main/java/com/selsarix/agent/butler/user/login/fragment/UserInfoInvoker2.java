/*
 * Adapts three result handlers on UserInfoFragment's nested classes to a Kotlin two-argument
 * function. Each call passes on the String captured at construction and the fragment, together
 * with the two arguments. Action 0 goes to onBirthdaySelected, 1 to handleNickNameResult, and any
 * other value to onGenderResult.
 */
package com.selsarix.agent.butler.user.login.fragment;

import kotlin.jvm.functions.Function2;

public final class UserInfoInvoker2 implements Function2 {
    public final int action;
    public final String value;
    public final UserInfoFragment fragment;

    public UserInfoInvoker2(String value, UserInfoFragment userInfoFragment, int action) {
        this.action = action;
        this.value = value;
        this.fragment = userInfoFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.action;
        // Both casts run before the switch for every action. A null first argument throws
        // NullPointerException and a wrong type throws ClassCastException, whichever action is
        // chosen.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        String str = (String) obj2;
        switch (i) {
            case 0:
                return UserInfoFragment$datePicker$2$1$1$1$1.onBirthdaySelected(this.value, this.fragment, booleanValue, str);
            case 1:
                return UserInfoFragment$initListener$4$1$1$1$1.handleNickNameResult(this.value, this.fragment, booleanValue, str);
            default:
                return UserInfoFragment$initListener$5$1$1$1$1$1.onGenderResult(this.value, this.fragment, booleanValue, str);
        }
    }
}

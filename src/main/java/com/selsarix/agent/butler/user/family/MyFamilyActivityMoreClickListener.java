/*
 * Click listener for a ShowMoreAccountItem in MyFamilyActivity. It holds the item, the activity
 * and an account list. On click it hands all three, plus the view, to one of two static toggle
 * methods. The list is kept by reference, so changes made to it after construction are visible
 * when the click arrives.
 */
package com.selsarix.agent.butler.user.family;

import android.view.View;

import com.selsarix.agent.butler.user.family.view.myfamily.ShowMoreAccountItem;

import java.util.ArrayList;

public final class MyFamilyActivityMoreClickListener implements View.OnClickListener {
    public final int mode;
    public final ShowMoreAccountItem item;
    public final MyFamilyActivity activity;
    /**
     * Raw ArrayList with no element type, so the element type is whatever the toggle methods
     * expect.
     */
    public final ArrayList list;

    public MyFamilyActivityMoreClickListener(
            ShowMoreAccountItem item, MyFamilyActivity activity, ArrayList list, int mode) {
        this.mode = mode;
        this.item = item;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 calls toggleMoreAccounts. Any other mode calls toggleMoreAccountsLaunchFirst with
        // the same four arguments.
        switch (mode) {
            case 0:
                {
                    MyFamilyActivity familyActivity = this.activity;
                    ArrayList accounts = this.list;
                    MyFamilyActivity.toggleMoreAccounts(item, familyActivity, accounts, view);
                    return;
                }
            default:
                {
                    MyFamilyActivity familyActivity = this.activity;
                    ArrayList accounts = this.list;
                    MyFamilyActivity.toggleMoreAccountsLaunchFirst(item, familyActivity, accounts, view);
                    return;
                }
        }
    }
}

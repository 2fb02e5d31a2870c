/*
 * Builds one view of the About screen's app info block from the held Context. Kind 0 gives the
 * icon, 1 the name, 2 the version, and any other value the description. The result is whatever the
 * AppInfoLayout factory returns, typed as Object through Function0.
 */
package com.selsarix.agent.butler.setting.framgent;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class AppInfoLayoutSupplier implements Function0 {
    public final Context context;
    public final int kind;

    public AppInfoLayoutSupplier(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SettingAboutFragment.AppInfoLayout.createAppIconView(this.context);
            case 1:
                return SettingAboutFragment.AppInfoLayout.createAppNameView(this.context);
            case 2:
                return SettingAboutFragment.AppInfoLayout.createAppVersionView(this.context);
            default:
                return SettingAboutFragment.AppInfoLayout.createAppDesView(this.context);
        }
    }
}

/*
 * Kotlin no-argument function whose result depends on kind: kind 0 creates the settings user-info
 * fragment, and any other value creates a new empty ConcurrentHashMap.
 */
package ui.setting;

import com.ralvifen.cooui.component.coordinator.DialogCoordinator;
import com.selsarix.agent.butler.setting.SettingActivity;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

public final class DefaultMapSupplier
implements Function0<Object> {
    public final int kind;

    public DefaultMapSupplier(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke() {
        // Each call builds a fresh object, so callers that want one shared instance must keep the
        // first result.
        switch (kind) {
            case 0: { 
                return SettingActivity.createSettingUserInfoFragment();
            }
        }
        DialogCoordinator.Companion companion = DialogCoordinator.Companion;
        return new ConcurrentHashMap();
    }
}

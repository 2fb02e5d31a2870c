/*
 * Supplies a key string chosen by the kind code and by whether the current server setup counts as
 * a test one. Kind 0, kind 2 and every other value outside 0 to 2 pick between two keys: the first
 * when the user device path reports the story test method or HomeServerEntry reports a test
 * server, the second otherwise. Kind 1 returns a single fixed key.
 */
package com.selsarix.agent.butler.push.device;

import com.ralvifen.cooui.network.server.domain.HomeServerEntry;

import kotlin.jvm.functions.Function0;

public final class ServerKeySelector implements Function0 {
    public final int kind;

    public ServerKeySelector(int kind) {
        this.kind = kind;
    }

    // Picks the key for the test or the production server.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                HomeServerEntry homeServerEntry = HomeServerEntry.INSTANCE;
                // With the short-circuit OR, isTestServer is consulted only when the story test
                // check is false, and either one being true selects the left-hand key.
                return (homeServerEntry.getUSER_DEVICE_PATH().isStoryTestMethod() || homeServerEntry.isTestServer()) ? "PLACEHOLDER_KEY_2" : "PLACEHOLDER_KEY_1";
            case 1:
                HomeServerEntry homeServerEntry2 = HomeServerEntry.INSTANCE;
                if (!homeServerEntry2.getUSER_DEVICE_PATH().isStoryTestMethod()) {
                    homeServerEntry2.isTestServer();
                }
                return "PLACEHOLDER_KEY_3";
            case 2:
                HomeServerEntry homeServerEntry3 = HomeServerEntry.INSTANCE;
                return (homeServerEntry3.getUSER_DEVICE_PATH().isStoryTestMethod() || homeServerEntry3.isTestServer()) ? "PLACEHOLDER_KEY_1" : "PLACEHOLDER_KEY_4";
            default:
                HomeServerEntry homeServerEntry4 = HomeServerEntry.INSTANCE;
                return (homeServerEntry4.getUSER_DEVICE_PATH().isStoryTestMethod() || homeServerEntry4.isTestServer()) ? "PLACEHOLDER_KEY_3" : "PLACEHOLDER_KEY_5";
        }
    }
}

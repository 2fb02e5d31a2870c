/*
 * Returns one of six objects for several activities, chosen by a selector set at construction. It
 * holds no activity reference, because each case calls a static factory.
 */
package com.selsarix.agent.butler.activity;

import kotlin.jvm.functions.Function0;

public final class ActivitySupplierFactory implements Function0 {
    public final int selector;

    public ActivitySupplierFactory(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 4 each map to one factory. Any other value, negatives included, falls to
        // PictureResultActivity's chat controller.
        switch (this.selector) {
            case 0: {
                return EduActivity.createChatControler();
            }
            case 1: {
                return FamilyAlbumActivity.createAdapter();
            }
            case 2: {
                return FamilyAlbumListActivity.createAdapter();
            }
            case 3: {
                return MainActivity.createChatFragment();
            }
            case 4: {
                return MainActivity.createUploadManager();
            }
            default:
                return PictureResultActivity.createChatControler();
        }
    }
}

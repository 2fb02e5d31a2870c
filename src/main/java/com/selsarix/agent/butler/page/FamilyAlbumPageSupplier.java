/*
 * Wraps one of four page actions as a no-argument Kotlin function, chosen by the kind code given
 * at construction. Kinds 0 to 2 treat the held page as a FamilyAlbumPage and either launch
 * initDataDelayed in the page's scope, return its albums, or report whether it has content. Any
 * other kind treats the page as a FamilyAlbumListPage and returns its groups.
 */
package com.selsarix.agent.butler.page;

import directive.DirectiveCollection;
import jalvedex.NightModePage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FamilyAlbumPageSupplier implements Function0 {
    public final int kind;
    public final NightModePage page;

    public FamilyAlbumPageSupplier(NightModePage nightModePage, int kind) {
        this.kind = kind;
        this.page = nightModePage;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        NightModePage nightModePage = this.page;
        // Each cast runs only when invoke is called, so a page of the wrong type for the kind
        // still constructs but throws ClassCastException on the first invoke.
        switch (this.kind) {
            case 0:
                FamilyAlbumPage familyAlbumPage = (FamilyAlbumPage) nightModePage;
                familyAlbumPage.launchInScope((scope, continuation) -> InitDataDelayedKt.initDataDelayed(scope, familyAlbumPage, continuation));
                return Unit.INSTANCE;
            case 1:
                FamilyAlbumPage familyAlbumPage2 = (FamilyAlbumPage) nightModePage;
                return (DirectiveCollection) familyAlbumPage2.getAlbums();
            case 2:
                FamilyAlbumPage familyAlbumPage3 = (FamilyAlbumPage) nightModePage;
                // Returns the inverse of the stored flag: true when isEmpty is false.
                return Boolean.valueOf(!familyAlbumPage3.isEmpty());
            default:
                FamilyAlbumListPage familyAlbumListPage = (FamilyAlbumListPage) nightModePage;
                return (DirectiveCollection) familyAlbumListPage.getGroups();
        }
    }
}

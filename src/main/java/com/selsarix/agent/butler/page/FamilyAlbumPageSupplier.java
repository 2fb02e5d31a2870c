package com.selsarix.agent.butler.page;

import directive.DirectiveCollection;
import jalvedex.NightModePage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * One Function0 serving several album page callbacks, chosen by kind. The page passed in must
 * match the type its branch casts to, or invoke throws ClassCastException.
 */
public final class FamilyAlbumPageSupplier implements Function0 {
    public final int kind;
    public final NightModePage page;

    public FamilyAlbumPageSupplier(NightModePage nightModePage, int i) {
        this.kind = i;
        this.page = nightModePage;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        NightModePage nightModePage = this.page;
        switch (this.kind) {
            case 0:
                KProperty<Object>[] kPropertyArr = FamilyAlbumPage.properties;
                FamilyAlbumPage familyAlbumPage = (FamilyAlbumPage) nightModePage;
                // Returns Unit whatever the launched work ends up doing.
                familyAlbumPage.launchInScope(new FamilyAlbumPage$body$1$1$4$2$1$1$1(familyAlbumPage, null));
                return Unit.INSTANCE;
            case 1:
                KProperty<Object>[] kPropertyArr2 = FamilyAlbumPage.properties;
                FamilyAlbumPage familyAlbumPage2 = (FamilyAlbumPage) nightModePage;
                return (DirectiveCollection) familyAlbumPage2.albums.getValue(familyAlbumPage2, FamilyAlbumPage.properties[0]);
            case 2:
                KProperty<Object>[] kPropertyArr3 = FamilyAlbumPage.properties;
                FamilyAlbumPage familyAlbumPage3 = (FamilyAlbumPage) nightModePage;
                // Returns the inverse of the stored flag: true when emptyFlag is false.
                return Boolean.valueOf(!((Boolean) familyAlbumPage3.emptyFlag.getValue(familyAlbumPage3, FamilyAlbumPage.properties[1])).booleanValue());
            // Every kind other than 0, 1 and 2 lands here, so it needs a FamilyAlbumListPage
            // rather than a FamilyAlbumPage.
            default:
                FamilyAlbumListPage.Companion companion = FamilyAlbumListPage.Companion;
                FamilyAlbumListPage familyAlbumListPage = (FamilyAlbumListPage) nightModePage;
                return (DirectiveCollection) familyAlbumListPage.groups.getValue(familyAlbumListPage, FamilyAlbumListPage.propertyRefs[0]);
        }
    }
}

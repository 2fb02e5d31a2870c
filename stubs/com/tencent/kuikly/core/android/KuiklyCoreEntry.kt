// Stand-in for the entry Kuikly's annotation processor generates from the app's @Page classes
// (com.tencent.kuikly.core.android.KuiklyCoreEntry, not in the sources): it registers each page under
// the name the app opens it by ("router" is the render activity's default, "main" the main render
// activity's, "family_album" the family album's launchers', "family_album_list" the list page's own).
package com.tencent.kuikly.core.android

import com.selsarix.agent.butler.ButlerPage
import com.selsarix.agent.butler.RouterPage
import com.selsarix.agent.butler.page.FamilyAlbumListPage
import com.selsarix.agent.butler.page.FamilyAlbumPage
import com.tencent.kuikly.core.manager.BridgeManager

class KuiklyCoreEntry {
    fun triggerRegisterPages() {
        BridgeManager.registerPageRouter("router") { RouterPage() }
        BridgeManager.registerPageRouter("main") { ButlerPage() }
        BridgeManager.registerPageRouter("family_album") { FamilyAlbumPage() }
        BridgeManager.registerPageRouter(FamilyAlbumListPage.PAGE_NAME) { FamilyAlbumListPage() }
    }
}

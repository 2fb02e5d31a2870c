/*
 * Shows photos matching the month and location taken from the page parameters, as a scrolling list
 * loaded 40 items at a time. createExternalModules registers the PathModule that created looks up
 * to fetch the first page, and loadMore fetches each later page. Every page is split into rows of
 * four and appended to the observable groups. The footer reports that there is no more data once
 * the loaded count reaches the server's total.
 */
package com.selsarix.agent.butler.page

import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.base.ViewRef
import com.tencent.kuikly.core.views.ListAttr
import com.selsarix.agent.butler.module.PathModule
import com.tencent.kuikly.core.module.Module
import com.tencent.kuikly.core.views.FooterRefreshEndState
import com.tencent.kuikly.core.views.FooterRefreshView
import jalvedex.NightModePage
import app.model2.ItemData as FamilyAlbumPhotoBean
import com.tencent.kuikly.core.reactive.observable
import com.tencent.kuikly.core.reactive.observableList

class FamilyAlbumListPage : NightModePage() {

    val groups by observableList<List<FamilyAlbumPhotoBean>>()
    var footerRefreshText by observable("")
    private var total = 0
    private var pageIndex = 0
    lateinit var footerRefreshRef: ViewRef<FooterRefreshView>

    var month = ""
    var location = ""

    override fun createExternalModules(): Map<String, Module> {
        // The cast requires the base map to be a HashMap, and this key must match the lookup in
        // created.
        return (super.createExternalModules() as HashMap<String, Module>).apply {
            this["KRPathModule"] = PathModule()
        }
    }

    override fun created() {
        super.created()
        month = pageData.params.optString(EXTRA_MONTH)
        location = pageData.params.optString(EXTRA_LOCATION)

        val pathModule = (getModule("KRPathModule") as PathModule?)
        launchInScope {
            loadNextPage(pathModule)
        }
    }

    private suspend fun loadNextPage(module: PathModule?) {

        module ?: return

        // A null result leaves pageIndex unchanged, so the same page is requested next time.
        val result = module.pageList(pageIndex, 40, month, location) ?: return

        pageIndex++
        total = result.total

        groups.addAll(result.resultList.chunked(4))

        // Only an exact match ends paging here, for example a total of 30 with 30 items returned.
        if (total == result.resultList.size) {
            footerRefreshRef.view?.endRefresh(FooterRefreshEndState.NONE_MORE_DATA)
        }
    }

    // Loads the following page when the list footer asks for more.
    internal suspend fun loadMore(module: PathModule?) {

        module ?: return

        val result = module.pageList(pageIndex, 40, month, location) ?: return

        pageIndex++

        groups.addAll(result.resultList.chunked(4))

        // Counts every loaded photo across the rows, so ten rows of 4 plus one row of 2 gives 42.
        val size = groups.flatten().size

        if (total <= size) {
            footerRefreshRef.view?.endRefresh(FooterRefreshEndState.NONE_MORE_DATA)
        } else {
            footerRefreshRef.view?.endRefresh(FooterRefreshEndState.SUCCESS)
        }
    }

    object ListStyleInitializer : (ListAttr) -> Unit {
        override fun invoke(attr: ListAttr) {
            attr.flex(1F)
            attr.showScrollerIndicator(false)
        }
    }

    override fun body(): (ViewContainer<*, *>.() -> Unit) =
        ListPageActions(this, 1)

    companion object {
        const val PAGE_NAME = "family_album_list"
        const val EXTRA_MONTH = "month"
        const val EXTRA_LOCATION = "location"
    }
}

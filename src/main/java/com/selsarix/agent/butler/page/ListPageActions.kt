/*
 * Builds the whole FamilyAlbumListPage view tree and handles its footer, all through one callable
 * class whose type picks the branch. Each branch builds the next level by making a new
 * ListPageActions with another type: 1 adds Base, which calls 4 to add a List, which calls 5 to
 * set up the lazy items and a FooterRefresh, which calls 6. Branch 6 stores the footer ref through
 * 7, binds events through the fallback branch, and adds a text configured through 2 and then 3.
 * State is shared only through page.footerRefreshText and page.footerRefreshRef.
 */
package com.selsarix.agent.butler.page

import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.base.ViewRef
import com.selsarix.agent.butler.ButlerStyleAction
import com.selsarix.agent.butler.module.PathModule
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.views.FooterRefreshState
import com.tencent.kuikly.core.views.FooterRefreshView
import com.tencent.kuikly.core.directives.vforLazy
import app.leftmenu.Base
import com.tencent.kuikly.core.views.TextView
import com.tencent.kuikly.core.views.FooterRefreshEvent as EventScope
import com.tencent.kuikly.core.views.FooterRefresh
import com.tencent.kuikly.core.views.List
import com.tencent.kuikly.core.views.ListView as ListScope
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.TextAttr as TextAttrScope

/*
Builders and callbacks of FamilyAlbumListPage, selected by type.
 */
class ListPageActions(
    val page: FamilyAlbumListPage,
    val type: Int,
) : (Any?) -> Unit {
    /**
     * p1 is cast to whatever the chosen branch expects, so each instance must be passed the
     * matching object.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val refreshState = p1 as FooterRefreshState
                KLog.i("ListViewDemoPage", "refreshStateDidChange : " + refreshState)
                // Sets the footer label for each refresh state; states not listed keep the current
                // label.
                when (refreshState) {
                    FooterRefreshState.IDLE -> {
                        page.footerRefreshText = "加载更多"
                    }
                    FooterRefreshState.REFRESHING -> {
                        page.footerRefreshText = "加载更多中.."
                        // In the refreshing state, fileAgg is also called inside the page scope,
                        // and the call is skipped when the module is missing.
                        val pathModule = page.getModule("KRPathModule") as PathModule?
                        page.launchInScope {
                            pathModule?.fileAgg()
                        }
                    }
                    FooterRefreshState.FAILURE -> {
                        page.footerRefreshText = "点击重试加载更多"
                    }
                    FooterRefreshState.NONE_MORE_DATA -> {
                        page.footerRefreshText = "无更多数据"
                    }
                    else -> {
                    }
                }

            }
            1 -> {
                val container = p1 as ViewContainer<*, *>
                with (container) {
                    // The title uses the month when it is non-empty, otherwise the location,
                    // otherwise a fixed default; for example, an empty month and location "X" give
                    // "X".
                    Base(
                        title = if (page.month.length != 0) page.month else if (page.location.length != 0) page.location else "家庭相册",
                        init = ListPageActions(page, 4))
                    }
                }
            2 -> {
                val textView = p1 as TextView
                with (textView) {
                    attr(ListPageActions(page, 3))
                    }
                }
            3 -> {
                val textAttr = p1 as TextAttrScope
                with (textAttr) {
                    color(Color.BLACK)
                    opacity(0.7f)
                    fontSize(13f)
                    // The label shown is whatever branch 0 last stored in page.footerRefreshText.
                    this.text(page.footerRefreshText)
                    }
                }
            4 -> {
                val container = p1 as ViewContainer<*, *>
                with (container) {
                    List(ListPageActions(page, 5))
                    }
                }
            5 -> {
                val listView = p1 as ListScope<*, *>
                with (listView) {
                    attr(FamilyAlbumListPage.ListStyleInitializer)
                    // Items come from FamilyAlbumPageSupplier with type 3, and each one is drawn
                    // by LazyItemRenderer type 0 as a grid row.
                    vforLazy(FamilyAlbumPageSupplier(page, 3), itemCreator = LazyItemRenderer(page, 0))
                    FooterRefresh(ListPageActions(page, 6))
                    }
                }
            6 -> {
                val footerView = p1 as FooterRefreshView
                with (footerView) {
                    ref(ListPageActions(page, 7))
                    attr(ButlerStyleAction(18))
                    event(ListPageActions(page, 8))
                    Text(ListPageActions(page, 2))
                    }
                }
            7 -> {
                p1 as ViewRef<FooterRefreshView>
                // Keeps the footer's ViewRef on the page so that other code can reach the footer
                // view.
                page.footerRefreshRef = p1
            }
            else -> {
                // This fallback handles type 8 and any unlisted type, treating p1 as the footer
                // event scope; state changes go to branch 0, and clicks go to
                // ButlerStyleAction(16).
                p1 as EventScope
                with (p1) {
                    refreshStateDidChange(ListPageActions(page, 0))
                    click(ButlerStyleAction(16))
                    }
                }
            }

        }
    }

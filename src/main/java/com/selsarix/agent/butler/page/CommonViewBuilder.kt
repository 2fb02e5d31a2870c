/*
 * Gathers many separate configuration steps in one Function1, chosen by variant. They cover grid
 * layout, the more tile and the floating add image, a fallback view, a back-button row, a
 * full-size background layer, HTTP client and Retrofit setup, a frame logger and text styles. Some
 * variants hand work to others, such as 20 using 21 for attributes and 22 for clicks. Each branch
 * casts value to its own receiver type, so a variant must be paired with the matching object.
 */
package com.selsarix.agent.butler.page

import com.tencent.kuikly.core.base.AssetsHelper

import com.selsarix.agent.butler.BackButtonAction
import com.selsarix.agent.butler.ButlerStyleAction
import com.selsarix.agent.butler.user.family.invite.FamilyInviteDialog
import com.tencent.kuikly.core.layout.Frame
import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerView
import com.tencent.kuikly.core.views.internal.GroupAttr
import com.tencent.kuikly.core.views.internal.GroupView
import com.tencent.kuikly.core.directives.ConditionView as ConditionalScope
import java.util.concurrent.TimeUnit
import jalvedex.NativeLogger
import app.serverloader.ServiceLoaderBase
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import com.tencent.kuikly.core.base.Event as ClickEventSource
import com.tencent.kuikly.core.base.ContainerAttr as FlexAttrScope
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.ImageAttr
import com.tencent.kuikly.core.views.ImageView as ImageScope
import com.tencent.kuikly.core.views.Scroller
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.DivView as ViewScope
import app.leftmenu.PageViewBuilders

class CommonViewBuilder(@JvmField val variant: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                // Row direction with wrapping lets the fixed-width images of a month grid flow
                // onto new rows, 8 below the title.
                val attr = value as FlexAttrScope
                attr.flex(1.0f)
                attr.flexDirectionRow()
                attr.marginTop(8.0f)
                attr.flexWrapWrap()
            }
            1 -> {
                // Sized with the same formula as an AlbumThumbnailBuilder thumbnail, so the more
                // tile lines up with the photos.
                val attr = value as ImageAttr
                attr.src(AssetsHelper.pageAssets("ic_album_more.png"))
                attr.marginLeft(2.0f)
                attr.marginTop(2.0f)
                attr.height((attr.pagerData.pageViewWidth - 10.0f) / 4.0f)
                attr.width((attr.pagerData.pageViewWidth - 10.0f) / 4.0f)
            }
            // The fallback branch of FamilyAlbumBuilder's vif adds one view configured by variant
            // 3.
            2 -> {
                (value as ConditionalScope).View(CommonViewBuilder(3))
            }
            3 -> {
                val view = value as ViewScope
                // The container and its four children are styled by ButlerStyleAction variants 19
                // to 22, not by this class's own variants with those numbers.
                view.attr(ButlerStyleAction(19))
                view.Image(ButlerStyleAction(20))
                view.Text(ButlerStyleAction(21))
                view.Text(ButlerStyleAction(22))
            }
            4 -> {
                val attr = value as ImageAttr
                // Absolute position takes the add button out of the parent's flex flow, pinned 40
                // above the bottom and 24 from the right edge.
                attr.absolutePosition(bottom = 40.0f, right = 24.0f)
                attr.width(72.0f)
                attr.height(74.0f)
                attr.src(AssetsHelper.pageAssets("ic_album_add.png"))
            }
            5 -> {
                // Passes the Boolean straight to FamilyInviteDialog; variant 6 does the same with
                // the create-child call.
                FamilyInviteDialog.ignoreInviteResult(value as Boolean)
            }
            6 -> {
                FamilyInviteDialog.ignoreCreateChildResult(value as Boolean)
            }
            7 -> {
                KRRecyclerView.a(value as Int)
            }
            // Variants 8, 10 to 14, 18, 24 and 27 have empty bodies, so invoking them does
            // nothing.
            8 -> Unit
            9 -> {
                // 铺满父容器、不拦截触摸的底层视图
                val viewAttr = (value as GroupView<*, *>).viewAttr as GroupAttr
                viewAttr.absolutePositionAllZero()
                viewAttr.touchEnable(false)
                // A zIndex of -998 places this layer below any sibling with a higher zIndex.
                viewAttr.zIndex(-998)
            }
            10 -> Unit
            11 -> Unit
            12 -> Unit
            13 -> Unit
            14 -> Unit
            15 -> {
                val builder = value as OkHttpClient.Builder
                // All three timeouts are 30 seconds, and the pool keeps at most 1 idle connection
                // alive for 15 seconds.
                val unit = TimeUnit.SECONDS
                builder.readTimeout(30L, unit)
                builder.writeTimeout(30L, unit)
                builder.connectTimeout(30L, unit)
                builder.retryOnConnectionFailure(true)
                // BODY level logs headers and the full request and response bodies of every call
                // made through this client.
                builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                builder.connectionPool(ConnectionPool(1, 15L, unit))
            }
            // Variants 16 and 17 both attach the shared ServiceLoaderBase.CLIENT to a Retrofit
            // builder.
            16 -> {
                (value as Retrofit.Builder).client(ServiceLoaderBase.CLIENT)
            }
            17 -> {
                (value as Retrofit.Builder).client(ServiceLoaderBase.CLIENT)
            }
            18 -> Unit
            19 -> {
                val attr = value as FlexAttrScope
                attr.flexDirectionRow()
                attr.alignItemsCenter()
                attr.height(56.0f)
            }
            20 -> {
                val image = value as ImageScope
                // The back image takes its attributes from variant 21 and its click handling from
                // variant 22.
                image.attr(CommonViewBuilder(21))
                image.event(CommonViewBuilder(22))
            }
            21 -> {
                val attr = value as ImageAttr
                attr.size(20.0f, 20.0f)
                attr.marginLeft(16.0f)
                attr.src(AssetsHelper.commonAssets("ic_back.png"))
            }
            22 -> {
                val event = value as ClickEventSource
                event.click(BackButtonAction(event, 1))
            }
            23 -> {
                val attr = value as FlexAttrScope
                attr.positionAbsolute()
                // Spanning the full page width while absolutely positioned, the box centres its
                // content across the page regardless of siblings.
                attr.width(attr.pagerData.pageViewWidth)
                attr.height(56.0f)
                attr.allCenter()
            }
            24 -> Unit
            25 -> {
                val attr = value as TextAttr
                attr.fontSize(13.0f)
                attr.text("拍照搜题111")
                attr.color(3425055288L)
            }
            26 -> {
                val frame = value as Frame
                val x = frame.x
                val y = frame.y
                // Logs only the origin of the new frame; width and height are not included.
                NativeLogger.logToNative("layoutFrameDidChange() x:$x,y:$y")
            }
            27 -> Unit
            // Inside a conditional branch, adds a Scroller configured by PageViewBuilders with
            // variant 3.
            28 -> {
                (value as ConditionalScope).Scroller(PageViewBuilders(3))
            }
            else -> {
                // Every variant above 28 lands here and styles a text exactly as variant 25 does.
                val attr = value as TextAttr
                attr.fontSize(13.0f)
                attr.text("拍照搜题111")
                attr.color(3425055288L)
            }
        }
    }
}

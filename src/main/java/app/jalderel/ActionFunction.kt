/*
 * Routes one integer selector to one of three kinds of work behind a single (Any?) -> Any?
 * function: lifecycle calls on a KuiklyRenderView, factories that build a render view from a
 * Context, and hooks that supply header maps, encrypted bodies, config maps or strings for OkHttp
 * interceptor code. The selector is fixed when the instance is built, so each instance always
 * takes the same branch. invoke casts its argument to whatever type that branch expects. Branches
 * that only act fall through to return Unit, factories return the new view, and network branches
 * return whatever their helper yields.
 */
package app.jalderel

import android.content.Context
import android.view.LayoutInflater
import app.callback.DirtyTextView
import app.render2.DirtyMeasureNodeA
import app.render2.DirtyMeasureNodeB
import app.render2.DirtyMeasureNodeC
import com.ralvifen.cooui.network.server.CooBody
import com.ralvifen.cooui.network.server.CooHeader
import com.ralvifen.cooui.network.server.CustomerQrCooBody
import com.ralvifen.cooui.network.server.CustomerQrCooHeader
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.selsarix.server.v2.api.ServerApiV2
import com.tencent.kuikly.core.base.DeclarativeBaseView
import com.tencent.kuikly.core.layout.c_2
import com.tencent.kuikly.core.render.android.KuiklyRenderView
import com.tencent.kuikly.core.render.android.R
import com.tencent.kuikly.core.render.android.expand.a_2
import com.tencent.kuikly.core.render.android.expand.component.KRAPNGView
import com.tencent.kuikly.core.render.android.expand.component.KRActivityIndicatorView
import com.tencent.kuikly.core.render.android.expand.component.KRCanvasView
import com.tencent.kuikly.core.render.android.expand.component.KRHoverView
import com.tencent.kuikly.core.render.android.expand.component.KRImageView
import com.tencent.kuikly.core.render.android.expand.component.KRMaskView
import com.tencent.kuikly.core.render.android.expand.component.KRModalView
import com.tencent.kuikly.core.render.android.expand.component.KRRichTextView
import com.tencent.kuikly.core.render.android.expand.component.KRVideoView
import com.tencent.kuikly.core.render.android.expand.component.FensaVio
import com.tencent.kuikly.core.render.android.expand.component.KRWrapperImageView
import com.tencent.kuikly.core.render.android.expand.component.blur.KRBlurView
import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerContentView
import com.tencent.kuikly.core.render.android.expand.component.pag.KRPAGView
import com.tencent.kuikly.core.render.android.export.IKuiklyRenderViewExport
import okhttp3.Interceptor

/**
 * Shared callback for render view lifecycle calls, render view factories and
 * network interceptor hooks; [selector] picks the action.
 */
class ActionFunction(val selector: Int) : (Any?) -> Any? {

    constructor(owner: a_2, selector: Int) : this(selector)

    /**
     * A cast that does not match the chosen branch throws ClassCastException, so each selector
     * must be paired with the argument type its branch casts to.
     */
    override fun invoke(param: Any?): Any? {
        // Starts as null, so the config branches return null when they fetch nothing.
        var map: Map<String, List<String>>? = null
        when (selector) {
            0 -> {
                (param as KuiklyRenderView).destroy()
            }

            1 -> {
                (param as KuiklyRenderView).resume()
            }

            // Cases 2 to 15 and 18 build a fresh view from the Context on every call; nothing is
            // cached, so two calls give two separate instances.
            2 -> {
                return FensaVio((param as Context))
            }

            3 -> {
                return KRCanvasView((param as Context))
            }

            4 -> {
                return KRHoverView((param as Context))
            }

            5 -> {
                return KRActivityIndicatorView((param as Context))
            }

            6 -> {
                return KRBlurView((param as Context))
            }

            7 -> {
                return KRPAGView((param as Context))
            }

            8 -> {
                return KRMaskView((param as Context))
            }

            9 -> {
                return KRVideoView((param as Context))
            }

            10 -> {
                return KRAPNGView((param as Context))
            }

            11 -> {
                return KRRichTextView((param as Context))
            }

            12 -> {
                return KRModalView((param as Context))
            }

            13 -> {
                return KRRichTextView((param as Context))
            }

            14 -> {
                return KRImageView((param as Context))
            }

            15 -> {
                return KRWrapperImageView((param as Context))
            }

            16 -> {
                val context = param as Context
                // Inflating with a null root means the layout's root parameters are not applied.
                // The cast throws if the inflated root does not implement IKuiklyRenderViewExport.
                return LayoutInflater.from(context).cloneInContext(context)
                    .inflate(R.layout.jalderel_kr_recycler_view_layout, null) as IKuiklyRenderViewExport
            }

            17 -> {
                val context = param as Context
                return LayoutInflater.from(context).cloneInContext(context)
                    .inflate(R.layout.jalderel_kr_recycler_view_layout, null) as IKuiklyRenderViewExport
            }

            18 -> {
                return KRRecyclerContentView((param as Context))
            }

            19 -> {
                (param as KuiklyRenderView).pause()
            }

            20 -> {
                // Measurable render views are marked dirty; containers pass it on to their text children.
                val view = param as DeclarativeBaseView
                // The three type checks are independent ifs, so a view that implements more than
                // one of these types gets markDirty called once for each.
                if (view.isRenderView() && c_2.isMeasureDefined(view.flexNode)) {
                    if (view is DirtyMeasureNodeA) {
                        view.markDirty()
                    }
                    if (view is DirtyMeasureNodeB) {
                        view.markDirty()
                    }
                    if (view is DirtyMeasureNodeC) {
                        view.markDirty()
                    }
                } else if (view is DirtyTextView) {
                    // Reached only when the check above fails, so a DirtyTextView that is a render
                    // view with a defined measure does not mark its child text views here.
                    view.markChildTextViewsDirty()
                }
            }

            21 -> {
                // The chain is only cast, never used. Without an API instance this returns map,
                // which is still null.
                param as Interceptor.Chain
                val api = ServerApiV2.getApi()
                return if (api != null) api.getAllConfigOrNull() else map
            }

            22 -> {
                return CustomerQrCooHeader.getHeaderMapWait()
            }

            23 -> {
                return CustomerQrCooBody.generatorEncryBody(null)
            }

            24 -> {
                // This branch returns null whatever the check yields.
                HomeServerEntry.isPreReleaseServer()
                return null
            }

            25 -> {
                return CooHeader.getHeaderMapWait()
            }

            26 -> {
                return CooBody.generatorEncryBody(null)
            }

            27 -> {
                // Each part is formatted with a string template, so Pair("id", 7) gives "id=7" and
                // a null part becomes the text "null".
                val pair = param as Pair<*, *>
                return "${pair.first}=${pair.second}"
            }

            28 -> {
                param as Interceptor.Chain
                // On a pre-release server the fetch is skipped and null is returned. Otherwise the
                // result is the API's config, or null if there is no API.
                if (!HomeServerEntry.isPreReleaseServer()) {
                    map = ServerApiV2.getApi()?.getAllConfigOrNull()
                }
                return map
            }

            else -> {
                // Any selector outside 0 to 28, negatives included, lands here and returns the
                // CooHeader map. The chain is only cast.
                param as Interceptor.Chain
                return CooHeader.getHeaderMapWait()
            }
        }
        return Unit
    }
}

/*
 * Packs many small callbacks into one Function1: the constructor stores a kind and two captured
 * values, and invoke switches on kind to decide how ctxA, ctxB and the argument p1 are cast and
 * used. The branches forward events to a render view, apply attribute blocks, build rich text
 * spans, parse ini lines, open router pages, pass OCR results to activities and fill lazy-loop
 * list content. Each branch casts to fixed runtime types, so a caller must pair the kind with
 * matching captures or a ClassCastException follows. Most branches return Unit, while cases 6, 7,
 * 8, 11, 14 and 23 return whatever their delegated call returns.
 */
package app.jalderel

import android.os.Handler
import android.os.Looper
import android.view.View
import app.model2.BucketVo2
import app.callback.d0_2
import bridge.getBridgeModule
import com.selsarix.agent.butler.CollectDependencyTask
import com.selsarix.agent.butler.RouterPage
import com.selsarix.agent.butler.SkinIniFile
import com.selsarix.agent.butler.activity.EduActivity
import com.selsarix.agent.butler.activity.PictureResultActivity
import com.selsarix.agent.butler.activity.TopicResultActivity
import com.selsarix.agent.butler.chat.viewholder.ActionInvoker
import com.selsarix.agent.butler.module.PathModule
import com.selsarix.agent.butler.page.FamilyAlbumPage
import com.selsarix.agent.butler.page.LazySyncOperation
import com.selsarix.agent.butler.page.UploadPhotoCallback
import com.selsarix.agent.butler.user.family.MyFamilyActivity
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.text.Text
import com.tencent.kuikly.core.base.DeclarativeBaseView
import com.tencent.kuikly.core.directives.LazyLoopDirectivesView
import com.tencent.kuikly.core.module.RouterModule
import com.tencent.kuikly.core.module.SharedPreferencesModule
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.render.android.KuiklyRenderView
import com.tencent.kuikly.core.render.android.expand.component.KRAPNGView
import com.tencent.kuikly.core.render.android.expand.component.FensaVio
import com.tencent.kuikly.core.render.android.expand.component.e_2
import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerView
import com.tencent.kuikly.core.render.android.expand.component.pag.KRPAGView
import com.tencent.kuikly.core.render.android.expand.component.w_2
import com.tencent.kuikly.core.views.ListContentView
import com.tencent.kuikly.core.views.ListView
import app.event.params.a_2
import app.event.params.d
import app.ui.lazyloop.g_2
import app.ui.lazyloop.h_2
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`
import app.render2.Span
import app.render2.b0_2
import app.render2.m0_2
import app.render2.m1_2
import app.render2.o
import app.render2.r
import app.render2.u_2
import app.render2.v_2
import app.render2.w0_2
import app.render2.x0

/**
 * 按 kind 分发的合并 lambda：ctxA、ctxB 为捕获的两个值，p1 为 lambda 的参数。
 */
class DispatchLambda(@JvmField val kind: Int, @JvmField val ctxA: Any?, @JvmField val ctxB: Any?) : Function1<Any?, Any?> {

    /**
     * Takes the arguments in reverse order, requires ctxA to be a String, and forwards to the
     * primary constructor with kind first.
     */
    constructor(ctxB: Any?, ctxA: String?, kind: Int) : this(kind, ctxA, ctxB)

    /**
     * Kinds 0 to 28 each have their own branch; any other value, negative ones included, falls
     * into the final else, which handles an IME action payload.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Sends the captured event name and payload map through the render view received
                // as p1.
                val rootView = p1 as KuiklyRenderView
                val eventName = ctxA as String
                @Suppress("UNCHECKED_CAST")
                val rawData = ctxB as Map<String, Any>
                rootView.sendEvent(eventName, rawData)
                Unit
            }
            1 -> {
                val isAttr = p1 as Boolean
                val view = ctxA as DeclarativeBaseView<*, *>
                val attr = view.a()
                @Suppress("UNCHECKED_CAST")
                val init = ctxB as Function1<Any?, Unit>
                // When p1 is true the init block runs directly; otherwise it is bracketed by
                // beginApplyAttrProperty and endApplyAttrProperty, and end is called only after
                // init has returned.
                if (isAttr) {
                    init.invoke(attr)
                } else {
                    attr.beginApplyAttrProperty()
                    init.invoke(attr)
                    attr.endApplyAttrProperty()
                }
                Unit
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val buildContent = ctxA as Function0<Any?>
                // Builds fresh content from the captured factory and hands it to the captured
                // consumer; p1 is not read here.
                val newContent = buildContent.invoke()
                @Suppress("UNCHECKED_CAST")
                val updatedContext = ctxB as (Any?) -> Unit
                updatedContext.invoke(newContent)
                Unit
            }
            // RichText DSL: append Span with text
            3 -> {
                val part1 = p1 as x0
                // The first Span always carries the captured text. A second Span is added only
                // when the optional supplier returns exactly true (bold) or false (normal weight),
                // and the supplier is called a second time when its first result is not true. A
                // null supplier or any other result adds nothing.
                part1.Span { getTextAttr().text = ctxA as String }
                @Suppress("UNCHECKED_CAST")
                val isBold = ctxB as (() -> Any?)?
                if (isBold?.invoke() == true) {
                    part1.Span { getTextAttr().bold() }
                } else if (isBold?.invoke() == false) {
                    part1.Span { getTextAttr().fontWeightNormal() }
                }
                Unit
            }
            // 保存输入的 pageName 到 SharedPreferences 后跳转
            4 -> {
                val page = ctxA as RouterPage
                // An empty name only shows a toast. Otherwise the input loses focus and the name
                // is stored under router_last_input_key2 before the jump, so the stored value is
                // already written when the page opens.
                if (page.pageName.length == 0) {
                    getBridgeModule(page).toast("请输入PageName")
                } else {
                    (page.inputRef.view as b0_2?)?.blur()
                    (ctxB as qa.c_2).pager.acquireModule<SharedPreferencesModule>("KRSharedPreferencesModule")
                        .setItem("router_last_input_key2", page.pageName)
                    page.jumpToPage(page.pageName)
                }
                Unit
            }
            // ini 解析：去掉首尾空白后写回 sections 表
            5 -> {
                // The trim predicate it <= ' ' strips control characters as well as spaces from
                // both ends, so "\t[main] " becomes "[main]".
                val trimmed = (p1 as String).trim { it <= ' ' }
                @Suppress("UNCHECKED_CAST")
                val currentSectionRef = ctxA as Ref.ObjectRef<String>
                var currentSection = currentSectionRef.element
                val ins = ctxB as SkinIniFile
                if (SkinIniFile.SECTION_PATTERN.matcher(trimmed).matches()) {
                    // New section
                    currentSection = trimmed.substring(1, trimmed.length - 1)
                    val existing = ins.sections[currentSection]
                    val section = existing ?: SkinIniFile.Section(currentSection)
                    ins.sections[section.name] = section
                } else {
                    // Key-value pair
                    val parts = trimmed.split("=", limit = 2)
                    if (parts.size == 2) {
                        // A pair that comes before any header is stored under whatever name the
                        // Ref started with, and that section is created if it is missing.
                        val section = ins.sections[currentSection] ?: SkinIniFile.Section(currentSection)
                        section.values[parts[0]] = parts[1]
                        ins.sections[section.name] = section
                    }
                }
                // Written back on every line; for a skipped or key-value line the name is
                // unchanged.
                currentSectionRef.element = currentSection
                Unit
            }
            6 -> {
                val output = p1 as String
                // Cases 6, 7, 8 and 11 delegate to static helpers on the captured activity,
                // passing the captured value and p1 and returning the helper's result.
                EduActivity.stopSpeakWithId(ctxB as EduActivity, ctxA as String, output)
            }
            7 -> {
                val text = p1 as Text
                @Suppress("UNCHECKED_CAST")
                PictureResultActivity.processOcrResult(ctxA as Task<Text>, ctxB as PictureResultActivity, text)
            }
            8 -> {
                val visionText = p1 as Text
                @Suppress("UNCHECKED_CAST")
                TopicResultActivity.processOcrResult(ctxA as Task<Text>, ctxB as TopicResultActivity, visionText)
            }
            // Starts a photo upload through the pager's KRPathModule, with an UploadPhotoCallback
            // bound to the captured FamilyAlbumPage.
            9 -> {
                (ctxA as o).pager.acquireModule<PathModule>("KRPathModule")
                        .uploadPhoto(UploadPhotoCallback(ctxB as FamilyAlbumPage, 0))
                Unit
            }
            10 -> {
                // Cases 10 and 22 both open family_album_list with the bucket key; case 10 sends
                // it as month and case 22 sends it as location.
                val routerModule = (ctxA as o).pager.acquireModule<RouterModule>("KRRouterModule")
                val params = JSONObject()
                params.put("month", (ctxB as BucketVo2).key)
                routerModule.openPage("family_album_list", params)
                Unit
            }
            11 -> {
                MyFamilyActivity.onCreateRoleChosen(ctxB as MyFamilyActivity, ctxA as String, p1 as String)
            }
            12 -> {
                val path = p1 as String?
                val view = ctxA as KRAPNGView
                @Suppress("UNCHECKED_CAST")
                val block = ctxB as (String?) -> Unit
                // A null path goes to the view's k callback (if set) and then to the block. A
                // non-null path goes to the block first, and only after that is a task posted to
                // the view.
                if (path == null) {
                    view.k?.invoke(null)
                    block.invoke(null)
                } else {
                    block.invoke(path)
                    view.post(e_2(view, 1))
                }
                Unit
            }
            13 -> {
                val view = ctxA as FensaVio
                // A frame callback is posted only when e is false and d_3 is set, and FensaVio.a()
                // must also be non-null. The captured callback then runs with null in every case.
                if (!view.e && view.d_3 != null) {
                    FensaVio.a()?.postFrameCallback(view.d_3?.let { w_2(it, 4) })
                }
                @Suppress("UNCHECKED_CAST")
                val callback = ctxB as Function1<Any?, Unit>
                callback.invoke(null)
                Unit
            }
            14 -> {
                val performance = p1 as View
                // Delegates to KRRecyclerView.f with the captured recycler view, the captured view
                // and p1, and returns its result.
                KRRecyclerView.f(ctxA as KRRecyclerView, ctxB as View, performance)
            }
            // 铺满父容器的背景图，zIndex 置底
            15 -> {
                val creator = p1 as r
                val attr = creator.getViewAttr()
                // Zero offsets on every edge together with zIndex -999 place the image behind its
                // siblings. The optional block runs last, so any settings it makes override these
                // defaults.
                attr.absolutePositionAllZero()
                attr.src(ctxA as String)
                attr.zIndex(-999)
                @Suppress("UNCHECKED_CAST")
                val ctxB1 = ctxB as Function1<Any?, Unit>?
                ctxB1?.invoke(attr)
                Unit
            }
            16 -> {
                // The decoded value goes first to the captured function and then to g on ctxB,
                // which is skipped when g is null.
                val wrapper = a_2.decode(p1)
                @Suppress("UNCHECKED_CAST")
                (ctxA as Function1<Any?, Unit>).invoke(wrapper)
                (ctxB as d).g?.invoke(wrapper)
                Unit
            }
            17 -> {
                // Chains two consumers: ctxA and then ctxB receive the same p1, in that order.
                val node = p1
                @Suppress("UNCHECKED_CAST")
                (ctxA as Function1<Any?, Unit>).invoke(node)
                @Suppress("UNCHECKED_CAST")
                val ctxB = ctxB as Function1<Any?, Unit>
                ctxB.invoke(node)
                Unit
            }
            18 -> {
                // Same flow as case 12, for a KRPAGView.
                val path = p1 as String?
                val view = ctxA as KRPAGView
                @Suppress("UNCHECKED_CAST")
                val block = ctxB as (String?) -> Unit
                if (path == null) {
                    view.k?.invoke(null)
                    block.invoke(null)
                } else {
                    block.invoke(path)
                    view.post(ea.a_2(view, 1))
                }
                Unit
            }
            19 -> {
                val rvList = ctxA as LazyLoopDirectivesView
                // When lazyLoopView.v is set and the list from s equals rvList.v, a d0_2 task over
                // the current operations is queued and the branch returns early. In every other
                // case a CollectDependencyTask is queued. If lazyLoopView.v is set while rvList.v
                // is null, an UninitializedPropertyAccessException is thrown.
                val curList = rvList.s.invoke() as p9.c_2
                val lazyLoopView = ctxB as LazyLoopDirectivesView
                if (lazyLoopView.v != null) {
                    val lastList = rvList.v ?: throw UninitializedPropertyAccessException("curList")
                    if (curList == lastList) {
                        // toList takes a copy, so the queued task gets the operations as they are
                        // at this call.
                        val deps = curList.collectionOperation.toList()
                        o9.e_2.addLazyTaskUtilEndCollectDependency(d0_2(24, deps, rvList))
                        return Unit
                    }
                }
                o9.e_2.addLazyTaskUtilEndCollectDependency(CollectDependencyTask(lazyLoopView, rvList, curList, 8))
                Unit
            }
            20 -> {
                val contentView = p1 as g_2
                @Suppress("UNCHECKED_CAST")
                val v0 = ctxA as () -> p9.c_2
                contentView.curList = v0.invoke()
                // Records the seq of the newest operation, or -1 when there are none; for example,
                // operations with seq 3 and 7 give 7.
                contentView.lastProcessedSeq = contentView.curList.collectionOperation.lastOrNull()?.seq ?: -1
                val isList = contentView.realParent is ListContentView
                @Suppress("UNCHECKED_CAST")
                val ctxB = ctxB as (Any?, Int, Int, Any?) -> List<Any?>
                if (isList) {
                    val curListDataNode = contentView.curList.toList()
                    val parentArrLength = ((contentView.realParent as ListContentView).parent as ListView<*, *>).getViewAttr()
                    val maxIndex = parentArrLength.firstContentLoadMaxIndex
                    // 首次只创建前 firstContentLoadMaxIndex 项，其余交给 lazySyncOperation
                    if (maxIndex > 0 && curListDataNode.size > maxIndex) {
                        val curListSize = curListDataNode.size
                        curListDataNode.subList(0, maxIndex).forEachIndexed { index, item ->
                            h_2.a(contentView, item, index, curListSize, ctxB)
                        }
                        contentView.lazySyncOperation = LazySyncOperation(maxIndex, curListDataNode, contentView)
                        contentView.pager.addNextTickTask(ActionInvoker(contentView, 13))
                        return Unit
                    }
                }
                // Reached when the parent is not a ListContentView, when maxIndex is 0 or less, or
                // when the list fits within it; every item is then built in one pass.
                val curListSize = contentView.curList.size
                contentView.curList.forEachIndexed { index, item ->
                    h_2.a(contentView, item, index, curListSize, ctxB)
                }
                Unit
            }
            21 -> {
                // A null result deletes the captured file if it exists. In both cases the id and
                // result are posted to the main looper, so the task runs on the main thread
                // whichever thread called invoke.
                val result = p1 as String?
                if (result == null) {
                    val file = ctxB as File
                    if (file.exists()) {
                        file.delete()
                    }
                }
                val gitHubId = ctxA as String
                Handler(Looper.getMainLooper()).post(com.elraro.push.lib.reg.RegisterCallbackTask(gitHubId, result, 1))
                Unit
            }
            22 -> {
                val routerModule = (ctxA as pa.f_2).pager.acquireModule<RouterModule>("KRRouterModule")
                val params = JSONObject()
                params.put("location", (ctxB as BucketVo2).key)
                routerModule.openPage("family_album_list", params)
                Unit
            }
            23 -> {
                // Returns whatever the sequence helper a returns for the flag Ref, ctxB and p1.
                `SequencesKt___SequencesKt$minus$1`.a(ctxA as Ref.BooleanRef, ctxB, p1)
            }
            24 -> {
                // The draw callback is assigned before the setup consumer runs, so that consumer
                // already sees it on the container.
                val viewContainer = p1 as pa.c_2
                @Suppress("UNCHECKED_CAST")
                viewContainer.drawCallback = ctxA as (Any?, Any?, Any?) -> Unit
                @Suppress("UNCHECKED_CAST")
                (ctxB as (Any?) -> Unit).invoke(viewContainer)
                Unit
            }
            25 -> {
                // After the decoded value reaches the captured consumer, the placeholder is
                // cleared only when ctxB's view is an r; any other view, or a null one, is left
                // alone.
                val viewContainer0 = m0_2.decode(p1)
                @Suppress("UNCHECKED_CAST")
                (ctxA as Function1<Any?, Unit>).invoke(viewContainer0)
                val view_ = (ctxB as o).view
                (view_ as? r)?.clearPlaceholder()
                Unit
            }
            26 -> {
                val params = p1 as JSONObject
                val text = params.optString("text")
                val imeAction = params.optString("ime_action")
                // An explicit ime_action is used as given. When it is empty, the view's
                // returnKeyType prop is used instead, and a missing view or attr, or a prop that
                // is not a String, falls back to an empty string.
                val defaultActionType =
                        if (imeAction.isEmpty()) {
                            val returnKeyType = (ctxB as u_2).view?.getViewAttr()?.getProp("returnKeyType") as? String
                            returnKeyType ?: ""
                        } else {
                            imeAction
                        }
                @Suppress("UNCHECKED_CAST")
                (ctxA as (Any?) -> Unit).invoke(v_2(text, defaultActionType))
                Unit
            }
            27 -> {
                val p = p1 as d9.c_2
                @Suppress("UNCHECKED_CAST")
                val handler = (ctxA as w0_2).i as ((Any?) -> Any?)?
                if (handler == null || !(handler.invoke(p) as Boolean)) {
                    @Suppress("UNCHECKED_CAST")
                    (ctxB as (Any?) -> Unit).invoke(p)
                }
                Unit
            }
            28 -> {
                val parent = ctxA as x0
                // Spans are reset, and willInit stays true while the builder runs and is cleared
                // afterwards. The flex node is then marked dirty so that layout picks up the new
                // spans.
                parent.getViewAttr().resetSpans()
                parent.willInit = true
                @Suppress("UNCHECKED_CAST")
                (ctxB as (x0) -> Unit).invoke(parent)
                parent.willInit = false
                parent.flexNode.markDirty()
                Unit
            }
            else -> {
                // Same as case 26, but returnKeyType is read from an m1_2 view.
                val params = p1 as JSONObject
                val text = params.optString("text")
                val imeAction = params.optString("ime_action")
                val defaultActionType =
                        if (imeAction.isEmpty()) {
                            val returnKeyType = (ctxB as m1_2).view?.getViewAttr()?.getProp("returnKeyType") as? String
                            returnKeyType ?: ""
                        } else {
                            imeAction
                        }
                @Suppress("UNCHECKED_CAST")
                (ctxA as (Any?) -> Unit).invoke(v_2(text, defaultActionType))
                Unit
            }
        }
    }
}

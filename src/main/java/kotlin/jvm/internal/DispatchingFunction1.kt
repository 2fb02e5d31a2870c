/*
 * Lets one class stand in for many single-argument callbacks. Each instance casts its fixed target
 * and the incoming argument to the types its selector's branch expects, then runs that branch. The
 * branches build serial descriptors and element labels, flush queued render tasks, fire layout and
 * text events, route clicks by index, set row attributes and adjust clip bounds. Selectors 0 to 15
 * have their own branch, and any other value falls to the clip-bounds branch. A wrong type throws
 * ClassCastException at the cast.
 */
package kotlin.jvm.internal

import android.graphics.Rect
import android.view.ViewGroup
import app.callback.FlexAttr
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.render.android.KuiklyRenderView
import com.tencent.kuikly.core.render.android.core.IKuiklyRenderCore
import me.SerialDescriptorBuilder
import app.event.params.ClickParams
import json.JsonElement2
import fensavio.KRRowView
import kotlinx.serialization.KSerializer
import kotlin.reflect.KTypeProjection
import render.RenderTaskRunnable
import app.render2.ClickHandlerList
import app.render2.DirtyMeasureNodeA
import app.render2.FlexViewNode
import app.render2.ImageScope
import app.render2.ListenerHolder
import app.render2.PageEventData
import app.render2.PlaceholderEvent
import app.render2.RenderEvent
import render2.TextInputHolder
import render2.ViewLayoutEvent
import serializers.AnnotationsHolder
import serializers.ElementDescriptorProvider
import serializers.TripleSerializers
import util.ArgUtils

// One Function1 that runs the lambda body chosen by [selector] against [target].
class DispatchingFunction1(@JvmField val target: Any?, @JvmField val selector: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (selector) {
            0 -> {
                return TypeReference.a(target as TypeReference, p0 as KTypeProjection)
            }
            1 -> {
                (target as kotlinx.serialization.json.internal.f_2).putElement((target as kotlinx.serialization.json.internal.f_2).a.last(),p0 as JsonElement2)
                Unit
            }
            2 -> {
                // The argument is ignored and the target itself is the result.
                return target as KSerializer<*>;
            }
            3 -> {
                val target = target as kotlinx.serialization.descriptors.a_2
                val index = p0 as Int
                // Builds a "name: serial name" label, so index 0 named id with a kotlin.Int
                // descriptor gives "id: kotlin.Int".
                return target.getElementName(index) + ": " + target.getElementDescriptor(index).serialName
            }
            4 -> {
                val scheduler = target as com.tencent.kuikly.core.render.android.scheduler.a_2
                val sync = p0 as Boolean
                com.tencent.kuikly.core.render.android.scheduler.a_2.Companion
                ArgUtils.isMainThread()
                scheduler.a?.invoke()
                // The field is read, then set to null before the lock. toList copies its contents,
                // and a null field adds nothing.
                val pendingTasks = scheduler.b
                scheduler.b = null
                synchronized(scheduler) {
                    scheduler.c.addAll(pendingTasks?.toList() ?: emptyList())
                }
                // The task is posted only after the copied tasks are added, with the sync flag
                // passed through.
                scheduler.performOnMainQueueWithTask(sync, RenderTaskRunnable(scheduler, 1))
                Unit
            }
            5 -> {
                val builder = p0 as SerialDescriptorBuilder
                builder.annotations = (target as AnnotationsHolder).annotations
                Unit
            }
            6 -> {
                val target = target as ElementDescriptorProvider
                val index = p0 as Int
                return target.getElementName(index) + ": " + target.getElementDescriptor(index).serialName
            }
            7 -> {
                val builder = p0 as SerialDescriptorBuilder
                val target = target as TripleSerializers
                // The elements are added in this order, so they get indices 0, 1 and 2.
                builder.element("first", target.first.descriptor)
                builder.element("second", target.second.descriptor)
                builder.element("third", target.third.descriptor)
                Unit
            }
            8 -> {
                val boolean = p0 as Boolean
                FlexViewNode.initMarker
                val node = target as FlexViewNode
                // The callback fires only when a render view exists, the layout frame is not the
                // default and a callback is set. The Boolean argument is not used.
                if (node.renderView != null && !node.flexNode.layoutFrame.isDefaultValue() && node.layoutCallback != null) {
                    // A new event is built and reset on every call before it reaches the callback.
                    val evt = ViewLayoutEvent(node.renderView!!, node.pagerId, node.nativeRef)
                    evt.reset()
                    node.layoutCallback!!.invoke(evt, node.flexNode.layoutFrame.width, node.flexNode.layoutFrame.height)
                }
                Unit
            }
            9 -> {
                // The placeholder is cleared whatever the event holds.
                val p0 = p0 as PlaceholderEvent
                ImageScope.initMarker
                (target as ImageScope).clearPlaceholder()
                Unit
            }
            10 -> {
                val p0 = p0 as RenderEvent
                ListenerHolder.initMarker
                // Each listener gets the same event in list order, and the branch yields Unit.
                return (target as ListenerHolder).listeners.forEach { it.invoke(p0) }
            }
            11 -> {
                val params = p0 as ClickParams
                val params1 = params.params as? JSONObject
                // When params is not a JSONObject, the index is null and the branch returns false.
                val index = params1?.optInt("index")
                var returnValue = false
                if (index == null) {
                    return returnValue
                }
                val handlerList = (target as ClickHandlerList).handlers
                // The index must be in 0 until size. With 3 handlers, index 3 or -1 returns false,
                // while index 2 returns that handler's result.
                if (handlerList.size <= index || index < 0) {
                    return returnValue
                }
                return handlerList[index].performClickHandler(params)


            }
            12 -> {
                val companion = TextInputHolder.Companion
                // One event built from the text field is shared by every listener and then by the
                // default listener.
                val event = PageEventData((p0 as JSONObject).optString("text"))
                (target as TextInputHolder).listeners.forEach {
                    it.invoke(event)
                }
                (target as TextInputHolder).defaultListener?.invoke(event)
                Unit
            }

            13 -> {
                val event = p0 as PageEventData
                val companion = DirtyMeasureNodeA.Companion
                val dirtyMeasureNodeA = (target as DirtyMeasureNodeA)
                // Text is copied only while no values prop is set, and the flex node is marked
                // dirty after that change.
                if (dirtyMeasureNodeA.viewAttr.getProp("values") == null) {
                    dirtyMeasureNodeA.elementProps?.setProp("text", event.text)
                    dirtyMeasureNodeA.flexNode.markDirty()
                }
                Unit
            }
            14 -> {
                val attr = p0 as FlexAttr
                KRRowView.initMarker
                val `this$0` = (target as KRRowView)
                // Sets row direction and takes the cross-axis alignment from the row view.
                attr.flexDirectionRow()
                attr.alignItems(`this$0`.alignment)
                Unit
            }
            15 -> {
                val p0 = p0 as IKuiklyRenderCore
                KuiklyRenderView.Companion
                // Render tasks are flushed synchronously before the view's own call runs.
                p0.syncFlushAllRenderTasks()
                (target as KuiklyRenderView).b()
                Unit
            }
            else -> {
                val rect = p0 as Rect
                // Only the right and bottom edges are kept, so (10, 20, 110, 220) becomes (0, 0,
                // 110, 220).
                val clipRect = Rect(0, 0, rect.right, rect.bottom)
                val view = target as ViewGroup
                // When that rectangle differs from the current clip, the new bounds are taken from
                // the view's frame, not from the argument.
                if (clipRect != view.clipBounds) {
                    val bounds = Rect()
                    bounds.left = 0
                    bounds.top = 0
                    bounds.right = ArgUtils.getFrame(view).right
                    bounds.bottom = ArgUtils.getFrame(view).bottom
                    view.clipBounds = bounds
                }
                Unit
            }
        }
    }
}

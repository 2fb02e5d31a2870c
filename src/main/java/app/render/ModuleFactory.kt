/*
 * Acts as a numbered supplier: each instance keeps one id, and every invoke switches on it to hand
 * back an object for Kuikly rendering. Ids 0 to 5 forward to library calls, id 6 forces many
 * render classes to initialize and returns Unit, ids 7 to 24 touch a companion object and then
 * build a fresh instance or list, ids 25 to 27 give new empty maps, and any other id yields a
 * configured Paint. Only the id is kept, so nothing carries over between calls.
 */
package app.render

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

import com.tencent.kuikly.core.android.KuiklyCoreEntry
import com.tencent.kuikly.core.render.android.KuiklyRenderView
import com.tencent.kuikly.core.render.android.context.KuiklyRenderNativeMethod
import com.tencent.kuikly.core.render.android.css.drawable.KRCSSBackgroundDrawable
import com.tencent.kuikly.core.render.android.expand.component.KRAPNGView
import com.tencent.kuikly.core.render.android.expand.component.KRActivityIndicatorView
import com.tencent.kuikly.core.render.android.expand.component.KRCanvasView
import com.tencent.kuikly.core.render.android.expand.component.KRHoverView
import com.tencent.kuikly.core.render.android.expand.component.KRImageView
import com.tencent.kuikly.core.render.android.expand.component.KRRichTextShadow
import com.tencent.kuikly.core.render.android.expand.component.KRRichTextView
import com.tencent.kuikly.core.render.android.expand.component.KRTextFieldView
import com.tencent.kuikly.core.render.android.expand.component.FensaVio
import com.tencent.kuikly.core.render.android.expand.component.KRWrapperImageView
import com.tencent.kuikly.core.render.android.expand.component.blur.KRBlurView
import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerContentView
import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerView
import com.tencent.kuikly.core.render.android.expand.component.pag.KRPAGView
import com.tencent.kuikly.core.render.android.expand.component.v_2

import app.expand.ClickListener2
import app.expand.ExpandData
import app.expand.ExpandGesture
import app.expand.ExpandHandler
import app.expand.ExpandLayout
import app.expand.ExpandModule
import app.expand.ExpandMotion
import app.expand.ExpandNative
import app.expand.ExpandRegistry
import app.expand.ExpandScroll
import app.expand.ExpandSticky
import app.expand.ExpandStorage
import app.expand.ExpandTextInput
import app.expand.ExpandTimer

import app.helper.RenderHelper

import app.jalderel.RenderClassLoader
import app.animation4.TransformHolder
import app.animation4.ViewProvider
import app.gradient.GradientHelper
import app.context.ContextHolder
import app.image.ImageLoader
import jalderel.render.bridge.NativeMethodRouter
import app.log.RenderLogger
import app.util.stackTraceToString

/**
 * 按编号创建Kuikly渲染所需的对象
 */
class ModuleFactory(@JvmField val id: Int) : Function0<Any?> {

    /**
     * The result is typed Any?, so callers must know which type each id yields and cast it; for
     * example ModuleFactory(9)() gives an ExpandGesture, while ModuleFactory(-1)() and
     * ModuleFactory(28)() both reach the Paint branch.
     */
    override fun invoke(): Any? {
        when (id) {
            0 -> return com.facebook.imageformat.b()
            1 -> return KuiklyCoreEntry.c()
            2 -> return KuiklyCoreEntry.b()
            3 -> return KuiklyCoreEntry.e()
            4 -> return KuiklyCoreEntry.a()
            5 -> return KuiklyCoreEntry.d()
            // Evaluating a Companion reference as a bare statement makes the JVM initialize the
            // enclosing class, so its static setup runs now instead of on first real use.
            6 -> {
                // 提前加载Kuikly渲染相关的类
                try {
                    // These run in order inside one try, so if one throws, none of the lines after
                    // it run; only the recycler view below has its own guard.
                    KuiklyRenderView.Companion
                    NativeMethodRouter.Companion
                    com.tencent.kuikly.core.render.android.context.a_2.Companion
                    ContextHolder.Companion
                    com.tencent.kuikly.core.render.android.context.b.Companion
                    com.tencent.kuikly.core.render.android.scheduler.a_2.Companion

                    // A real call between the context group and the component group; a throw from
                    // it also lands in the outer catch and skips every component below.
                    RenderClassLoader.loadCoreClass()

                    FensaVio.Companion
                    KRImageView.Companion
                    KRRichTextView.Companion
                    KRRichTextShadow.Companion
                    v_2.Companion
                    KRCSSBackgroundDrawable.Companion
                    ImageLoader.Companion
                    KRHoverView.Companion
                    KRBlurView.Companion
                    TransformHolder.Companion
                    ClickListener2.Companion
                    // A failure to initialize the recycler view is swallowed silently so the
                    // remaining classes still load.
                    try {
                        KRRecyclerView.Companion
                    } catch (e: Throwable) {
                    }

                    KRWrapperImageView.Companion
                    GradientHelper.Companion
                    KRActivityIndicatorView.Companion
                    KRTextFieldView.Companion
                    KRCanvasView.Companion
                    KRRecyclerContentView.Companion

                    ViewProvider.Companion

                    KuiklyRenderNativeMethod.Companion
                    ExpandNative.Companion
                    ExpandRegistry.Companion
                    // Named without Companion; as an expression this still resolves to an object
                    // instance, so its initialization is forced the same way.
                    RenderHelper
                    KRAPNGView.Companion
                    KRPAGView.Companion
                } catch (e: Throwable) {
                    // Any throw from the block, class-initialization errors included, is logged
                    // with its full stack trace instead of propagating.
                    RenderLogger.e("JalderelRenderClassLoad", "exception:${e.stackTraceToString()}")
                }
                // Unit comes back in both outcomes, so the result never shows whether preloading
                // succeeded.
                return Unit
            }
            7 -> {
                // Each of ids 7 to 23 initializes this same class before constructing its product,
                // so it is ready whichever id is used first.
                com.tencent.kuikly.core.render.android.expand.a_2.Companion
                return ExpandNative()
            }
            8 -> {
                com.tencent.kuikly.core.render.android.expand.a_2.Companion
                return ExpandData()
            }
            9 -> {
                com.tencent.kuikly.core.render.android.expand.a_2.Companion
                return ExpandGesture()
            }
            10 -> {
                com.tencent.kuikly.core.render.android.expand.a_2.Companion
                return ExpandHandler()
            }
            11 -> {
                com.tencent.kuikly.core.render.android.expand.a_2.Companion
                return ExpandLayout()
            }
            12 -> {
                com.tencent.kuikly.core.render.android.expand.a_2.Companion
                return ClickListener2()
            }
            13 -> {
                com.tencent.kuikly.core.render.android.expand.a_2.Companion
                return ExpandModule()
            }
            14 -> {
                com.tencent.kuikly.core.render.android.expand.a_2.Companion
                return KRRichTextShadow()
            }
            15 -> {
                com.tencent.kuikly.core.render.android.expand.a_2.Companion
                // Ids 14 and 15 build the same type, so the result cannot tell them apart.
                return KRRichTextShadow()
            }
            16 -> {
                com.tencent.kuikly.core.render.android.expand.a_2.Companion
                return ExpandMotion()
            }
            17 -> {
                com.tencent.kuikly.core.render.android.expand.a_2.Companion
                // Each call yields a separate empty mutable list.
                return ArrayList<Any?>()
            }
            18 -> {
                com.tencent.kuikly.core.render.android.expand.a_2.Companion
                return ExpandScroll()
            }
            19 -> {
                com.tencent.kuikly.core.render.android.expand.a_2.Companion
                return ExpandSticky()
            }
            20 -> {
                com.tencent.kuikly.core.render.android.expand.a_2.Companion
                return ExpandRegistry()
            }
            21 -> {
                com.tencent.kuikly.core.render.android.expand.a_2.Companion
                return ExpandStorage()
            }
            22 -> {
                com.tencent.kuikly.core.render.android.expand.a_2.Companion
                return ExpandTextInput()
            }
            23 -> {
                com.tencent.kuikly.core.render.android.expand.a_2.Companion
                return ExpandTimer()
            }
            24 -> {
                // Same empty-list result as id 17, but a different class is initialized first.
                com.tencent.kuikly.core.base.a_2.Companion
                return ArrayList<Any?>()
            }
            // Ids 25 to 27 touch no class and each return a new empty HashMap.
            25 -> return HashMap<Any?, Any?>()
            26 -> return HashMap<Any?, Any?>()
            27 -> return HashMap<Any?, Any?>()
            else -> {
                // Reached by any id not matched above, negative ones included; the blur view class
                // is initialized before the Paint is built.
                KRBlurView.Companion
                val paint = Paint()
                // DST_OVER places what this Paint draws behind existing content, so it shows only
                // where that content is not fully opaque.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
                return paint
            }
        }
    }
}

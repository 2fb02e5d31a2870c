/*
 * Packs three captured values and an integer selector into a no-argument function object, so one
 * class can stand in for many different deferred actions. invoke() switches on taskId, casts the
 * three slots to the types that branch expects, and either does the work inline or forwards the
 * slots to a static helper and returns its result. The meaning of each slot therefore depends
 * entirely on taskId. The two secondary constructors fix the slot order for branches 9 and 12. A
 * value of the wrong type fails with ClassCastException only when invoke runs, not at
 * construction.
 */
package com.selsarix.agent.butler

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.widget.LinearLayout
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.activity.audio.AudioMessageView
import com.selsarix.agent.butler.activity.devicecontrol.view.DeviceControlItem
import com.selsarix.agent.butler.activity.moviecollection.MovieDetailPresenter
import com.selsarix.agent.butler.activity.videoresult.VideoResultView
import com.selsarix.agent.butler.bean.BlockContiner
import com.selsarix.agent.butler.bean.OnClickData
import com.selsarix.agent.butler.input.InputPicLayout
import com.selsarix.agent.butler.input.SelectMorePicLayout
import com.selsarix.agent.protocol.AsrProcesser
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.widget.text.CCTextView
import com.tencent.kuikly.core.directives.LazyLoopDirectivesView
import com.tencent.kuikly.core.render.android.context.KuiklyRenderNativeMethod
import com.tencent.kuikly.core.render.android.expand.component.KRImageView
import com.tencent.kuikly.core.render.android.export.IKuiklyRenderShadowExport
import io.rx_cache.internal.kt.DoMigrations
import io.rx_cache.internal.kt.EvictExpiredRecordsPersistence
import io.rx_cache.internal.kt.ProcessorProvidersBehaviour
import java.io.BufferedReader
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import directive.ChildOperation
import directive.DirectiveCollection
import expand.ExpandModule
import image.ImageRequest2
import jalderel.render.bridge.NativeMethodRouter
import state.ModuleState
import util.ArgUtils

/**
 * Runs one of several captured actions, selected by [taskId].
 */
class TaskInvoker(
    val capturedLocal1: Any?,
    val switchArg0: Any?,
    val capturedLocal2: Any?,
    val taskId: Int,
) : () -> Any? {

    /**
     * Casts to function types and generic collections cannot be checked at runtime, so a
     * mismatched lambda or element type only fails later, when it is called or read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (taskId) {
        0 -> {
            // Loads an ini asset into the SkinIniFile at most once, using double-checked locking.
            // The unlocked check skips the lock once loading is done. The check under the
            // skinIniFile monitor stops two concurrent callers from both parsing. A non-null
            // callback is called once, with true when already loaded or parsed, and with false on
            // IOException.
            val skinIniFile = capturedLocal1 as SkinIniFile
            val assetPath = switchArg0 as String
            val onComplete = capturedLocal2 as ((SkinIniFile, Boolean) -> Unit)?
            if (skinIniFile.loaded) {
                onComplete?.invoke(skinIniFile, true)
            } else {
                synchronized(skinIniFile) {
                    if (skinIniFile.loaded) {
                        onComplete?.invoke(skinIniFile, true)
                    } else {
                        try {
                            // Both use blocks close the reader and the asset stream even when
                            // parsing throws.
                            skinIniFile.context.assets.open(assetPath).use { stream ->
                                BufferedReader(InputStreamReader(stream, Charsets.UTF_8), 8192).use { reader ->
                                    // current ini section, carried from line to line
                                    var section = ""
                                    reader.forEachLine { line ->
                                        section = skinIniFile.parseLine(section, line)
                                    }
                                }
                            }
                            // Set only after every line has parsed, so a failure partway through
                            // leaves it false and a later call parses again.
                            skinIniFile.loaded = true
                            onComplete?.invoke(skinIniFile, true)
                        } catch (e: IOException) {
                            Log.e("SkinIniFile", "加载 assets 失败 ${e.message}")
                            skinIniFile.loaded = false
                            onComplete?.invoke(skinIniFile, false)
                        }
                    }
                }
            }
            Unit
        }

        1 -> {
            // Builds a horizontally centred 13-size label in colour c_b_text1, with a top margin
            // copied from the ItemView's marginTop.
            val view = CCTextView(capturedLocal1 as Context)
            view.text = switchArg0 as String
            view.textSize = 13.0f
            view.setTextColor(getColor(R.color.c_b_text1))
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            )
            params.gravity = Gravity.CENTER_HORIZONTAL
            params.topMargin = (capturedLocal2 as AudioMessageView.ItemView).marginTop
            view.layoutParams = params
            view
        }

        // Branches 2 to 5 pass the three slots in order to a static helper and return whatever it
        // returns.
        2 -> DeviceControlItem.createCollectedItemView(
            capturedLocal1 as DeviceControlItem,
            switchArg0 as BlockContiner.BlockContens,
            capturedLocal2 as ArrayList<BlockContiner.BlockContens>,
        )

        3 -> MovieDetailPresenter.startOrOpenStore(
            capturedLocal1 as OnClickData,
            switchArg0 as MovieDetailPresenter,
            capturedLocal2 as Intent,
        )

        4 -> VideoResultView.ButtonItem.createTitleText(
            capturedLocal1 as Context,
            switchArg0 as String,
            capturedLocal2 as VideoResultView.ButtonItem,
        )

        5 -> InputPicLayout.createListLayout(
            capturedLocal1 as Context,
            switchArg0 as InputPicLayout,
            capturedLocal2 as SelectMorePicLayout,
        )

        6 -> {
            // With a non-null stream, use closes it after writeToFile returns or throws. With a
            // null stream, writeToFile still runs and receives null.
            val stream = capturedLocal1 as FileOutputStream?
            val inputBytes = capturedLocal2 as ByteArray
            val self = switchArg0 as AsrProcesser.SendThread
            if (stream != null) {
                stream.use { fos ->
                    AsrProcesser.SendThread.writeToFile(fos, self, inputBytes)
                }
            } else {
                AsrProcesser.SendThread.writeToFile(null, self, inputBytes)
            }
            Unit
        }

        7 -> {
            val krImage = capturedLocal1 as KRImageView
            // If the render context or its imageLoader is null, the safe calls skip the fetch and
            // the callback in the third slot never runs.
            krImage.jalderelRenderContext?.imageLoader?.fetchImageAsync(
                switchArg0 as ImageRequest2,
                krImage.e,
                capturedLocal2 as Function1<Any?, Unit>,
            )
            Unit
        }

        8 -> {
            val loop = switchArg0 as LazyLoopDirectivesView
            val incoming = capturedLocal2 as DirectiveCollection
            // Only when the first slot's v is non-null and C exceeds B, a ChildOperation(2, B, C −
            // B) is sent through u before the new collection replaces v.
            if ((capturedLocal1 as LazyLoopDirectivesView).v != null) {
                val pending = loop.C - loop.B
                if (pending > 0) {
                    val removeAt = loop.B
                    loop.u(ChildOperation(2, removeAt, loop.C - removeAt))
                }
            }
            loop.v = incoming

            val lastOp = incoming.collectionOperation.lastOrNull()
            // Becomes the seq of the last collection operation, or −1 when there are none.
            loop.w = lastOp?.seq ?: -1

            // C becomes min(B + t, size), and y is 0 only when that reaches the end. Then B
            // becomes max(C − t, 0), and x is 0 only when B reaches 0. For example, with B=10,
            // t=20 and size 25: C=25, y=0, B=5, x=−1, and t receives ChildOperation(1, 5, 25).
            if (loop.B + loop.t >= incoming.size()) {
                loop.C = incoming.size()
                loop.y = 0.0f
            } else {
                loop.C = loop.B + loop.t
                loop.y = -1.0f
            }
            if (loop.C - loop.t <= 0) {
                loop.B = 0
                loop.x = 0.0f
            } else {
                loop.B = loop.C - loop.t
                loop.x = -1.0f
            }
            loop.t(ChildOperation(1, loop.B, loop.C), incoming)

            loop.v(-1.0f, true)
            loop.v(-1.0f, false)
            Unit
        }

        9 -> {
            // Slot order matches the secondary constructor: data first, key second, callback
            // third.
            val onComplete = capturedLocal2 as (Any?) -> Unit
            ExpandModule.handleBytes(switchArg0 as String, capturedLocal1 as ByteArray, onComplete)
            Unit
        }

        10 -> ProcessorProvidersBehaviour.a(
            capturedLocal1 as ProcessorProvidersBehaviour,
            switchArg0 as DoMigrations,
            capturedLocal2 as EvictExpiredRecordsPersistence,
        )

        11 -> {
            // currentKey holds the key only while applyKeys runs. Afterwards the text is cleared
            // and the key reset to null, so this order must be kept.
            val state = capturedLocal1 as ModuleState
            val key = switchArg0 as String
            state.currentKey = key
            state.applyKeys(key, capturedLocal2 as Set<String>)
            state.currentText = ""
            state.currentKey = null
            Unit
        }

        12 -> {
            (capturedLocal2 as (KuiklyRenderNativeMethod, List<Any?>) -> Unit).invoke(
                capturedLocal1 as KuiklyRenderNativeMethod,
                switchArg0 as List<Any?>,
            )
            Unit
        }

        else -> {
            // Reached for every taskId outside 0–12, including negative ones. The second argument
            // must be a Number and is truncated by toInt, so 2.9 becomes 2. When layerHandler is
            // null, the safe call skips evaluating the arguments, so their casts cannot throw.
            val router = capturedLocal1 as NativeMethodRouter
            router.layerHandler?.setShadow(
                (ArgUtils.secondArg(switchArg0 as List<Any?>) as Number).toInt(),
                capturedLocal2 as IKuiklyRenderShadowExport,
            )
            Unit
        }
    }

    /**
     * Puts data, key and callback into the slots in the order branch 9 reads them.
     */
    constructor(module: ExpandModule, key: String, data: ByteArray, onComplete: (Any?) -> Unit) :
        this(data, key, onComplete, 9)

    /**
     * Reorders the arguments to method, args and dispatch lambda, the order branch 12 reads them.
     */
    constructor(
        dispatchMethod: (KuiklyRenderNativeMethod, List<Any?>) -> Unit,
        method: KuiklyRenderNativeMethod,
        args: List<Any?>,
    ) : this(method, args, dispatchMethod, 12)
}

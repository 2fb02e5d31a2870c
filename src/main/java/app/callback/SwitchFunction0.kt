/*
 * Wraps many unrelated deferred actions in one zero-argument function object. Each instance stores
 * an integer kind and two untyped values, and invoke picks a branch by kind and casts receiver and
 * arg to the types that branch expects. Branches build and return a view through a factory, put a
 * blurred bitmap on an item view, decode a base64 image, replay child-list operations on a
 * container, or build serialization metadata. The cast happens only inside invoke, so a kind
 * paired with values of the wrong types fails with ClassCastException when the function is called,
 * not when it is built.
 */
package app.callback

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.ImageView
import app.event.params.ViewHolderState
import app.ui.lazyloop.DomChildContainer
import directive.ChildOperation
import directive.DirectiveCollection
import com.selsarix.agent.butler.activity.audio.AudioMessageView
import com.selsarix.agent.butler.activity.devicecontrol.view.DeviceControlItem
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectItemView
import com.selsarix.agent.butler.activity.moviecollection.MovieDetailItem
import com.selsarix.agent.butler.activity.moviecollection.ShortMovieItemView
import com.selsarix.agent.butler.activity.musicollection.collection.MusicCollectionLayout
import com.selsarix.agent.butler.activity.musicollection.collection.MusicDragLayout
import com.selsarix.agent.butler.adapter.KRImageAdapter
import com.selsarix.agent.butler.bean.BlockContiner
import com.selsarix.agent.butler.chat.dialog.StoryActivity
import com.selsarix.agent.butler.chat.view.collection.VideoCollectionSubItem
import com.selsarix.agent.butler.chat.viewholder.DeviceChoiceViewHolder
import com.selsarix.agent.butler.chat.viewholder.PermisionViewHolder
import com.selsarix.agent.butler.chat.viewholder.TaskListHolder
import com.selsarix.agent.butler.chat.viewholder.TellingStoryViewHolder
import com.selsarix.agent.butler.chat.viewholder.TextToImageViewHolder
import com.selsarix.agent.butler.input.FileItemView
import com.selsarix.agent.butler.input.InputLayout
import com.selsarix.agent.butler.input.InputMoreLayout
import com.selsarix.agent.butler.input.PicItemView
import com.tencent.kuikly.core.base.DeclarativeBaseView
import com.tencent.kuikly.core.directives.LazyLoopDirectivesView
import com.tencent.kuikly.core.render.android.adapter.IAPNGView
import com.tencent.kuikly.core.render.android.expand.component.KRAPNGView
import descriptors.DescriptorKind
import image.ImageRequest2
import json.JsonFormat
import module.ExpandModule
import serialization.ClassSerializer
import serialization.DescriptorElementsBuilder
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.z_2

/**
 * Only kind gives receiver and arg their meaning, so each construction site must pair a kind with
 * values of exactly the types that its branch casts to.
 */
class SwitchFunction0(
    val kind: Int,
    val receiver: Any?,
    val arg: Any?,
) : () -> Any? {

    /**
     * Kind 27 stores the callback as receiver and the string as arg, which is the order that
     * branch reads them back; module is not kept.
     */
    constructor(module: ExpandModule, callbackArg: String, callback: Function1<*, *>) :
        this(27, callback, callbackArg)

    // Same as the primary constructor, with the two captured values given in reverse order.
    constructor(second: Any?, first: Any?, kind: Int, marker: Boolean) :
        this(kind, first, second)

    /**
     * Kind 8 stores the request as receiver and the callback as arg; the adapter is not kept.
     */
    constructor(request: ImageRequest2, adapter: KRImageAdapter, callback: Function1<*, *>) :
        this(8, request, callback)

    /**
     * The factory kinds (1, 2, 6, 7, 11–20) return the created object, kind 28 returns a
     * SerialDescriptor, and the default branch returns a name-to-index map; every other kind
     * returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun invoke(): Any? {
        // Kind 25 uses this as lastSeq when the new collection carries no operations.
        val defaultSeq = -1
        when (kind) {
            0 -> {
                // When renderView is null, the announcement text in arg is not sent.
                val renderView = (receiver as DeclarativeBaseView<*, *>).renderView
                renderView?.callMethod("accessibilityAnnounce", arg as String, null)
                return Unit
            }
            1 -> {
                return AudioMessageView.createIntroduceLayout(receiver as Context, arg as AudioMessageView)
            }
            2 -> {
                return DeviceControlItem.createItemView(receiver as DeviceControlItem, arg as BlockContiner.BlockContens)
            }
            3 -> {
                // Kinds 3, 4 and 5 apply the same visible, drawable and 0.8 alpha sequence to
                // blurMask on three different item classes.
                val view = receiver as MovieCollectItemView
                val drawable = arg as BitmapDrawable
                with(view) {
                    // The mask is shown at 80% opacity.
                    blurMask.visibility = View.VISIBLE
                    blurMask.setImageDrawable(drawable)
                    blurMask.alpha = 0.8f
                }
                return Unit
            }
            4 -> {
                val view = receiver as MovieDetailItem
                val drawable = arg as BitmapDrawable
                with(view) {
                    blurMask.visibility = View.VISIBLE
                    blurMask.setImageDrawable(drawable)
                    blurMask.alpha = 0.8f
                }
                return Unit
            }
            5 -> {
                val view = receiver as ShortMovieItemView
                val drawable = arg as BitmapDrawable
                with(view) {
                    blurMask.visibility = View.VISIBLE
                    blurMask.setImageDrawable(drawable)
                    blurMask.alpha = 0.8f
                }
                return Unit
            }
            6 -> {
                return MusicCollectionLayout.createRecyclerView(receiver as Context, arg as MusicCollectionLayout)
            }
            7 -> {
                return MusicDragLayout.createRecyclerView(receiver as Context, arg as MusicDragLayout)
            }
            8 -> {
                val callback = arg as Function1<Any?, Any?>
                val options = BitmapFactory.Options()
                // The first decode only fills outWidth and outHeight without building pixels, so
                // the sample size can be chosen before the real decode at full options.
                options.inJustDecodeBounds = true
                val request = receiver as ImageRequest2
                // Element 1 after splitting on commas is decoded, so for
                // "data:image/png;base64,XYZ" only "XYZ" reaches Base64; flag 0 is Base64.DEFAULT.
                val bytes = Base64.decode(request.src.split(",")[1], 0)
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                try {
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888
                    options.inJustDecodeBounds = false
                    try {
                        val requestWidth = request.requestWidth
                        val requestHeight = request.requestHeight
                        var sampleSize = 1
                        // A request width or height of 0 or -1 skips scaling, so sampleSize stays
                        // 1 and the image decodes at full size.
                        if (requestWidth != 0 && requestHeight != 0 && requestWidth != -1 && requestHeight != -1) {
                            var outHeight = options.outHeight
                            var outWidth = options.outWidth
                            sampleSize = 1
                            // Halve the decoded size while it still exceeds the requested size at least twofold.
                            while (outHeight > requestHeight && outWidth > requestWidth) {
                                // The larger of the two rounded ratios decides. Example: an
                                // 1000×800 image with a 200×200 request gives ratios 4 and 5, so
                                // it halves to 500×400 with sample 2. Ratios 2 and 3 then halve it
                                // to 250×200 with sample 4. At that point outHeight is no longer
                                // above 200, so the loop stops at 4.
                                var ratio = (outHeight.toFloat() / requestHeight).roundToInt()
                                val widthRatio = (outWidth.toFloat() / requestWidth).roundToInt()
                                if (ratio <= widthRatio) {
                                    ratio = widthRatio
                                }
                                // A rounded ratio below 2 means the image is under about 1.5 times
                                // the request, so further halving would drop below it.
                                if (ratio < 2) {
                                    break
                                }
                                outWidth = outWidth shr 1
                                outHeight = outHeight shr 1
                                sampleSize = sampleSize shl 1
                            }
                        }
                        // Only doubling changes sampleSize, so it is always a power of two.
                        options.inSampleSize = sampleSize
                    } catch (e: ArithmeticException) {
                        // If this block throws ArithmeticException, inSampleSize stays at its
                        // default and the second decode runs unscaled.
                        Log.d("ECHRImageAdapter", "loadFromBase64: $e")
                    }
                    // decodeByteArray returns null on undecodable data, and the callback then
                    // still receives a BitmapDrawable built from that null bitmap.
                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                    val system = Resources.getSystem()
                    callback.invoke(BitmapDrawable(system, bitmap))
                } catch (e: OutOfMemoryError) {
                    // After an OutOfMemoryError the callback is never invoked; only this log line
                    // is written.
                    Log.d("ECHRImageAdapter", "oom happen: $e")
                }
                return Unit
            }
            9 -> {
                val activity = receiver as StoryActivity
                val ivBlurBg: ImageView = activity.binding.ivBlurBg
                val resources = activity.resources
                val bitmap = arg as Bitmap
                // The activity's own resources set the drawable's density, unlike kind 8, which
                // uses the system resources.
                ivBlurBg.setImageDrawable(BitmapDrawable(resources, bitmap))
                return Unit
            }
            10 -> {
                val item = receiver as VideoCollectionSubItem
                val bmp = arg as Bitmap
                with(item) {
                    // Same sequence as kinds 3–5, but it is fed a Bitmap directly and targets
                    // blurBgView.
                    blurBgView.visibility = View.VISIBLE
                    blurBgView.setImageBitmap(bmp)
                    blurBgView.alpha = 0.8f
                }
                return Unit
            }
            11 -> {
                return DeviceChoiceViewHolder.createDevicesRecyclerView(receiver as Context, arg as DeviceChoiceViewHolder)
            }
            12 -> {
                return PermisionViewHolder.createBtn(receiver as Context, arg as PermisionViewHolder)
            }
            13 -> {
                return TaskListHolder.createMarkdown(receiver as TaskListHolder, arg as Context)
            }
            14 -> {
                return TellingStoryViewHolder.createImagesRv(receiver as Context, arg as TellingStoryViewHolder)
            }
            15 -> {
                return TextToImageViewHolder.createImagesRecycler(receiver as Context, arg as TextToImageViewHolder)
            }
            16 -> {
                return TextToImageViewHolder.DownloadView.createLoadIconBgView(receiver as Context, arg as TextToImageViewHolder.DownloadView)
            }
            17 -> {
                return FileItemView.createDeleteIcon(receiver as Context, arg as FileItemView)
            }
            18 -> {
                return InputLayout.TextItemView.createTvTitle(receiver as Context, arg as InputLayout.TextItemView)
            }
            19 -> {
                return InputMoreLayout.createScrollView(receiver as Context, arg as InputMoreLayout)
            }
            20 -> {
                return PicItemView.createDeleteIcon(receiver as Context, arg as PicItemView)
            }
            21 -> {
                val apngView = (receiver as KRAPNGView).q
                // The repeat count from arg is applied only when q is non-null.
                apngView?.setRepeatCount(arg as Int)
                return Unit
            }
            22 -> {
                (receiver as IAPNGView).addAnimationListener(arg as KRAPNGView)
                return Unit
            }
            23 -> {
                // Nothing happens when the state has no layoutListener; otherwise the listener
                // gets the receiver's current flexNode layoutFrame.
                val layoutListener = (arg as ViewHolderState).layoutListener
                layoutListener?.invoke((receiver as DeclarativeBaseView<*, *>).flexNode.layoutFrame)
                return Unit
            }
            24 -> {
                // Operations are replayed in list order, and only those whose seq exceeds
                // parentView.w are handled, so an operation seen again is ignored. w moves to each
                // new seq even when realParent is null, so such operations are not retried later.
                val collectionOperation = receiver as List<ChildOperation>
                if (!collectionOperation.isEmpty()) {
                    for (operation in collectionOperation) {
                        val seq = operation.seq
                        val parentView = arg as LazyLoopDirectivesView
                        if (seq > parentView.w) {
                            run update@{
                                if (parentView.realParent != null) {
                                    if (operation.isAddOperation) {
                                        // 增量insert
                                        val index = operation.index
                                        // An insert below B moves B and C up by count. Example:
                                        // with B=10 and C=20, inserting 3 at index 4 gives B=13
                                        // and C=23, then x=-1f and v(-1f, true).
                                        val startIndex = parentView.B
                                        if (index < startIndex) {
                                            parentView.B = operation.count + startIndex
                                            val endIndex = parentView.C
                                            parentView.C = operation.count + endIndex
                                            parentView.x = -1f
                                            parentView.v(-1f, true)
                                        } else {
                                            // An insert at or after B but below C is applied
                                            // partly. afterIndex caps the count at what fits
                                            // before B plus field t, and removeCount trims the
                                            // same amount off the end. Example: B=10, t=8, C=18,
                                            // inserting 5 at 12 gives afterIndex=min(6,5)=5 and
                                            // removeCount=max(0,8+5-8)=5. C stays 18,
                                            // t(op(1,12,5)) runs, then u(op(2,18,5)).
                                            if (operation.index < parentView.C) {
                                                val start = parentView.B
                                                val visibleCount = parentView.t
                                                val afterIndex = min(start + visibleCount - operation.index, operation.count)
                                                val removeCount = max(0, parentView.C - parentView.B + afterIndex - visibleCount)
                                                parentView.C = afterIndex - removeCount + parentView.C
                                                // If only part of the insert fits, for example 10
                                                // items where afterIndex is 6, y is set to -1f.
                                                if (afterIndex != operation.count) {
                                                    parentView.y = -1f
                                                }
                                                val insertOperation = ChildOperation(1, operation.index, afterIndex)
                                                parentView.t(insertOperation, parentView.v)
                                                val endIndex = parentView.C
                                                val removeOffset = parentView.u(ChildOperation(2, endIndex, removeCount))
                                                val pendingOffset = parentView.y
                                                // y is summed with u's result only when neither
                                                // value is -1f; otherwise y keeps its current value.
                                                if (pendingOffset != -1f && removeOffset != -1f) {
                                                    parentView.y = pendingOffset + removeOffset
                                                }
                                                parentView.v(-1f, false)
                                                // This path leaves the block early, so the call to p
                                                // at the end is skipped for it.
                                                return@update
                                            }
                                            // An insert at or beyond C leaves B and C unchanged;
                                            // only y and v(-1f, false) are touched.
                                            parentView.y = -1f
                                            parentView.v(-1f, false)
                                        }
                                    } else {
                                        // 增量remove
                                        if (!operation.isRemoveOperation) {
                                            // An operation that is neither add nor remove exits
                                            // without calling p, but w still advances past its
                                            // seq.
                                            return@update
                                        }
                                        // A remove that ends strictly below B only shifts the
                                        // window down. Example: B=10, C=20, removing 3 at index 2
                                        // gives removeEnd 5, B=7 and C=17. x becomes 0f only when
                                        // B reaches 0.
                                        val removeEnd = operation.index + operation.count
                                        val startIndex = parentView.B
                                        if (removeEnd < startIndex) {
                                            parentView.B = startIndex - operation.count
                                            parentView.C -= operation.count
                                            parentView.x = if (parentView.B == 0) 0f else -1f
                                            parentView.v(-1f, true)
                                            return@update
                                        }
                                        val endIndex = parentView.C
                                        // A remove starting at or beyond C only updates y, which
                                        // becomes 0f when C equals v.size and -1f otherwise, and
                                        // then returns before p.
                                        if (operation.index >= endIndex) {
                                            parentView.y = if (endIndex == parentView.v.size) 0f else -1f
                                            parentView.v(-1f, false)
                                            return@update
                                        }
                                        var removeFrom = parentView.B
                                        val newStartIndex: Int
                                        // The overlap between the removed span and [B, C) is cut
                                        // out. Example: B=10, C=20, removing 5 at 8 gives
                                        // removeFrom=10 and new B=8, with x=-1f. Then removeTo=13
                                        // and new C=15, u(op(2,10,3)) runs, and only v(-1f, true)
                                        // fires.
                                        if (operation.index < removeFrom) {
                                            newStartIndex = operation.index
                                            parentView.x = if (newStartIndex == 0) 0f else -1f
                                        } else {
                                            removeFrom = operation.index
                                            newStartIndex = parentView.B
                                        }
                                        var removeTo = parentView.C
                                        val newEndIndex: Int
                                        if (operation.index + operation.count <= removeTo) {
                                            removeTo = operation.index + operation.count
                                            newEndIndex = parentView.C - operation.count
                                        } else {
                                            newEndIndex = operation.index
                                            parentView.y = if (newEndIndex == parentView.v.size) 0f else -1f
                                        }
                                        parentView.u(ChildOperation(2, removeFrom, removeTo - removeFrom))
                                        parentView.B = newStartIndex
                                        parentView.C = newEndIndex
                                        if (removeFrom != operation.index) {
                                            parentView.v(-1f, true)
                                        }
                                        if (removeTo != operation.index + operation.count) {
                                            parentView.v(-1f, false)
                                        }
                                    }
                                    // Only three paths reach this call: an insert below B, an
                                    // insert at or beyond C, and an overlapping remove. Every
                                    // other path returned earlier.
                                    LazyLoopDirectivesView.p(parentView, Pair(true, false), 2)
                                }
                            }
                            parentView.w = operation.seq
                        }
                    }
                }
                return Unit
            }
            25 -> {
                val container = receiver as DomChildContainer
                // The old size must be read before curList is replaced, because the remove op
                // covers the children of the previous list.
                val size = container.curList.size
                container.applyChildOperation(ChildOperation(2, 0, size))
                val newList = arg as DirectiveCollection
                container.curList = newList
                val lastOperation = newList.collectionOperation.lastOrNull()
                // lastSeq takes the seq of the new list's final operation, so kind 26 later
                // ignores any operation up to that seq.
                container.lastSeq = lastOperation?.seq ?: defaultSeq
                val newSize = container.curList.size
                // children are re-added as a single insert of newSize items at index 0, with the
                // current output of childrenProvider.
                container.syncAddChildOperationToDom(
                    ChildOperation(1, 0, newSize),
                    container.childrenProvider.invoke(),
                )
                return Unit
            }
            26 -> {
                // This mirrors kind 24 for a DomChildContainer. An operation whose seq is not
                // above lastSeq is skipped. Adds go through syncAddChildOperationToDom with fresh
                // children from childrenProvider, and removes go through applyChildOperation.
                // lastSeq advances even when realParent is null, so operations seen then are not
                // applied later.
                val operationList = receiver as List<ChildOperation>
                if (!operationList.isEmpty()) {
                    for (operation in operationList) {
                        val seq = operation.seq
                        val container = arg as DomChildContainer
                        if (seq > container.lastSeq) {
                            if (container.realParent != null) {
                                if (operation.isAddOperation) {
                                    container.syncAddChildOperationToDom(
                                        operation,
                                        container.childrenProvider.invoke(),
                                    )
                                } else if (operation.isRemoveOperation) {
                                    container.applyChildOperation(operation)
                                }
                            }
                            container.lastSeq = operation.seq
                        }
                    }
                }
                return Unit
            }
            27 -> {
                // The string from arg is the first argument, null the second, and the stored
                // callback receives the result.
                ExpandModule.request(arg as String, null, receiver as Function1<Any?, Unit>)
                return Unit
            }
            28 -> {
                // The descriptor is named by arg, has kind DescriptorKind.Primary and no type
                // parameters, and its elements come from a DescriptorElementsBuilder built with
                // the serializer and 0.
                val serialKind = DescriptorKind.Primary
                val typeParameters = arrayOf<SerialDescriptor>()
                val serializer = receiver as ClassSerializer
                val builder = DescriptorElementsBuilder(serializer, 0)
                return buildSerialDescriptor(arg as String, serialKind, *typeParameters, builder = builder)
            }
            else -> {
                // The result maps every accepted JSON name to its element index. It includes
                // alternative names from @JsonNames and, when lowercasing or a naming strategy
                // applies, the transformed element name. Each name is inserted through z_2.a
                // together with the descriptor.
                val map = LinkedHashMap<String, Int>()
                val json = arg as JsonFormat
                val decodeEnumsCaseInsensitive = json.configuration.decodeEnumsCaseInsensitive
                val descriptor = receiver as SerialDescriptor
                // Enum names are matched in lower case when case-insensitive decoding is on.
                val lowerCaseNames = decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
                val strategy: JsonNamingStrategy? = z_2.namingStrategy(descriptor, json)
                val elementsCount = descriptor.elementsCount
                for (index in 0 until elementsCount) {
                    val annotations = ArrayList<JsonNames>()
                    for (annotation in descriptor.getElementAnnotations(index)) {
                        if (annotation is JsonNames) {
                            annotations.add(annotation)
                        }
                    }
                    // If an element has no JsonNames annotation, or more than one, singleOrNull
                    // yields null and none of its alternative names are added.
                    val names = annotations.singleOrNull()
                    if (names != null) {
                        val aliases = names.names
                        if (aliases != null) {
                            for (alias in aliases) {
                                var name = alias
                                if (lowerCaseNames) {
                                    name = name.lowercase(Locale.ROOT)
                                }
                                z_2.a(map, descriptor, name, index)
                            }
                        }
                    }
                    // Lowercasing takes precedence over the naming strategy: "userId" is stored as
                    // "userid" even when a strategy exists. With neither, nothing is inserted for
                    // the plain element name.
                    val name: String? = if (lowerCaseNames) {
                        descriptor.getElementName(index).lowercase(Locale.ROOT)
                    } else if (strategy != null) {
                        strategy.serialNameForJson(descriptor, index, descriptor.getElementName(index))
                    } else {
                        null
                    }
                    if (name != null) {
                        z_2.a(map, descriptor, name, index)
                    }
                }
                // An empty result returns emptyMap() rather than the empty LinkedHashMap.
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }
        }
    }
}

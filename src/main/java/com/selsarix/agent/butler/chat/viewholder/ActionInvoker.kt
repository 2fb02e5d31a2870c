/*
 * Maps an integer kind to one deferred action on a single target object, so that one callable
 * class can stand in for many different closures. The creator fixes target and kind, and each
 * invoke runs the branch for that kind. Most branches cast target to one expected type and then
 * call a helper, flush a queue, or build a value. A few branches change state shared with the
 * target, such as pending lists, retained-object maps and scheduling flags.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.graphics.drawable.Drawable
import android.widget.FrameLayout

import app.callback.DispatchFunction

import app.leftmenu.AlbumListAttr
import app.leftmenu.AlbumListView
import app.leftmenu.SafeAreaPage

import app.render2.ListScope

import app.ui.lazyloop.DomChildContainer

import com.selsarix.agent.butler.push.device.UserDevicesManager
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.push.device.bean.IOTDevicesBean
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.butler.user.family.JoinFailDialog
import com.selsarix.agent.butler.user.family.MemberDetailActivity
import com.selsarix.agent.butler.user.family.devices.FamilyDevicesActivity
import com.selsarix.agent.butler.user.family.invite.InviteFamilyAccountActivity
import com.tencent.kuikly.core.directives.LazyLoopDirectivesView

import descriptors.PolymorphicKinds
import descriptors.buildSerialDescriptor
import descriptors.withContext

import expand.BatchTask
import expand.ContainerViewFactory
import expand.ExpandGesture
import expand.ExpandScroll
import expand.MemoryCacheModule

import io.rx_cache.internal.kt.DeleteRecordMatchingClassName
import io.rx_cache.internal.kt.DoMigrations
import io.rx_cache.internal.kt.EvictExpirableRecordsPersistence
import io.rx_cache.internal.kt.GetCacheVersion
import io.rx_cache.internal.kt.GetClassesToEvictFromMigrations
import io.rx_cache.internal.kt.GetPendingMigrations
import io.rx_cache.internal.kt.UpgradeCacheVersion

import java.util.ArrayList

import kotlin.reflect.KType

import kotlinx.coroutines.Job
import kotlinx.serialization.descriptors.SerialDescriptor

import rendercontext.ContextHolder

import scheduler.TaskScheduler

import serialization.InterfaceSerializer

import task.PendingTaskQueue

/**
 * Runs one of several deferred actions on [target], selected by [kind].
 */
class ActionInvoker(
    val target: Any?,
    val kind: Int
) : () -> Any? {
    /**
     * The result is whatever the chosen branch yields. Branches that are run only for their side
     * effects end with Unit, so they return Unit instead of a leftover value. A target of the
     * wrong type fails with ClassCastException. Any kind outside 0 to 28, negatives included,
     * falls to the last branch, which reads index 0 of an ArrayList. An empty list there throws
     * IndexOutOfBoundsException.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> TellingStoryViewHolder.createImageAdapter(target as TellingStoryViewHolder)
            1 -> TextToImageViewHolder.createImageAdapter(target as TextToImageViewHolder)
            2 -> UserViewHolder.tvUserOf(target as UserViewHolder)
            3 -> (target as Job).cancel()
            // The cast is nullable and is followed by a safe call, so a null target returns null
            // instead of throwing.
            4 -> (target as IOTDevicesBean?)?.let { bean ->
                UserDevicesBean(
                    bean.owner_id,
                    bean.device_id,
                    when (bean.product_type_id) {
                        // A product type of PRODUCT_TYPE_BESTIE maps to DEVICE_TYPE_BESTIE.
                        // PRODUCT_TYPE_TV and every unknown product type map to DEVICE_TYPE_TV.
                        UserDevicesManager2.PRODUCT_TYPE_TV -> UserDevicesManager.DEVICE_TYPE_TV
                        UserDevicesManager2.PRODUCT_TYPE_BESTIE -> UserDevicesManager.DEVICE_TYPE_BESTIE
                        else -> UserDevicesManager.DEVICE_TYPE_TV
                    },
                    bean.device_name,
                    bean.model,
                    bean.owner_id,
                    bean.cur_status,
                    isOnline = bean.is_online
                )
            }
            5 -> JoinFailDialog.createBackground(target as JoinFailDialog)
            6 -> MemberDetailActivity.lazyInitOf(target as MemberDetailActivity)
            7 -> FamilyDevicesActivity.createRvAdapter(target as FamilyDevicesActivity)
            8 -> InviteFamilyAccountActivity.validityPeriodOf(target as InviteFamilyAccountActivity)
            // The target itself is the exception, so invoking this kind never returns normally.
            9 -> throw (target as Throwable)
            10 -> {
                val imageView = target as com.tencent.kuikly.core.render.android.expand.component.KRImageView
                val url = imageView.c
                // A value starting with "data:image" goes through the memory-cache lookup. Any
                // other non-empty value takes the second path. An empty value does nothing.
                when {
                    url.startsWith("data:image") -> {
                        // Inline image data may already be cached by the memory cache module.
                        val cached = imageView.jalderelRenderContext
                            ?.module<MemoryCacheModule>("KRMemoryCacheModule")
                            ?.get(imageView.c)
                        // A cached Drawable is set straight onto the view. Any other non-null
                        // entry is cast to String, so a non-String entry throws
                        // ClassCastException. A cache miss, or a view with no render context,
                        // leaves the view unchanged.
                        when {
                            cached is Drawable -> imageView.setImageDrawable(cached)
                            cached != null -> {
                                val base64Data = imageView.b(cached as String)
                                imageView.c(base64Data, com.tencent.kuikly.core.render.android.expand.component.l_2(imageView, url, 1))
                            }
                        }
                    }
                    url.isNotEmpty() -> {
                        val loadImageCallback = imageView.b(url)
                        // This path passes 0 to l_2, while the cached data-image path passes 1.
                        imageView.c(loadImageCallback, com.tencent.kuikly.core.render.android.expand.component.l_2(imageView, url, 0))
                    }
                }
                Unit
            }
            11 -> {
                (target as com.tencent.kuikly.core.views.internal.g_2).renderView?.callMethod("bringToFront")
                Unit
            }
            12 -> {
                val listScope = target as ListScope
                val jalderelDirective = listScope.extProps.get("lazy_loop_scroll_event_filter_rule") as? LazyLoopDirectivesView.Companion.a_2
                jalderelDirective?.let { kotlin -> LazyLoopDirectivesView.Companion.a(listScope, kotlin) }
                Unit
            }
            13 -> (target as DomChildContainer).performLazySyncOperationIfNeed()
            14 -> {
                val scroll = target as ExpandScroll
                // The flag is cleared before the batch is handed off.
                scroll.isScheduled = false
                val items = scroll.pendingItems.toList()
                // A fresh list is swapped in, so items added after this point collect in the new
                // list and are not part of the batch scheduled here.
                scroll.pendingItems = ArrayList()
                // The batch is scheduled with a delay of 0 and gets its own copy of the items,
                // taken by toList.
                TaskScheduler.scheduleTask(0L, BatchTask(items, 0))
                Unit
            }
            15 -> {
                val gesture = target as ExpandGesture
                // Drop entries that are no longer retained.
                for (entry in gesture.retainedObjects.toMap().entries) {
                    // The loop walks a toMap copy, so removing from retainedObjects inside the
                    // loop does not change the collection being iterated. A count of zero or below
                    // drops the entry.
                    if ((entry.value as ExpandGesture.RetainedEntry).krRetainCount <= 0) {
                        gesture.retainedObjects.remove(entry.key)
                    }
                }
                gesture.isCleanupScheduled = false
                Unit
            }
            16 -> FrameLayout((target as ContainerViewFactory).context).apply {
                // -2 and -1 are the Android constants WRAP_CONTENT and MATCH_PARENT, so the frame
                // wraps its width and fills its parent's height.
                layoutParams = FrameLayout.LayoutParams(-2, -1)
            }
            17 -> (target as SafeAreaPage).title.isNotEmpty()
            18 -> ((target as AlbumListView).getAttr() as AlbumListAttr).datas
            19 -> {
                for (export in (target as ContextHolder).moduleExports.values) {
                    export.onDestroy()
                }
                Unit
            }
            20 -> DeleteRecordMatchingClassName.a(target as DeleteRecordMatchingClassName)
            21 -> DoMigrations.a(target as DoMigrations)
            22 -> EvictExpirableRecordsPersistence.a(target as EvictExpirableRecordsPersistence)
            23 -> GetCacheVersion.a(target as GetCacheVersion)
            24 -> GetClassesToEvictFromMigrations.a(target as GetClassesToEvictFromMigrations)
            25 -> GetPendingMigrations.a(target as GetPendingMigrations)
            26 -> UpgradeCacheVersion.a(target as UpgradeCacheVersion)
            27 -> {
                val pendingTasks = (target as PendingTaskQueue).pendingTasks
                // Snapshot before clearing so tasks may enqueue new ones while running.
                val snapshot = pendingTasks.toList()
                // A task that enqueues new work during the loop leaves that work in pendingTasks
                // for a later drain. If one task throws, the tasks after it in the snapshot do not
                // run, and they are already gone from the queue.
                pendingTasks.clear()
                for (function in snapshot) {
                    function.invoke()
                }
                Unit
            }
            28 -> {
                val serializer = target as InterfaceSerializer
                // The result is an open polymorphic descriptor with no type-parameter descriptors.
                // Its builder is a DispatchFunction over the same serializer with kind 29, and
                // withContext ties it to the serializer's baseClass.
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKinds.Open,
                    emptyArray<SerialDescriptor>(),
                    DispatchFunction(serializer, 29)
                ).withContext(serializer.baseClass)
            }
            else -> ((target as ArrayList<*>)[0] as KType).classifier
        }
    }
}

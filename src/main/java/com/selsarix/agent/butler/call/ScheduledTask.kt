/*
 * Runs one of several background jobs, chosen by the taskType passed at construction. Types 0 to 2
 * hand off directly to other calls. Type 3 rebuilds push registrations from the old cache and from
 * installed push services, and type 4 re-sends every current registration. Both pass their set to
 * RegisterCache.listener when one is set. Type 5 turns three counters into ratios, and any other
 * value calls c_2.clearUnusedUntil; both finish by posting a follow-up runnable on the Handler
 * held in a_2.e.
 */
package com.selsarix.agent.butler.call

import android.os.Handler
import push.client.AppIdUtils
import com.facebook.fresco.animation.bitmap.preparation.ondemandanimation.a_2
import com.facebook.fresco.animation.bitmap.preparation.ondemandanimation.c_2
import com.therouter.router.sendPendingNavigator
import com.elraro.push.lib.reg.RegisterCache
import com.elraro.push.lib.reg.RegisterCacheOld
import com.elraro.push.lib.utils.PushSystemUtils
import com.elraro.push.lib.utils.getContext
import app.player.log.Logger2 as PushLogger
import com.elraro.push.lib.reg.AppRegistration
import java.util.Date
import java.util.LinkedHashSet

class ScheduledTask(
    val taskType: Int
) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> CallActivity.noOpInitListener()
            1 -> CallActivity.noOpInit()
            2 -> sendPendingNavigator()
            3 -> {
                PushLogger.i("RegisterCache", "initAppList(), start ---")
                // Gathers each registration built in this pass from both sources, and this set is
                // what the listener receives.
                val needRegisterSet = mutableSetOf<AppRegistration>()
                val registrations = RegisterCacheOld.get()
                PushLogger.i("RegisterCache", "initAppList(), old reg cache size = ${registrations.size}")
                // Each old entry maps a package name to a full app id. The id is shortened and
                // paired with the installed version code, so every old entry is re-added even if
                // RegisterCache already holds it.
                registrations.asIterable().forEach{
                    val packageName = it.key
                    val appId = it.value
                    val shortAppId: String = AppIdUtils.getShortAppId(appId)
                    val versionCode = PushSystemUtils.getVersionCode(getContext(),packageName)
                    val r = AppRegistration(packageName, shortAppId, versionCode)
                    RegisterCache.addRegInfo(r)
                    needRegisterSet.add(r)
                }
                PushLogger.i("RegisterCache", "initAppList(), to reg list size = ${needRegisterSet.size}")
                // A null or empty service list skips the scan, so needRegisterSet holds only the
                // old-cache entries.
                val pushServiceList = RegisterCache.queryPushService("")?.takeIf { it.isNotEmpty() }
                pushServiceList?.forEach{
                    val packageName: String = it.serviceInfo.packageName
                    val appId = it.serviceInfo?.metaData?.getString("CC_PUSH_APP_ID","") ?: ""
                    val cache = RegisterCache.regInfos
                    val cacheAppId = cache[packageName]?.appId
                    // Skips a service whose package is already cached with the same app id. A
                    // cached package with a different id, or one whose metadata lacks the key
                    // (read as empty), falls through.
                    if (cache.containsKey(packageName) && appId == cacheAppId) return@forEach

                    PushLogger.i("RegisterCache", "initAppList(), $packageName = $appId")
                    // An empty app id or package name is logged but not registered.
                    if (appId.isNotEmpty() && packageName.isNotEmpty()) {
                        val shortAppId: String = AppIdUtils.getShortAppId(appId)
                        val versionCode = PushSystemUtils.getVersionCode(getContext(),packageName)
                        val r = AppRegistration(packageName, shortAppId, versionCode)
                        needRegisterSet.add(r)
                        RegisterCache.addRegInfo(r)
                    } }
                PushLogger.i("RegisterCache", "initAppList(), to reg list size = ${needRegisterSet.size}")
                // The listener is called even when the set is empty.
                RegisterCache.listener?.onChanged(needRegisterSet)
            }

            4 -> {
                // The values are copied into a new LinkedHashSet while the map's lock is held, so
                // the listener gets its own set rather than the live map view.
                synchronized(RegisterCache.regInfos) {
                    RegisterCache.listener?.onChanged(LinkedHashSet(RegisterCache.regInfos.values))
                }
            }
            5 -> {
                // 读取计数并重置
                val fast = a_2.a.getAndSet(0).toFloat()
                val slow = a_2.b.getAndSet(0).toFloat()
                val stutter = a_2.c.getAndSet(0).toFloat()
                // The counts are floats so the ratios come out fractional. A zero total skips the
                // ratios, which avoids dividing by zero.
                val total = fast + slow + stutter

                if (total > 0) {
                    val fastRatio = fast / total
                    val slowRatio = slow / total
                    val stutterRatio = stutter / total

                    val currentCounts = a_2.d
                    when {
                        // Example: 80 fast, 8 slow and 12 stutter give a total of 100 and a
                        // stutter ratio of 0.12, above 0.1. Each entry of a_2.d is then passed to
                        // a_2.a with its count negated.
                        slowRatio > 0.25f || stutterRatio > 0.1f -> {
                            currentCounts.forEach { (movieHash, count) ->
                                a_2.a(movieHash, -count)
                            }
                        }

                        // Example: 99 fast out of 100 gives 0.99, so counts are passed unchanged.
                        // Something like 95 fast with low slow and stutter matches neither branch
                        // and passes nothing.
                        fastRatio > 0.98f -> {
                            currentCounts.forEach { (movieHash, count) ->
                                a_2.a(movieHash, count)
                            }
                        }
                    }
                    // Cleared whether or not a branch applied the counts.
                    currentCounts.clear()
                }

                (a_2.e.value as Handler)
                    .postDelayed(
                        a_2.f,
                        2000L
                    )
            }
            else -> {
                // Any taskType outside 0 to 5 lands here. The cutoff passed to
                // c_2.clearUnusedUntil is ten seconds before now, and a_2.g is posted to run after
                // another ten seconds.
                val expireTime =
                    System.currentTimeMillis() - 10_000
                c_2.clearUnusedUntil(Date(expireTime))
                (a_2.e.value as Handler)
                    .postDelayed(
                        a_2.g,
                        10000L
                    )
            }
        }
    }
}

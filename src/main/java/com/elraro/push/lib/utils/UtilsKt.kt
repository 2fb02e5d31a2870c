/*
 * Shared helpers for the push library. They cover lazily created process-wide values (the context
 * taken from PushClient, its package name and one database session), thread helpers, and receiver
 * registration that swallows errors. Wrappers around system properties and Settings.Global turn
 * exceptions into default results. PushClient.context must be usable before daoSession or pushPkg
 * is first read, because both are built from it.
 */
@file:JvmName("UtilsKt")

package com.elraro.push.lib.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import app.push2.PushClient
import com.obbetia.framework.skysdk.properties.SkySystemProperties
import app.push.db.PushDaoMaster
import app.push.db.PushDaoSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.player.log.Logger2

// region PUSH SHARE 区域

const val EMPTY = ""

/**
 * Opened on first read of daoSession against the "selsarix_push" database; all callers share this
 * one session.
 */
private val daoSessionLazy: Lazy<PushDaoSession> =
    lazy {
        val helper =
            PushDaoMaster.DevOpenHelper(context, "selsarix_push")
        // getWritableDb() opens or creates the database on the first read of daoSession, so that
        // read does disk work on whichever thread triggers it.
        PushDaoMaster(helper.getWritableDb()).newSession()
    }

private val pushPkgLazy =
    lazy {
        context.packageName
    }

private val contextLazy =
    lazy {
        PushClient.context
    }

@Suppress("unused")
internal fun ioRunNewThread(runnable: Runnable) {
    GlobalScope.launch(Dispatchers.IO) {
        runnable.run()
    }
}

internal fun ioRun(runnable: Runnable) {
    // On the main thread the work goes to Dispatchers.IO and the call returns at once; on any
    // other thread it runs inline and the caller waits for it.
    if (Looper.getMainLooper() == Looper.myLooper()) {
        GlobalScope.launch(Dispatchers.IO) {
            runnable.run()
        }
    } else {
        runnable.run()
    }
}

internal val threadName: String
    get() = Thread.currentThread().name

internal fun Context.registerReceiverV2(
    receiver: BroadcastReceiver,
    intentFilter: IntentFilter,
) {
    kotlin.runCatching {
        // A failed registration is only logged, so the caller cannot tell whether the receiver is
        // active.
        registerReceiver(receiver, intentFilter)
    }.onFailure {
        Logger2.e("registerReceiverV2(), exception = ${it.message}")
        it.printStackTrace()
    }
}

internal fun Context.unRegisterReceiverV2(receiver: BroadcastReceiver?) {
    if (receiver != null) {
        kotlin.runCatching {
            // Unregistering a receiver that is not registered throws IllegalArgumentException on
            // Android; that is logged and ignored here.
            unregisterReceiver(receiver)
        }.onFailure {
            Logger2.e("unRegisterReceiverV2(), exception = ${it.message}")
            it.printStackTrace()
        }
    }
}

/**
 * 避免系统时间改变带来的问题
 *
 * @return true - 20秒内
 */
internal fun needDelay(): Boolean = SystemClock.uptimeMillis() < 20_000L

val daoSession: PushDaoSession
    get() = daoSessionLazy.value

val pushPkg: String
    get() = pushPkgLazy.value

val context: Context
    get() = contextLazy.value

// endregion

/**
 * @return 判空后返回非空串
 */
fun String?.notNull(): String = this ?: EMPTY

/**
 * 获取 intent 中的 action
 */
fun Intent?.getAction(): String = this?.action ?: EMPTY

/**
 * 计算hashcode，null 元素按 0 计
 */
fun computeHashCode(vararg args: Any?): Int {
    // Same 31-based scheme as java.util.Arrays.hashCode: for (1, null) the steps give 31*0+1 = 1,
    // then 31*1+0 = 31.
    var result = 0
    for (hashCodeObject in args) {
        val element = hashCodeObject?.hashCode() ?: 0
        result = 31 * result + element
    }
    return result
}

/**
 * 调用系统函数进行内存垃圾回收
 */
fun gc() {
    try {
        Logger2.w("gc(), start")
        System.gc()
        System.runFinalization()
    } catch (e: Exception) {
        Logger2.e("gc(), exception = ${e.message}")
        e.printStackTrace()
    }
}

// region SKY SDK 区域

@JvmOverloads
fun getProp(
    key: String,
    defValue: String = EMPTY,
): String {
    return try {
        // defValue is used only when reading throws; otherwise the value SkySystemProperties
        // returns is passed through unchanged.
        SkySystemProperties.getProperty(key)
    } catch (e: Exception) {
        Logger2.w("getProp(),  $key - exception = ${e.message}")
        defValue
    }
}

fun setProp(
    key: String,
    value: String,
): Boolean {
    return try {
        SkySystemProperties.setProperty(key, value)
        true
    } catch (e: Exception) {
        Logger2.w("setProp(),  $key - exception = ${e.message}")
        false
    }
}

@JvmOverloads
fun getSettings(
    key: String,
    defValue: String = EMPTY,
): String {
    return try {
        Settings.Global.getString(context.contentResolver, key)
    } catch (e: Exception) {
        Logger2.w("getSettings(),  $key - exception = ${e.message}")
        defValue
    }
}

fun setSettings(
    key: String,
    value: String?,
): Boolean {
    return try {
        // Returns putString()'s own result; writing Settings.Global needs WRITE_SECURE_SETTINGS,
        // and a SecurityException is turned into false.
        Settings.Global.putString(context.contentResolver, key, value)
    } catch (e: Exception) {
        Logger2.w("setSettings(),  $key - exception = ${e.message}")
        false
    }
}

// endregion

/*
 * Top-level helpers shared across the app: lazily built main-thread Handler and IO thread pool,
 * globals for context and debug flags, main-queue posting, coroutine launch and context-switch
 * wrappers, a retry helper, and lifecycle-bound LiveData collection. glContext must be assigned
 * before any helper that reads resources or system services. launch variants start a fresh
 * MainScope or CCIO scope per call, so each returned Job is independent and only that Job can
 * cancel the work. The withIO/withMain/withHandler functions only switch context inside an
 * existing coroutine.
 */
@file:JvmName("AnysKt")

package com.ralvifen.cooui.component.ext

import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.repeatOnLifecycle
import com.ralvifen.cooui.component.event.LiveDataBus
import app.handler.HandlerHolder
import app.player.log.Logger2
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch as coroutineLaunch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Built on first access only, so loading this file touches no Looper.
 */
private val mainHandlerLazy = lazy<Handler> {
    Handler(Looper.getMainLooper())
}

/**
 * One thread per core; with 8 cores at most 8 CCIO blocks run at the same time and the rest wait
 * in the pool's queue.
 */
private val ioDispatcher = lazy<CoroutineDispatcher> {
    Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()).asCoroutineDispatcher()
}

/**
 * Must be set before getExternalDir, isScreenOn or the screen size getters run, or lateinit access
 * throws.
 */
@SuppressLint(value = ["StaticFieldLeak"])
@get:Keep
lateinit var glContext: Context

/** 是否在 Debug 模式 */
@set:JvmName("debugValue")
var debug = false

/** 是否需要打印线程堆栈信息 */
private var dumpStack = false

/** Handler, posted in MainThread */
val mainHandler: Handler get() = mainHandlerLazy.value

/** 获取 SD 卡目录 */
fun getSdcard(): String = Environment.getExternalStorageDirectory().absolutePath

/** 获取 App 外部存储目录 */
fun getExternalDir() = glContext.getExternalFilesDir(null)?.absolutePath ?: ""

/** 获取当前时间 */
fun getCurrentTime() = System.currentTimeMillis()

/** 判断 App 是否在 Debug 模式 */
fun isDebug() = debug

/** 设置 App 为 Debug 模式 */
fun setDebug(value: Boolean) = kotlin.run { debug = value }

/** 判断 App 是否需要打印线程堆栈信息 */
fun isDumpStack() = dumpStack

/** 设置 App 需要打印线程堆栈信息 */
fun setDumpStack(value: Boolean) = kotlin.run { dumpStack = value }

/** 判断当前是否在主线程中 */
fun isMainThread(): Boolean = Looper.getMainLooper().thread == Thread.currentThread()

/** 判断当前是否在主线程中,不在主线程抛异常 */
fun checkMainThread() = check(isMainThread()) { "pls invoke this method on main thread !" }

/** 判断当前屏幕是否在亮屏状态 */
fun isScreenOn(): Boolean {
    return (glContext.getSystemService(Context.POWER_SERVICE) as PowerManager).isScreenOn
}

/** 获取屏幕高度 */
fun getScreenHeight(): Int = glContext.resources.displayMetrics.heightPixels

/** 获取屏幕宽度 */
fun getScreenWidth(): Int = glContext.resources.displayMetrics.widthPixels

/** 获取全局 IO 调度器 */
val Dispatchers.CCIO: CoroutineDispatcher get() = ioDispatcher.value

/** 获取全局异常回调 */
val errorHandler: CoroutineExceptionHandler get() =
    object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        // A new handler instance is made on every get; cancellations are dropped so only real
        // failures are logged.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception !is CancellationException) {
                Logger2.e("Coroutine", "ExceptionHandler()", exception)
            }
        }
    }

/** 获取全局事件总线，对外发起事件 */
inline fun <reified T> dataBus(event: String): MutableLiveData<T> {
    return LiveDataBus.get().with(event, T::class.java)
}

/** Handler 的 Post 方法 */
fun runOnMain(block: () -> Unit) {
    // Always posts, even from the main thread, so the block runs after the current message instead
    // of inline.
    mainHandler.post { block.invoke() }
}

/** Handler 的 PostDelay 方法 */
fun runOnMainDelay(delay: Long, block: () -> Unit) {
    mainHandler.postDelayed({ block.invoke() }, delay)
}

/** MessageQueue 的 addIdleHandler() 方法 */
@SuppressLint(value = ["MethodCallDetector"])
fun runIdle(block: () -> Boolean) {
    // Idle handler rule: returning true keeps the block registered for later idle moments, false
    // removes it after this run.
    Looper.getMainLooper().queue.addIdleHandler(block)
}

/** 用一个唯一的非空的 MutableLiveData 作为调用.
 * trigger.call()
 */
fun MutableLiveData<Unit>.call() = kotlin.run { value = Unit }

/** Default 异步 */
fun launch(block: suspend CoroutineScope.() -> Unit): Job {
    // Runs on Dispatchers.Main via MainScope; errorHandler logs uncaught failures.
    return launch(errorHandler, block = block)
}

/** 获取 Result 对象 */
suspend inline fun <T, R> T.runCatchingRetry(
    retryCount: Int,
    delay: Long = 0L,
    crossinline block: suspend T.() -> R,
): Result<R> = coroutineScope {
    // Example: retryCount 3 with every attempt failing gives 3 attempts and 3 delays, then the
    // last failure is returned; retryCount 0 skips the loop and yields the generic failure.
    var loop = retryCount
    var result: Result<R>? = null

    // isActive stops further attempts once the surrounding coroutine is cancelled.
    while (loop > 0 && isActive) {
        val retry = kotlin.runCatching { block.invoke(this@runCatchingRetry) }
        retry.onFailure {
            Logger2.e("runCatchingRetry", "runCatchingRetry error", it)
        }

        if (retry.isSuccess) {
            return@coroutineScope retry
        }

        result = retry
        loop -= 1
        // Runs after every failed attempt, the last one included.
        delay(delay)
    }

    result ?: Result.failure<R>(Exception("runCatchingRetry error"))
}

/** 入参协程调度器的异步 */
fun launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit,
): Job {
    // The passed context is added on top of MainScope's, so a caller dispatcher overrides Main.
    return MainScope().coroutineLaunch(context, start, block)
}

/** IO 的异步 */
@Deprecated("建议使用launch { withIO {...}} 替换!!!")
fun launchIO(block: suspend CoroutineScope.() -> Unit): Job {
    return launchIO(errorHandler, block = block)
}

/** 入参协程调度器的异步 */
fun launchIO(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit,
): Job {
    // No exception handler is attached unless the caller passes one in context.
    return CoroutineScope(Dispatchers.CCIO).coroutineLaunch(context, start, block)
}

/** 在 RESUMED 状态下收集 LiveData */
inline fun <T> MutableLiveData<T>.observeResume(
    lifecycleOwner: LifecycleOwner,
    noinline block: suspend CoroutineScope.(T) -> Unit,
) {
    // repeatOnLifecycle suspends until the owner is destroyed, so this main coroutine lives that
    // long.
    launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Collection restarts on each RESUMED entry and is cancelled on leaving it; asFlow
            // re-emits the latest value on each restart.
            asFlow().collect(ResumeFlowCollector(block, this))
        }
    }
}

/** HandlerThreads 的异步 */
suspend fun <T> withHandler(
    block: suspend CoroutineScope.() -> T,
): T = withContext(HandlerHolder.handler.asCoroutineDispatcher("HandleThreads"), block)

/** IO 的同步 */
@SuppressLint(value = ["CallExpressionDetector"])
suspend fun <T> withIO(
    block: suspend CoroutineScope.() -> T,
): T = withContext(Dispatchers.CCIO, block)

/** [Main] 的同步 */
@SuppressLint(value = ["CallExpressionDetector"])
suspend fun <T> withMain(
    block: suspend CoroutineScope.() -> T,
): T = withContext(Dispatchers.Main, block)

/**
 * Switches to CCIO first, then waits for the lock; the Mutex is not reentrant, so reusing it
 * inside block suspends forever.
 */
@SuppressLint(value = ["CallExpressionDetector"])
suspend fun <T> withIO(
    mutex: Mutex,
    block: suspend CoroutineScope.() -> T,
): T = withIO {
    mutex.withLock {
        block()
    }
}

/** Default 异步 */
fun launch(mutex: Mutex, block: suspend CoroutineScope.() -> Unit): Job {
    // Jobs sharing one mutex run their blocks one after another, never overlapping.
    return launch {
        mutex.withLock {
            block()
        }
    }
}

/** IO 异步 */
@Deprecated("建议使用launch { withIO {...}} 替换!!!")
fun launchIO(mutex: Mutex, block: suspend CoroutineScope.() -> Unit): Job {
    return launchIO {
        mutex.withLock {
            block()
        }
    }
}

/** 只在 Debug 模式下打印日志 */
inline fun debug(block: () -> String) {
    // The message lambda is only evaluated in debug mode, so building the string costs nothing
    // otherwise.
    if (debug) {
        Logger2.d("debug", block())
    }
}

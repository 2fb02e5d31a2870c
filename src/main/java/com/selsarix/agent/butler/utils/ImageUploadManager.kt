/*
 * Runs picture and file uploads at the same time on an IO coroutine scope and tells a listener
 * once they have all ended. uploadImages starts one async job per item, keyed in a shared map by
 * its list index. monitorCompletion then waits on the jobs that are still active and calls the
 * listener. cancelUpload, cancelAll, awaitRemaining and getActiveUploadCount all read or change
 * that same map. upload turns one PicData into a url or null and does not touch the map.
 */
package com.selsarix.agent.butler.utils

import com.selsarix.agent.butler.input.PicData
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.protocol.FileUploadUtil
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.player.log.Logger2

class ImageUploadManager  {

    // 使用协程作用域，SupervisorJob确保单个任务失败不会影响其他任务
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    // 存储所有上传任务的Deferred，使用索引作为key
    private val uploadDeferredMap = ConcurrentHashMap<Int, Deferred<Unit>>()
    // 全部完成的回调
    private var allCompletedListener: (() -> Unit)? = null

    /**
     * Uploads one selected picture or file and returns its url; null when it has no path or the
     * upload fails.
     */
    suspend fun upload(index: Int, picData: PicData): String? {
        // A missing path returns null without logging or uploading.
        val path = picData.path?.path ?: return null
        Logger2.i(TAG, "upload $index: $path")
        // Any upload error becomes null, but cancellation is rethrown so a cancelled coroutine
        // still stops.
        return runCatching {
            // A picture returns the uploaded image's url, or null when the upload gives no result.
            if (picData.isPic) FileUploadUtil.uploadImage(path, AgentUseApi.getOpenId(), AgentUseApi.getGroupId(), AgentUseApi.role())?.url
            // A file goes up as a document; its first converted file's url comes first, as MainActivityInputFileLambda reads it.
            else FileUploadUtil.uploadDocument(path, AgentUseApi.getOpenId(), AgentUseApi.getGroupId(), AgentUseApi.role())
                ?.let { it.rlsFileList?.firstOrNull()?.fileUrl ?: it.url }
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
    }

    /**
     * 开始上传所有图片
     * @param selectImageList 要上传的图片列表
     * @return 当前管理器实例，支持链式调用
     */
    fun uploadImages(
        selectImageList: List<PicData>,
        upload: suspend (index: Int, picData: PicData) -> Unit
    ): ImageUploadManager {
        // 清空之前的任务
        uploadDeferredMap.clear()

        // 为每个图片创建一个并发上传任务
        selectImageList.forEachIndexed { index, picData ->
            val deferred = scope.async {
                // Errors are logged with their index and rethrown, so the Deferred ends
                // exceptionally and the monitor sees the failure.
                try {
                    upload(index, picData)
                } catch (e: CancellationException) {
                    Logger2.i(TAG, "任务 $index 被取消")
                    throw e
                } catch (e: Exception) {
                    Logger2.e(TAG, "任务 $index 出错: ${e.message}")
                    throw e
                }
            }
            // Indexes restart at 0 on every call, so a new batch overwrites the old keys. The
            // earlier clear only forgets old jobs and does not cancel them.
            uploadDeferredMap[index] = deferred
        }

        // 启动监控协程
        monitorCompletion()

        // Returns at once while the uploads go on in the background, so the listener should be set
        // before this call.
        return this
    }

    /**
     * 监控所有任务完成情况
     */
    private fun monitorCompletion() {
        // Takes a snapshot of the active jobs, and fires the listener at once if none remain.
        // awaitAll throws on the first failed or cancelled job, and the monitor then restarts on
        // the jobs still active, so the listener is still called once those end.
        scope.launch {
            // 获取所有仍活跃的任务
            val activeDeferreds = uploadDeferredMap.values.filter { it.isActive }

            if (activeDeferreds.isEmpty()) {
                // 没有活跃任务，直接通知完成
                allCompletedListener?.invoke()
                return@launch
            }

            try {
                // 等待所有活跃任务完成
                activeDeferreds.awaitAll()

                Logger2.i(TAG, "所有上传任务已完成")
                allCompletedListener?.invoke()

            } catch (e: CancellationException) {
                Logger2.i(TAG, "上传监控结束: ${e.message}")
                // 即使被取消也继续监控其他可能存在的任务
                monitorCompletion()
            } catch (e: Exception) {
                Logger2.e(TAG, "上传任务出错: ${e.message}")
                // 继续监控其余仍活跃的任务
                monitorCompletion()
            }
        }
    }

    /**
     * 设置所有任务完成的回调
     * @param listener 完成回调
     */
    fun setOnAllCompletedListener(listener: () -> Unit) {
        allCompletedListener = listener
    }

    /**
     * 取消所有上传任务
     */
    fun cancelAll() {
        // 取消整个作用域，所有子任务都会被取消
        scope.cancel()
        // A cancelled scope cannot start new coroutines, so this manager cannot be reused after
        // cancelAll.
        uploadDeferredMap.clear()
    }

    /**
     * 取消指定索引的上传任务
     * @param index 要取消的任务索引
     * @return 是否成功取消
     */
    fun cancelUpload(index: Int): Boolean {
        val deferred = uploadDeferredMap[index]
        // Only an active job is cancelled and removed. A finished or unknown index returns false
        // and leaves the map unchanged.
        return if (deferred != null && deferred.isActive) {
            deferred.cancel()
            uploadDeferredMap.remove(index)
            true
        } else {
            false
        }
    }

    /**
     * 等待所有未完成的任务完成
     */
    suspend fun awaitRemaining() {
        // Waits only on jobs that are active now. A failed job makes awaitAll throw its exception
        // to the caller.
        val activeDeferreds = uploadDeferredMap.values.filter { it.isActive }
        if (activeDeferreds.isNotEmpty()) {
            activeDeferreds.awaitAll()
        }
    }

    /**
     * 获取当前活跃的上传任务数量
     */
    fun getActiveUploadCount(): Int {
        // Finished and failed jobs stay in the map but are not counted.
        return uploadDeferredMap.values.count { it.isActive }
    }

    companion object {
        const val TAG = "ImageUploadManager"
    }
}

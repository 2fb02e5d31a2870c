/*
 * Background WorkManager job that makes sure three NotoSansHans font files with known MD5 digests
 * exist in TypefaceCache.EXTERNAL_FONT_PATH. After a 10 second delay it returns early unless
 * TypefaceCache.FILE_NOT_FIND is set, then creates the directory and handles each font in turn: it
 * keeps a file whose digest matches, otherwise fetches it through typefaceFetcher, copies it with
 * copyStream and checks the digest again. Any failed font makes the job ask for a retry. Only when
 * all three pass is the success flag file written. Any other exception ends the job with failure.
 */
package com.selsarix.agent.butler

import android.content.Context
import android.system.Os
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.util.StorageUtils
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.delay
import app.player.log.Logger2
import okio.Buffer
import okio.sink
import okio.source
import app.typeface.FileMd5Utils
import app.typeface.TypefaceCache

class TypefaceDownloadWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        return try {
            // 延迟10秒
            delay((10 * 1_000).toLong())

            // When the flag is false, the job succeeds without touching the disk.
            if (!TypefaceCache.FILE_NOT_FIND) {
                Logger2.i(TAG, "doWork() 存在有效字体")
                return Result.success()
            }

            val externalPath = File(TypefaceCache.EXTERNAL_FONT_PATH)

            // A directory that cannot be created ends the job with failure, not retry.
            if (!externalPath.exists()) {
                if (externalPath.mkdirs()) {
                    // 修改目录权限 755
                    externalPath.chmod()
                } else {
                    Logger2.i(TAG, "doWork() 根目录创建失败")
                    return Result.failure()
                }
            }

            val sourceFontFiles = listOf(
                // 三种字体的名称及md5值
                "NotoSansHans-Regular.otf" to MD5_R,
                "NotoSansHans-Medium.otf" to MD5_M,
                "NotoSansHans-Bold.otf" to MD5_B,
            )

            // Gets one entry per font, true only when that font's file ends with the expected
            // digest.
            val downloadResult = mutableListOf<Boolean>()
            sourceFontFiles.forEach {// 遍历三种字体
                val existingFile = File(TypefaceCache.EXTERNAL_FONT_PATH, it.first)
                // A file with the wrong digest is not deleted; the download below writes over it.
                if (existingFile.exists() && FileMd5Utils.encryptMD5File2String(existingFile) == it.second) {
                    // 字体有效
                    Logger2.i(TAG, "doWork() ${it.first} 存在有效字体")
                    downloadResult.add(true)
                } else {
                    // Errors are caught per font, so one failed fetch does not stop the other
                    // fonts.
                    val inputStream = try {
                        // 获取字体的输入流
                        typefaceFetcher(it.first)
                    } catch (e: Throwable) {
                        Logger2.e(TAG, "doWork() ${it.first}", e)
                        null
                    }

                    if (inputStream != null) {
                        val trgFile = File(TypefaceCache.EXTERNAL_FONT_PATH, it.first)
                        // An existing file is reused; okio's File.sink() truncates it, so the copy
                        // replaces its old content.
                        if (!trgFile.exists()) {
                            // 创建源文件
                            val isCreateFlag = trgFile.createNewFile()
                            if (isCreateFlag) {
                                // 修改文件权限 644
                                trgFile.chmod()
                            } else {
                                Logger2.i(TAG, "${it.first} 创建文件失败!")
                                downloadResult.add(false)
                                // Moves on to the next font, not out of doWork.
                                return@forEach
                            }
                        }

                        // 复制文件 目标文件为源文件
                        copyStream(inputStream, trgFile).onFailure { t: Throwable ->
                            Logger2.e(TAG, "doWork() ${it.first} IO操作失败!",t)
                            downloadResult.add(false)
                        }.onSuccess { _ ->
                            // 判断md5值是否一致
                            val md5 = FileMd5Utils
                                .encryptMD5File2String(trgFile)
                            // A mismatched digest counts as failure and leaves the bad file, which
                            // the next run downloads again.
                            val isSuccess = md5 == it.second

                            if (isSuccess) Logger2.i(TAG, "${it.first} 下载成功!")
                            else Logger2.i(TAG, "${it.first} 下载失败!")

                            downloadResult.add(isSuccess)
                        }
                    } else {
                        Logger2.i(TAG, "${it.first} 获取io流失败!")
                        downloadResult.add(false)
                    }
                }
            }

            // One false among the three results is enough for Result.retry().
            if (downloadResult.any { !it }) {
                Logger2.i(TAG, "doWork() 部分或全部字体下载失败，将会重试")
                return Result.retry()
            } else {
                Logger2.i(TAG, "doWork() 外部字体文件完整!")
                val flagFile = File(TypefaceCache.EXTERNAL_FONT_PATH, TypefaceCache.SUCCESS_FLAG_FILE)
                // An existing flag is left as it is; permissions are changed only on a flag
                // created here.
                if (! flagFile.exists()) {
                    val isSuccess = flagFile.createNewFile()
                    if (isSuccess) {
                        flagFile.chmod()
                    }
                    Logger2.i(TAG, "doWork() 创建成功标志: $isSuccess")
                }
            }
            Result.success()
        } catch (e: Exception) {
            Logger2.e(TAG, "doWork()", e)
            Result.failure()
        }
    }

    /**
     * Returns null instead of a stream when isLowStorage reports too little room.
     */
    private val typefaceFetcher: suspend (fontFileName: String) -> InputStream? = {
        // 内存空间不足，不进行下载
        if (isLowStorage(10485760L)) {
            Logger2.i(TAG, "$it 空间不足,不进行下载")
            null
        } else {
            HomeServerEntry
                .HOMEPAGE_SERVER
                .download("https://files.example/cfg/fonts/$it")
                .byteStream()
        }
    }

    private fun File.chmod() {
        // 目录 0755，文件 0644：其他进程可读，仅本应用可写
        val mode = if (isDirectory) 493 else 420
        // A chmod failure is only logged; the file or directory is still used.
        runCatching { Os.chmod(absolutePath, mode) }.onFailure {
            Logger2.e(TAG, "chmod $absolutePath failed: $it")
        }
    }

    /**
     * Wraps IO errors in a Result instead of throwing; use closes the source, and with it the
     * input stream, and the sink.
     */
    private fun copyStream(input: InputStream, targetFile: File) = runCatching {
        // 将字体复制到目标File中
        input.source().use { source ->
            targetFile.sink().use { sink ->
                // 每次读取1024 * 1024个字节 的内容，写入
                val buffer = Buffer()
                // Each read moves at most 1 MiB into the buffer; -1 marks the end of the stream.
                while (source.read(buffer, (1024 * 1024).toLong()) != -1L) {
                    sink.write(buffer, buffer.size)
                    buffer.clear()
                }
                sink.flush()
            }
        }
    }

    /**
     * 空间不足判断
     */
    private fun isLowStorage(fontFileSize: Long): Boolean {
        // Sizes are in whole MiB; integer division truncates.
        val totalSpace = StorageUtils.getTotalInternalMemorySize() / (1024 * 1024)
        val freeSpace = StorageUtils.getAvailableInternalMemorySize() / (1024 * 1024)
        // 5%的空间
        val space_5 = (totalSpace * 0.05f).toLong()

        Logger2.i(TAG, "isLowStorage totalSpace:$totalSpace  freeSpace:$freeSpace space_5:$space_5")

        // The 10485760 passed in gives 10 here, so apkSize_3 is 30.
        val apkSizeM = fontFileSize / (1024 * 1024)
        Logger2.i(TAG, "isLowStorage   apkSizeM:$apkSizeM")
        // 字体预留3倍的空间
        val apkSize_3 = apkSizeM * 3
        // The reserve is 5% of total space, capped at 500 MiB. For example, a total of 8000 gives
        // 400, so storage is low when free space is 430 or less. A total of 64000 gives 3200,
        // which is capped, so storage is low when free space is 530 or less.
        return if (space_5 < 500) {
            // 5%小于500M,判断apkSize_3 + (5%空间)是否大于剩余空间
            apkSize_3 + space_5 >= freeSpace
        } else {
            // 5%不小于500M,判断apkSize_3+500M是否大于剩余空间
            apkSize_3 + 500 >= freeSpace
        }
    }

    companion object {
        private const val MD5_R = "e3ae561f7b8052d9aa9f2b0b09c33ea1" // Regular字体的md5
        private const val MD5_M = "34d4f8ee5ad2748a4cf36d3d414b49af" // Medium字体的md5
        private const val MD5_B = "9c8cb849cb0041912ec77c9c59725a2a" // Bold字体的md5
        private const val TAG = "TypefaceDownloadWorker"
    }
}

/*
 * Uploads a local file as a multipart form POST and suspends until the server reply is parsed into
 * one UploadResult. uploadDocument and uploadImage follow the same path: a size check, the file
 * part wrapped in ProgressRequestBody, headers added, an asynchronous OkHttp enqueue, and the
 * coroutine resumed from the callback. ProgressRequestBody counts the file bytes as they are
 * written and reports up to 0.95, and a successful response reports 1.0. Both methods share one
 * lazily built client, and each request reads the upload URL again.
 */
package com.selsarix.agent.protocol

import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.resumeSafely
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.util.JsonUtil
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import app.player.log.Logger2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

object FileUploadUtil {

    private const val TAG = "FileUploadUtil"

    /**
     * Takes the text after the last dot, lower-cased: "a/B.JPG" gives "jpg" and image/jpeg. A name
     * with no dot is matched whole, so "README" falls to application/octet-stream, as does any
     * extension not listed.
     */
    private fun getMediaTypeByFileExtension(path: String): MediaType? {
        return when (path.substringAfterLast('.').lowercase()) {
            "avi" -> "video/*"
            "doc" -> "application/msword"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"   // word 07+
            "flv" -> "video/*"
            "apk" -> "application/vnd.android.package-archive"
            "wmv" -> "video/*"
            "ppt" -> "application/vnd.ms-powerpoint"
            "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"   // ppt 07+
            "txt" -> "text/plain"
            "xls" -> "application/vnd.ms-excel"
            "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"     // excel 07+
            "pdf" -> "application/pdf"

            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "gif" -> "image/gif"

            "wav", "aac", "mp3", "flac" -> "audio/*"

            "mp4", "mov", "webm" -> "video/*"

            else -> "application/octet-stream"
        }?.toMediaTypeOrNull()
    }

    /**
     * Returns the first UploadResult of the reply. It returns null for a non-2xx status or a reply
     * without data, and throws for an oversized file, a network IOException or a parse error. This
     * method sends outType "1".
     */
    suspend fun uploadDocument(
        path: String,
        openId: String,
        familyId: String,
        role: String,
        uploadType: Int = 1,
        onProgress: (progress: Float) -> Unit = {}
    ): UploadResult? = suspendCancellableCoroutine {
        val file = File(path)
        // The limit is 350 * 1024 * 1024 = 367,001,600 bytes, checked before any request is built;
        // java.io.File reports length 0 for a missing path, so such a path passes here.
        if (file.length() > 350 * 1024 * 1024) { // 350 mb
            return@suspendCancellableCoroutine it.resumeWithException(
                IllegalStateException(
                    "uploadImage() 文件太大了 ${file.length()}"
                )
            )
        }
        Logger2.i(TAG, "uploadDocument: $path role: $role")
        val requestBody = RequestBody.create(getMediaTypeByFileExtension(path), file)
        // Only the file part is wrapped, so progress counts file bytes and not the boundaries or
        // the other form fields.
        val progressRequestBody = ProgressRequestBody(requestBody, onProgress)
        val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("files", file.name, progressRequestBody)
            .addFormDataPart("uploadType", uploadType.toString())
            .addFormDataPart("role", role)
            .addFormDataPart("outType", "1")
            .build()
        // The role header is URL-encoded as UTF-8 because OkHttp rejects header values outside
        // printable ASCII; the role form field keeps the raw text.
        val request = Request.Builder().url(uploadUrl)
            .addHeader("openId", openId)
            .addHeader("familyId", familyId)
            .addHeader("role", URLEncoder.encode(role, "UTF-8"))
            .post(multipartBody)
            .build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger2.e(TAG, "onFailure()", e)
                it.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                Logger2.i(TAG, "onResponse() response: $response")
                // A non-2xx status resolves to null rather than an exception, and the response is
                // closed here since its body is never read.
                if (!response.isSuccessful) {
                    response.close()
                    return it.resumeSafely(null)
                }
                // 1.0 is sent only after a successful status, since the sending phase stops at
                // 0.95.
                launch {
                    onProgress(1.0f)
                }
                val parseObject = try {
                    // A missing body becomes an empty string before parsing.
                    val string = response.body?.string().orEmpty()
                    Logger2.i(TAG, "onResponse() string: $string")
                    // Only element 0 of data is returned; an empty list, missing data or a null
                    // parse result all give null.
                    val httpResult =
                        JsonUtil.parseObject(string, DocumentUploadResultType().type) as HttpResult<List<UploadResult>>?
                    httpResult?.data?.getOrNull(0)
                } catch (e: Exception) {
                    Logger2.e(TAG, "onResponse()", e)
                    // The response is closed before the parse error is passed to the caller.
                    response.close()
                    return it.resumeWithException(e)
                }
                Logger2.i(TAG, "onResponse() parseObject: $parseObject")
                it.resumeSafely(parseObject)
            }
        })
        // Cancelling the waiting coroutine cancels the HTTP call, so the upload does not keep
        // running for a caller that has gone.
        it.invokeOnCancellation { call.cancel() }
    }

    /**
     * Passes length and type straight through from the delegate, so the multipart encoding is
     * unchanged, and sends the bytes through CountingSink to measure progress.
     */
    class ProgressRequestBody(
        private val delegate: RequestBody,
        private val onProgress: (progress: Float) -> Unit
    ) : RequestBody() {

        override fun contentLength(): Long {
            return delegate.contentLength()
        }

        override fun contentType(): MediaType? {
            return delegate.contentType()
        }

        override fun writeTo(sink: BufferedSink) {
            // buffer() batches writes into CountingSink. The flush pushes the last buffered bytes
            // through before writeTo returns; without it they would be neither counted nor passed
            // on at that point.
            val countingSink = CountingSink(sink).buffer()
            delegate.writeTo(countingSink)
            countingSink.flush()
        }

        /**
         * Inner so it can read the outer contentLength and onProgress.
         */
        inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {

            private var bytesWritten: Long = 0
            /**
             * Read on the first write; for a file body this is the file size.
             */
            private val totalLength by lazy { contentLength() }

            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                bytesWritten += byteCount
                // An unknown length of -1, or zero, skips reporting, which also avoids dividing by
                // zero.
                if (totalLength > 0) {
                    launch {
                        Logger2.i(TAG, "write: bytesWritten: $bytesWritten totalLength: $totalLength")
                        // scaled to 95%; 1.0 is reported once the response arrives
                        val progress = bytesWritten.toFloat() / totalLength * 0.95f
                        // With 50 of 100 bytes written, progress is 50 / 100 * 0.95 = 0.475; the
                        // final write gives 0.95.
                        onProgress(progress)
                    }
                }
            }
        }
    }

    /**
     * Follows the same flow as uploadDocument with fields for images. The file part is always
     * labelled image/jpeg, whatever its extension. remark is sent as remarkList, a one-element
     * list serialized by JsonUtil. audioText is sent even when empty, and outType is "0".
     */
    suspend fun uploadImage(
        path: String,
        openId: String,
        familyId: String,
        role: String,
        uploadType: Int = 1,
        remark: String = "",
        audioText: String = "",
        onProgress: (progress: Float) -> Unit = {}
    ): UploadResult? = suspendCancellableCoroutine {
        val file = File(path)
        // 20 * 1024 * 1024 = 20,971,520 bytes.
        if (file.length() > 20 * 1024 * 1024) { // 20 mb
            return@suspendCancellableCoroutine it.resumeWithException(
                IllegalStateException(
                    "uploadImage() 文件太大了 ${file.length()}"
                )
            )
        }
        val requestBody = RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
        val progressRequestBody = ProgressRequestBody(requestBody, onProgress)
        val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("files", file.name, progressRequestBody)
            .addFormDataPart("uploadType", uploadType.toString())
            .addFormDataPart("remarkList", JsonUtil.toJSONString(listOf(remark)))
            .addFormDataPart("audioText", audioText)
            .addFormDataPart("role", role)
            .addFormDataPart("outType", "0")
            .build()
        Logger2.i(TAG, "uploadImage: role: $role")
        val request = Request.Builder().url(uploadUrl)
            .addHeader("openId", openId)
            .addHeader("familyId", familyId)
            .addHeader("role", URLEncoder.encode(role, "UTF-8"))
            .post(multipartBody)
            .build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger2.e(TAG, "onFailure()", e)
                it.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                Logger2.i(TAG, "onResponse() response: $response")
                // As in uploadDocument, a failed status gives null and closes the unread response.
                if (!response.isSuccessful) {
                    response.close()
                    return it.resumeSafely(null)
                }
                launch {
                    onProgress(1.0f)
                }
                val parseObject = try {
                    val string = response.body?.string().orEmpty()
                    Logger2.i(TAG, "onResponse() string: $string")
                    // The reply has the same shape as in uploadDocument, and again only the first
                    // entry is kept.
                    val httpResult =
                        JsonUtil.parseObject(string, ImageUploadResultType().type) as HttpResult<List<UploadResult>>?
                    httpResult?.data?.getOrNull(0)
                } catch (e: Exception) {
                    Logger2.e(TAG, "onResponse()", e)
                    response.close()
                    return it.resumeWithException(e)
                }
                Logger2.i(TAG, "onResponse() parseObject: $parseObject")
                it.resumeSafely(parseObject)
            }
        })
        it.invokeOnCancellation { call.cancel() }
    }

    // The `agent.upload.url` setting points uploads elsewhere (a loopback stand-in).
    private val uploadUrl get() = System.getProperty("agent.upload.url", "http://203.0.113.1/agentApi/agent/media/upload")!!
    /**
     * One client is built on the first upload and shared by both methods. uploadUrl above is a
     * getter, so a changed system property applies to the next request.
     */
    private val client by lazy { OkHttpClient.Builder().build() }
}

/*
 * Routes named calls from the page to family-file server requests, a gallery-pick-and-upload flow
 * and a photo preview dialog. The string-params overload runs "fileAgg", which fetches aggregate
 * data, and "uploadPhoto", which checks devices, asks for storage read permission, picks one image
 * and uploads it behind a progress dialog. The Any-params overload runs "pageList", which reads a
 * positional array, and "previewPhotos", which opens the viewer from a JSON URL list. Coroutines
 * for the two server requests go into jobs and are cancelled in onDestroy. The upload coroutine
 * runs in the activity's scope, and the progress dialog cancels it. Both overloads end by
 * delegating to super whatever the method name.
 */
package com.selsarix.agent.butler.module

import androidx.fragment.app.FragmentActivity
import app.account.toastCenter
import app.runner.runMain
import com.ralvifen.cooui.component.ext.getUri
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.server.domain.FamilyServerConfig
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.activity.MainActivity
import com.selsarix.agent.butler.activity.PictureResultActivity
import com.selsarix.agent.butler.activity.ResultRouter
import com.selsarix.agent.butler.chat.dialog.PhotoViewDialog
import com.selsarix.agent.butler.dialog.PermissionDescDialog
import com.selsarix.agent.butler.dialog.UploadProgressDialog
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.user.family.bean.FamilyFileMsgBody
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.butler.view.GlideEngineFactory
import com.selsarix.agent.protocol.FileUploadUtil
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionConfig
import com.tencent.kuikly.core.render.android.export.KuiklyRenderBaseModule
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import app.player.log.Logger2
import java.io.File

/**
 * Jalderel bridge module: fileAgg and uploadPhoto arrive through the string-params call, pageList
 * and previewPhotos through the Any-params call; results are delivered later through the callback.
 */
class KRPathModule: KuiklyRenderBaseModule() {
    companion object {
        /**
         * Log tag for nearly every message in this module.
         */
        const val MODULE_NAME = "KRPathModule"
    }
    /**
     * Holds the fileAgg and pageList coroutines so onDestroy can cancel them; finished jobs are
     * not removed, and cancelling them does nothing.
     */
    val jobs = arrayListOf<Job>()
    override fun call(method: String, params: String?, callback: ((Any?) -> Unit)?): Any? {
        Logger2.i(MODULE_NAME, "call() method: $method, params: $params, callback: $callback")
        if (method=="fileAgg"){
            jobs.add(launch {
                val server = FamilyServerConfig.FAMILY_FILE_SERVER
                // A missing group bean sends an empty groupId, as the upload path does.
                val msg = FamilyFileMsgBody(AgentUseApi.getOpenId(), mutableListOf("image"),
                    familyId = AgentUseApi.getAccountGroupBean()?.groupId?.toString() ?: ""
                )
                // data already is the payload's JSON text (see FamilyFileServerPath), which the page decodes.
                val result = withIO {
                    server.service.fileAgg(msg).data
                }
                Logger2.i(MODULE_NAME, "${method}() fileAgg: $result")
                callback?.invoke(result)
            })
        } else if (method=="uploadPhoto"){
            // Without a FragmentActivity the whole upload flow is skipped and the callback is
            // never invoked.
            val act = activity as? FragmentActivity
            act?.launch {
                val list = UserDevicesManager2.getUserDevices(AgentUseApi.getOpenId())
                // Only a non-null empty device list stops the flow with a centred toast and a null
                // result; a null list lets it continue.
                if (list != null && list.isEmpty()) {
                    context?.let { it.toastCenter("请先添加设备") }
                    callback?.invoke(null)
                    return@launch
                }
                // Image read permissions as PictureSelector defines them for the current platform
                // level.
                val readPermissionArray = PermissionConfig.getReadPermissionArray(activity, SelectMimeType.ofImage())
                val fragmentActivity = activity as FragmentActivity
                // The continuation is handed to ResultRouter with a description dialog and an
                // XXPermissions request, and the coroutine suspends until it is resumed with the
                // grant result.
                val isGranted = suspendCancellableCoroutine<Boolean> { continuation ->
                    ResultRouter.requestPermission(
                        continuation,
                        PermissionDescDialog.show(fragmentActivity, "存储权限说明",
                            "请允许使用存储权限，以便拍照和访问设备媒体文件"
                        ),
                        "请允许使用存储权限，以便拍照和访问设备媒体文件",
                        XXPermissions.with(fragmentActivity)
                            .permission(arrayOf(*readPermissionArray))
                    )
                }
                // On denial nothing more happens and the callback is not invoked.
                if (isGranted) {
                    // Created before the picker opens so the result listener can show it and wire
                    // cancellation.
                    val dialog = UploadProgressDialog()
                    PictureSelector.create(activity)
                        .openGallery(SelectMimeType.ofImage())
                        .isDisplayCamera(false)
                        .isPageStrategy(true, true)
                        .setSelectorUIStyle(MainActivity.selectorStyle)
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .setImageEngine(GlideEngineFactory.createGlideEngine())
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>) {
                                // An empty selection or an unresolvable path or URI returns
                                // silently, without invoking the callback.
                                val path = result.firstOrNull()?.path
                                val uri = path?.getUri() ?: return
                                val realPath = PictureResultActivity.getRealPathFromUri(uri) ?: return
                                // Not added to jobs. Only the dialog's callback cancels it.
                                val job = (activity as FragmentActivity).launch {
                                    try {
                                        // The length is read before uploading because each
                                        // progress value is multiplied by it and posted on the
                                        // main thread, with the length as the total.
                                        val length = File(realPath).length()
                                        val upload =
                                            FileUploadUtil.uploadImage(realPath, AgentUseApi.getAccountInfo().openId, AgentUseApi.getAccountGroupBean()?.groupId?.toString() ?: "", AgentUseApi.role()) {
                                                runMain {
                                                    dialog.setProress(length * it,length)
                                                }
                                            }
                                        upload?.url
                                    } catch (e: Exception) {
                                        Logger2.e(MODULE_NAME, "onResult()", e)
                                    }
                                    // Also reached after cancellation, because
                                    // CancellationException is an Exception and is caught above.
                                    // The dialog closes and the page gets null in every outcome.
                                    dialog.dismiss()
                                    callback?.invoke(null)
                                }
                                // Set after launch so the lambda can capture the job it cancels.
                                dialog.callback = { job.cancel() }
                                dialog.show(
                                    (activity as FragmentActivity).supportFragmentManager,
                                    "UploadProgressDialog"
                                )
                            }
                            // A cancelled picker leaves the callback uninvoked.
                            override fun onCancel() {
                            }
                        })
                }
            }
        }
        // Handled methods also reach super, and its return value is what the caller receives.
        return super.call(method, params, callback)
    }

    override fun call(method: String, params: Any?, callback: ((Any?) -> Unit)?): Any? {
        if (method=="pageList"){
            // Expects an array of at least four elements: Int index, Int page size, then month and
            // location, each stringified or null. A wrong shape throws here, before any coroutine
            // starts.
            val values = params as Array<*>
            val index = values[0] as Int
            val pageSize = values[1] as Int
            val date = values[2]?.toString()
            val address = values[3]?.toString()
                jobs.add(launch {
                    val server = FamilyServerConfig.FAMILY_FILE_SERVER
                    val msg = FamilyFileMsgBody(AgentUseApi.getOpenId(), mutableListOf("image"), index, pageSize, familyId = AgentUseApi.getAccountGroupBean()?.groupId?.toString() ?: "",location = address,month = date)
                    val result = withIO {
                        server.service.pageList(msg).data
                    }
                    Logger2.i(MODULE_NAME, "${method}() pageList: $result")
                    callback?.invoke(result)
                })
        } else if (method=="previewPhotos"){
            // Expects the start position as an Int at index 0 and a JSON array of image strings at
            // index 1.
            val values = params as Array<*>
            val json = values[1] as String
            var dataList: List<String>? = null
            // An empty string skips parsing, so the viewer opens with an empty list.
            if (json.isNotEmpty()) {
                // A parse failure is logged and the viewer falls back to an empty list. The
                // element cast to String is unchecked.
                val parsed = runCatching { JsonUtil.GSON.fromJson(json, List::class.java) }
                parsed.exceptionOrNull()?.let { Logger2.e("CcJSONUtil", "parseObject()", it) }
                dataList = parsed.getOrNull() as List<String>?
            }
            // Opens with a fixed title and a no-op listener, and the callback is never invoked for
            // previews.
            PhotoViewDialog.show(activity as FragmentActivity, dataList?: emptyList()
                ,values[0] as Int,"家庭相册",{})
        }
        return super.call(method, params, callback)
    }

    /**
     * Cancels only the tracked server-request jobs. An in-flight upload is left to its dialog and
     * the activity scope.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger2.i(MODULE_NAME, "onDestroy() ")
        jobs.forEach { it.cancel() }
    }

}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selsarix.agent.butler.activity

import android.content.Context
import com.selsarix.agent.butler.dialog.PermissionDescDialog
import com.google.android.gms.tasks.OnFailureListener
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener
import kotlinx.coroutines.CancellableContinuationImpl
import logging.Logger2

/**
 * Shared listener; routeCode selects which screen handles a failure.
 */
class ResultRouter(@JvmField val routeCode: Int) : OnInjectLayoutResourceListener,
    OnFailureListener {

    override fun onFailure(e: Exception) {
        when (routeCode) {
            4 -> PictureResultActivity.logOcrError(e)
            else -> TopicResultActivity.logOcrError(e)
        }
    }

    override fun getLayoutResourceId(context: Context, layoutResourceId: Int): Int {
        return CameraTopicActivity.fallbackZero(context, layoutResourceId)
    }


    companion object {

        @JvmStatic
        fun logError(message: String, tag: String, throwable: Throwable) {
            Logger2.e(tag, message + throwable)
        }

        @JvmStatic
        fun formatMessage(
            packageNameList: Array<Any?>,
            permissionGuideContent: Int,
            placement: String,
            packageName: String,
        ): String {
            return String.format(placement, *packageNameList.copyOf(permissionGuideContent))
        }

        @JvmStatic
        fun requestPermission(
            continuation: CancellableContinuationImpl<Any?>,
            adapter: PermissionDescDialog,
            packageName: String,
            requestAiHandwrittenOcr: com.hjq.permissions.d,
        ): Any? {
            requestAiHandwrittenOcr.request(
                PermissionResultCallback(
                    continuation,
                    adapter,
                    packageName
                )
            )
            return continuation.getResult()
        }
    }
}

package com.selsarix.agent.butler.activity

import android.content.Context
import com.selsarix.agent.butler.dialog.PermissionDescDialog
import com.google.android.gms.tasks.OnFailureListener
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.CancellableContinuation
import app.player.log.Logger2

/**
 * Shared listener; routeCode selects which screen handles a failure.
 */
class ResultRouter(@JvmField val routeCode: Int) : OnInjectLayoutResourceListener,
    OnFailureListener {

    override fun onFailure(e: Exception) {
        // Only routeCode 4 logs under the picture tag; every other value, including 0 or
        // negatives, logs under the topic tag.
        when (routeCode) {
            4 -> Logger2.e("PictureResultActivity", "initData()", e)
            else -> Logger2.e("TopicResultActivity", "initData()", e)
        }
    }

    /**
     * 0 keeps the picker's own layout.
     */
    override fun getLayoutResourceId(context: Context, layoutResourceId: Int): Int {
        return 0
    }


    companion object {

        @JvmStatic
        fun logError(message: String, tag: String, throwable: Throwable) {
            // The throwable is appended as text to the message, so it is not passed to the logger
            // as a separate argument.
            Logger2.e(tag, message + throwable)
        }

        @JvmStatic
        fun formatMessage(
            packageNameList: Array<Any?>,
            permissionGuideContent: Int,
            placement: String,
            packageName: String,
        ): String {
            // copyOf truncates or pads with nulls. With ["a","b","c"] and 2 only "a" and "b" reach
            // the format; with 5 two nulls are added. A negative count throws.
            return String.format(placement, *packageNameList.copyOf(permissionGuideContent))
        }

        @JvmStatic
        fun requestPermission(
            continuation: CancellableContinuation<Boolean>,
            adapter: PermissionDescDialog,
            packageName: String,
            requestAiHandwrittenOcr: XXPermissions,
        ) {
            requestAiHandwrittenOcr.request(
                PermissionResultCallback(
                    continuation,
                    adapter,
                    packageName
                )
            )
        }

        suspend fun requestPermission(
            adapter: PermissionDescDialog,
            packageName: String,
            requestAiHandwrittenOcr: XXPermissions,
        ): Boolean = awaitPermissionResult(adapter, packageName, requestAiHandwrittenOcr)
    }
}

/*
 * Sends a registration-result broadcast to an app only when that app is exempt or has a pending
 * request recorded by addRegisterByV1. A pending entry is removed when it is checked, so each
 * recorded request allows one broadcast. For example, after addRegisterByV1("a"), the first send
 * for "a" returns true and a second send returns false.
 */
package com.elraro.push.lib.reg

import android.content.Intent
import com.elraro.push.lib.utils.getContext
import app.player.log.Logger2

object RegResultNotifier {
    private val exemptPackages = setOf("com.elraro.movieplatform") // 注册结果始终需要通知
    private val pendingPackages = LinkedHashSet<String>() // 待发送结果的包名（v1协议发起注册请求）

    /**
     * 发送注册结果
     */
    @JvmStatic
    fun send(result: Int, pkg: String, pushId: String): Boolean {
        if (needNotifyResult(pkg)) {
            Logger2.i("NotifyRegResult", "send(),  $pkg - $pushId")
            val intent = Intent("com.selsarix.push.BC.REG")
            intent.setPackage(pkg)
            intent.putExtra("REGID_RESULT_KEY", result)
            intent.putExtra("REGID_RESULT_REGID_KEY", pushId)
            try {
                getContext().sendBroadcast(intent)
                return true
            } catch (e: Exception) {
                Logger2.e("NotifyRegResult", "send(), exception = ${e.message}")
                e.printStackTrace()
            }
        } else {
            Logger2.i("NotifyRegResult", "send(),  not need notify register result -- ${pkg}")
        }
        // False means either no notification was due or the broadcast threw.
        return false
    }

    // 添加注册信息（v1）
    fun addRegisterByV1(packageName: String) {
        synchronized(pendingPackages) {
            pendingPackages.add(packageName)
        }
    }

    // 是否需要通知注册结果
    private fun needNotifyResult(packageName: String): Boolean {
        // 豁免包名需要发送
        if (exemptPackages.contains(packageName)) return true

        // Exempt packages return before this point, so any pending entry they have is left in
        // place.
        synchronized(pendingPackages) {
            Logger2.i("NotifyRegResult", "needNotifyResult(),  $packageName - ")
            return pendingPackages.remove(packageName)
        }
    }

}

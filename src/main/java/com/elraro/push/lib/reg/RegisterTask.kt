/*
 * Runs one registration step on a background thread: opType 0 updates the registry and may
 * broadcast the result, and any other value fires the callbacks waiting on the package.
 */
package com.elraro.push.lib.reg

import push.client.AppIdUtils
import appinfo.AppInfoDbUtils
import com.elraro.push.lib.utils.PushSystemUtils
import com.elraro.push.lib.utils.getContext
import app.player.log.Logger2

class RegisterTask(
    private val pkgName: String,
    private val appId: String,
    private val opType: Int
) : Runnable {

    override fun run() {
        when (opType) {
            0 -> doUpdate()
            else -> doCallback()
        }
    }

    private fun doCallback() {
        // The list is removed before any callback is invoked, so each waiting callback runs at
        // most once.
        val list = RenderHelper.callbacks.remove(pkgName)
        list?.forEach {
            it.invoke(appId)
        }
    }

    private fun doUpdate() {
        // Marked pending first so that the later RegResultNotifier.send for this package is let
        // through; if no push id is found, the mark stays for a later send.
        RegResultNotifier.addRegisterByV1(pkgName)
        var regInfo: AppRegistration?
        synchronized(RegisterCache.regInfos) {
            regInfo = RegisterCache.regInfos[pkgName]
        }
        /**
         * 注册结果返回，都需要通知
         *
         * 1、已经注册，appId有变化
         * 2、新注册成功
         */
        val shortAppId = AppIdUtils.getShortAppId(appId)
        val newApp = AppRegistration(
            pkgName, shortAppId,
            PushSystemUtils.getVersionCode(getContext(), pkgName)
        )

        // 更新注册信息
        if (newApp.appId != regInfo?.appId) {
            // Reached for a new package or a changed app id; the listener receives the new
            // registration whatever addRegInfo returns.
            RegisterCache.addRegInfo(newApp)
            Logger2.i("RegisterCache", "doUpdate(), to reg = $newApp")
            RegisterCache.listener?.onChanged(setOf(newApp))
        } else {
            Logger2.i("RegisterCache", "doUpdate(), not need update")
        }

        // 获取pushId
        val dbInfo = AppInfoDbUtils.queryByServerId(appId)
        // The lookup uses the full app id, while the registry stores the short form.
        val pushId = dbInfo?.pushId

        // 通知客户端发送注册结果
        if (!pushId.isNullOrEmpty()) {
            RegResultNotifier.send(
                1,
                pkgName,
                pushId
            )
        }
    }


}

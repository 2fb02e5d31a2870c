/*
 * Supplies the push library's ICcos callbacks. One instance of each nested implementation is
 * created when CCosImpl is constructed, and the four getters return that same instance on every
 * call. The device ID and the open ID both come from the shared, lazily read Android ID in the
 * companion object, so they are always identical. Server verification answers with fixed values,
 * and log submission does nothing.
 */
package com.selsarix.agent.butler.push

import android.provider.Settings
import com.ralvifen.cooui.component.ext.glContext
import com.elraro.push.lib.interfaces.ICcos

class CCosImpl : ICcos {
    private val deviceIdImpl = DeviceIdImpl()
    private val openIdImpl = OpenIdImpl()
    private val serverVerifyImpl = ServerVerifyImpl2()
    private val logSubmitImpl = LogSubmitImpl()

    override fun getDeviceId(): ICcos.IDeviceId {
        return deviceIdImpl
    }

    override fun getOpenId(): ICcos.IOpenId {
        return openIdImpl
    }

    override fun getServerVerify(): ICcos.IServerVerify {
        return serverVerifyImpl
    }

    override fun getLogSubmit(): ICcos.ILogSubmit {
        return logSubmitImpl
    }

    class DeviceIdImpl: ICcos.IDeviceId {
        override fun getVaid(): String {
            return androidId
        }
    }

    class OpenIdImpl: ICcos.IOpenId {
        override fun getOpenId(): String {
            return androidId
        }
    }

    /**
     * getServer returns null for every host. The video source and license getters return constant
     * strings, and the setters never change them.
     */
    class ServerVerifyImpl2: ICcos.IServerVerify {
        override fun getServer(host: String): String? {
            return null
        }

        override fun getVideoSource(): String? {
            return "tencent"
        }

        override fun getLicense(): String? {
            return "NewTV"
        }

        override fun setLicense(license: String?) {
        }

        override fun setVideoSource(videoSource: String?) {
        }
    }

    class LogSubmitImpl: ICcos.ILogSubmit {
        // Log events are not reported.
        override fun submit(eventId: String, params: Map<String, String>?) {
        }
    }

    companion object {
        const val TAG = "CCosImpl"

        /**
         * Read from Settings on first use and then cached. glContext must be set
         * before that first access.
         */
        val androidId by lazy {
            Settings.Secure.getString(
                glContext.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        }
    }
}

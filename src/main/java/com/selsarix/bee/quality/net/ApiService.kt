/*
 * Sends diagnosis results and fetches quality config over HTTP through RequestHelper. Both
 * reportDiagnosis overloads end in the String one. It puts the result JSON, Base64-encoded, under
 * "data" together with a send time and POSTs it to the quality report URL; replies and failures
 * are only logged. requestQualityConfig builds a GET with app, system and encrypted device
 * identifiers and parses the reply into ConfigBean. It passes the bean's data to the callback only
 * when that data is present. getSysVerCode supplies the system version for that request.
 */
package com.selsarix.bee.quality.net

import android.content.Context
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.bee.analytics.encrypt.EncryptUtils
import com.selsarix.bee.analytics.network.HttpCallback
import com.selsarix.bee.analytics.network.HttpMethod
import com.selsarix.bee.analytics.network.RequestHelper
import com.selsarix.bee.analytics.util.AppInfoUtils
import com.selsarix.bee.analytics.util.Base64Coder
import com.selsarix.bee.analytics.util.TimeUtils
import com.selsarix.bee.inner.BeeInner
import com.selsarix.bee.inner.SysProviderWrap
import com.selsarix.bee.net.UrlManager
import com.selsarix.bee.quality.bean.ConfigBean
import com.selsarix.bee.quality.bean.DataBean
import com.selsarix.bee.quality.bean.ResultBean
import com.google.gson.Gson
import org.json.JSONObject as JsonObject2

class ApiService : IApi {

    override fun reportDiagnosis(context: Context, resultBean: ResultBean) {
        try {
            // Serialized with Gson so that both overloads send the same body shape.
            val resultStr = Gson().toJson(resultBean)
            reportDiagnosis(context, resultStr)
        } catch (e: Exception) {
            VerifyUtils.logException("QualityManager", e)
        }
    }

    override fun reportDiagnosis(context: Context, resultBean: String) {
        try {
            val jsonObj = JsonObject2()
            // The body is a JSON object with sendTime and data. The data field holds the Base64
            // text of the result JSON, not nested JSON.
            jsonObj.put("sendTime", TimeUtils.getCurformatTime())
            jsonObj.put("data", Base64Coder.encodeString(resultBean))
            RequestHelper.Builder(HttpMethod.POST, UrlManager.getQualityReportUrl())
                    .jsonData(jsonObj.toString())
                    .callback(object : HttpCallback.StringCallback() {
                        // There is no retry or re-buffering here, because the outcome is only
                        // logged. A report that fails is not kept anywhere by this class.
                        override fun onResponse(response: String?) {
                            BeeInner.getInstance().logger.d("QualityManager", "response = $response")
                        }

                        override fun onFailure(code: Int, errorMessage: String?) {
                            BeeInner.getInstance().logger.d("QualityManager", "code = $code---msg = $errorMessage")
                        }

                        override fun onAfter() {}
                    })
                    .execute()
        } catch (e: Exception) {
            VerifyUtils.logException("QualityManager", e)
        }
    }


    override fun requestQualityConfig(context: Context, callBack: (bean: DataBean) -> Unit) {
        // LinkedHashMap keeps the parameters in the order they are added.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["appId"] = context.packageName
        params["appVerCode"] = AppInfoUtils.getAppVersionCode(context).toString()
        params["sysVerCode"] = getSysVerCode()
        // These lines run before the try, so an exception while reading app or device info reaches
        // the caller instead of being logged here.
        params["deviceId"] = EncryptUtils.encrypt(SysProviderWrap.getInstance().deviceIdReal)
        try {
            RequestHelper.Builder(HttpMethod.GET, UrlManager.getConfigUrl())
                    .params(params)
                    .callback(object : HttpCallback<DataBean?>() {
                        override fun onResponse(result: DataBean?) {
                            // A null parse result, such as a reply without a data field, is
                            // dropped and the callback does not fire.
                            result?.let {
                                callBack.invoke(result)
                            }
                        }

                        override fun onParseResponse(response: String?): DataBean? {
                            // The reply is an envelope, and only its data field becomes the
                            // DataBean.
                            val configBean = Gson().fromJson(response, ConfigBean::class.java)
                            return configBean?.data
                        }

                        override fun onFailure(code: Int, msg: String?) {
                            BeeInner.getInstance().logger.d("QualityManager", "code = $code---msg = $msg")
                        }

                        override fun onAfter() {}
                    }).execute()
        } catch (e: Exception) {
            VerifyUtils.logException("QualityManager", e)
        }
    }

    private fun getSysVerCode(): String {
        return try {
            // A registered paramsListener takes priority over the platform SDK version. Any
            // exception returns an empty string, so the request is still sent with a blank
            // sysVerCode.
            if (SysProviderWrap.getInstance().paramsListener != null) {
                SysProviderWrap.getInstance().paramsListener.sysVerCode.toString()
            } else {
                SysProviderWrap.getInstance().androidSDKVersion
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}

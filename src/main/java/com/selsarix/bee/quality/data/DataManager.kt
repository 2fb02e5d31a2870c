/*
 * Stores and supplies quality-diagnosis config and results. Remote config is fetched at most once
 * per threshold window. A fetch is stamped with its time and cached as JSON in file storage, and
 * getLocalConfig reads that cache back. Diagnosis results are either sent one at a time or added
 * to a JSON batch in preference storage, which is sent and cleared once it holds ten entries.
 * reportLocalResult sends whatever batch remains. All storage and network work goes through
 * IStorage and IApi, and every public method except recordSingleResult prints and swallows its
 * exceptions.
 */
package com.selsarix.bee.quality.data

import android.content.Context
import android.text.TextUtils
import com.selsarix.bee.analytics.util.TimeUtils
import com.selsarix.bee.inner.BeeInner
import com.selsarix.bee.quality.QualityManager
import com.selsarix.bee.quality.bean.DataBean
import com.selsarix.bee.quality.bean.ErrDetail
import com.selsarix.bee.quality.bean.ResultBean
import com.selsarix.bee.quality.net.IApi
import com.selsarix.bee.quality.storage.IStorage
import com.google.gson.Gson

class DataManager : IData {

    companion object {
        const val KEY_UPDATE_TIME = "update_time"
        const val KEY_CONFIG = "config"
        const val KEY_RESULT_ALL = "result_all"
        /**
         * This is 7,200,000 ms, and getRemoteConfig fetches only when the elapsed time is strictly
         * above it.
         */
        const val UPDATE_THRESHOLD = 2 * 60 * 60 * 1000 //每两小时更新一次

    }

    override fun getRemoteConfig(context: Context, callBack: (bean: DataBean) -> Unit) {
        try {
            // Elapsed ms since the last successful fetch. The stamp is written only inside the
            // success callback, so a failed request leaves it unchanged and the next call tries
            // again.
            val time = System.currentTimeMillis() - IStorage.spStorage.readLong(context, KEY_UPDATE_TIME)
            // Inside the window nothing is fetched and callBack is not invoked, so the cached copy
            // from getLocalConfig is the only config available.
            if (time > UPDATE_THRESHOLD) {
                IApi.apiService.requestQualityConfig(context) { bean ->
                    callBack.invoke(bean)
                    //更新成功后,更新本地时间
                    IStorage.spStorage.writeLong(context, KEY_UPDATE_TIME, System.currentTimeMillis())
                    saveLocalConfig(context, bean)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLocalConfig(context: Context): DataBean? {
        try {
            // A missing entry falls through to null, and so does a parse error caught below.
            IStorage.fileStorage.readString(context, KEY_CONFIG)?.let {
                return Gson().fromJson(it, DataBean::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun saveLocalConfig(context: Context, dataBean: DataBean?) {
        try {
            dataBean?.let {
                IStorage.fileStorage.writeString(context, KEY_CONFIG, Gson().toJson(it))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun recordAllResult(context: Context, diagnosisId: String, errDetail: ErrDetail) {
        try {
            var buffer = IStorage.spStorage.readString(context, KEY_RESULT_ALL)?.let {
                Gson().fromJson(it, ResultBean::class.java)
            }
            // On the first record of a batch, both counts start at 0 and the batch takes this
            // diagnosisId and the current time. Later records keep the stored id and time.
            if (buffer == null) {
                buffer = ResultBean(0, 0, TimeUtils.getCurformatTime(), diagnosisId, ArrayList())
            }

            // The whole batch is rewritten after every append. For example, the ninth record
            // stores nine entries. The tenth makes the size 10, so the batch is reported and the
            // key deleted, and the eleventh starts a new batch.
            buffer.errDetails.add(errDetail)
            IStorage.spStorage.writeString(context, KEY_RESULT_ALL, Gson().toJson(buffer))
            BeeInner.getInstance().logger.d("QualityManager", "this.size = ${buffer.errDetails.size}")

            buffer.errDetails.takeIf { it.size >= 10 }?.apply {
                IApi.apiService.reportDiagnosis(context, buffer)
                IStorage.spStorage.delete(context, KEY_RESULT_ALL)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun recordSingleResult(context: Context, diagnosisId: String, errDetail: ErrDetail) {
        // Sent at once as a one-entry bean, without touching the stored batch.
        val bean = createSingleResultBean(diagnosisId, errDetail)
        IApi.apiService.reportDiagnosis(context, bean)
    }


    override fun reportLocalResult(context: Context) {
        try {
            val buffer = IStorage.spStorage.readString(context, KEY_RESULT_ALL)
            buffer?.let {
                // The stored JSON string is deleted first and then sent as-is through the String
                // overload, which does not parse it back.
                IStorage.spStorage.delete(context, KEY_RESULT_ALL)
                IApi.apiService.reportDiagnosis(context, buffer)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createSingleResultBean(diagnosisId: String, errDetail: ErrDetail): ResultBean {
        // TextUtils.equals tolerates nulls. An errCode equal to the SUCCESS id as text gives a
        // success count of 1 and anything else gives 0, while the total count is always 1.
        val success = TextUtils.equals(errDetail.errCode, QualityManager.DiagnosisCode.SUCCESS.id.toString())
        return ResultBean(1, if (success) 1 else 0, TimeUtils.getCurformatTime(), diagnosisId, mutableListOf(errDetail))
    }
}

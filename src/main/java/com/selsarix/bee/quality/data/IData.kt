package com.selsarix.bee.quality.data

import android.content.Context
import com.selsarix.bee.quality.bean.DataBean
import com.selsarix.bee.quality.bean.ErrDetail

interface IData {
    companion object {
        val dataManager: IData by lazy { DataManager() }
    }

    fun getRemoteConfig(context: Context, callBack: (bean: DataBean) -> Unit)

    fun getLocalConfig(context: Context): DataBean?

    fun saveLocalConfig(context: Context, dataBean: DataBean?)

    fun recordAllResult(context: Context, diagnosisId: String, errDetail: ErrDetail)

    fun recordSingleResult(context: Context, diagnosisId: String, errDetail: ErrDetail)

    fun reportLocalResult(context: Context)
}

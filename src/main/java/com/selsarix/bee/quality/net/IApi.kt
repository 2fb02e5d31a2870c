package com.selsarix.bee.quality.net

import android.content.Context
import com.selsarix.bee.quality.bean.DataBean
import com.selsarix.bee.quality.bean.ResultBean

interface IApi {
    companion object {
        val apiService: IApi by lazy { ApiService() }
    }

    fun reportDiagnosis(context: Context, resultBean: ResultBean)

    fun reportDiagnosis(context: Context, resultBean: String)

    fun requestQualityConfig(context: Context, callBack: (bean: DataBean) -> Unit)
}

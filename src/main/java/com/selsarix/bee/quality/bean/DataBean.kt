/*
 * Holds the quality config that Gson maps from the "data" field of ConfigBean. QualityManager
 * reads its URLs and blocked module ids, and uses diagnosisType through the two flags below to
 * choose how diagnoses are recorded.
 */
package com.selsarix.bee.quality.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DataBean(
    @SerializedName("blackModules")
    val blackModules: List<Long>?,
    @SerializedName("diagnosisId")
    val diagnosisId: String,
    @SerializedName("diagnosisType")
    val diagnosisType: Int = 0,
    @SerializedName("eventName")
    val eventName: String?,
    @SerializedName("fullBurialPointUrl")
    val fullBurialPointUrl: String?,
    @SerializedName("diagnosticEventUrl")
    val diagnosticEventUrl: String?,
    @SerializedName("setting")
    val setting: SettingBean?,
    @SerializedName("productInfos")
    val productInfos: List<ProductInfoBean>?,
    @SerializedName("disableAutoTrack")
    val disableAutoTrack: Boolean = false,
    @SerializedName("autoTrackMode")
    val autoTrackMode: Int = -1,
    @SerializedName("secret")
    val secret: SecretBean?
) : Serializable {

    /**
     * At most one of the two flags is true, and both are false for the default type 0.
     */
    val isAllDiagnosis: Boolean
        get() = diagnosisType == 2

    val isSingleDiagnosis: Boolean
        get() = diagnosisType == 1
}

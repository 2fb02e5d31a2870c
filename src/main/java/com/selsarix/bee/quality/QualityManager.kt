/*
 * Keeps one quality-diagnosis config and records diagnosis results against it. init queues a task
 * on taskManager that loads the local config into effectiveDataBean and pushes it to
 * DataRemoteManager. That task then asks for the remote config, whose callback replaces the config
 * and pushes it again, and then reports stored local results. recordDiagnosis also queues its work
 * and reads effectiveDataBean only inside the task, so what gets kept depends on the config in
 * place when the task runs.
 */
package com.selsarix.bee.quality

import android.content.Context
import android.text.TextUtils
import com.selsarix.bee.analytics.AbstractSensorsDataAPI
import com.selsarix.bee.analytics.remote.DataRemoteManager
import com.selsarix.bee.analytics.util.AppInfoUtils
import com.selsarix.bee.analytics.util.TimeUtils
import com.selsarix.bee.inner.BeeInner
import com.selsarix.bee.quality.bean.DataBean
import com.selsarix.bee.quality.bean.ErrDetail
import com.selsarix.bee.quality.data.IData
import com.selsarix.bee.quality.task.TaskManager
import org.json.JSONObject as JsonObject

object QualityManager {
    const val TAG = "QualityManager"

    /**
     * Stays null until init's task loads a config; the remote callback later overwrites it.
     */
    private var effectiveDataBean: DataBean? = null

    private var taskManager: TaskManager = TaskManager("task_quality")

    fun init(
        context: Context
    ) {
        taskManager.addTask {
            effectiveDataBean = IData.dataManager.getLocalConfig(context)
            DataRemoteManager.getInstance().updateConfig(effectiveDataBean)
            BeeInner.getInstance().logger.d(TAG, "local-config = ${effectiveDataBean.toString()}")

            IData.dataManager.getRemoteConfig(context,) {
                effectiveDataBean = it
                DataRemoteManager.getInstance().updateConfig(effectiveDataBean)

                BeeInner.getInstance().logger.d(TAG, "update-config = ${effectiveDataBean.toString()}")
            }

            IData.dataManager.reportLocalResult(context)
        }

    }

    /**
     * Forwards the enum's id string to the String overload.
     */
    fun recordDiagnosis(
        diagnosisCode: DiagnosisCode,
        msg: String?,
        event: String?,
        time: Long,
        properties: JsonObject?
    ) {
        recordDiagnosis(diagnosisCode.id, msg, event, time, properties)
    }

    fun recordDiagnosis(
        diagnosisCode: String,
        msg: String?,
        event: String?,
        time: Long,
        properties: JsonObject?
    ) {
        taskManager.addTask {
            // With no config loaded, the task does nothing and the diagnosis is dropped.
            effectiveDataBean?.let {
                // With diagnosisType 1 and eventName "a", event "a" is kept and event "b" is
                // dropped. Type 2 keeps every event. Any other type, including the default 0,
                // keeps none.
                if (it.isSingleDiagnosis) {
                    // TextUtils.equals also matches when both values are null.
                    if (TextUtils.equals(event, it.eventName)) {
                        BeeInner.getInstance().logger.d(TAG, "isSingleDiagnosis and ${"eventName"} = $event")
                        IData.dataManager.recordSingleResult(
                            BeeInner.getInstance().context,
                            it.diagnosisId,
                            createErrDetail(diagnosisCode, msg, event, time, properties)
                        )
                    }
                } else if (it.isAllDiagnosis) {
                    BeeInner.getInstance().logger.d(TAG, "isAllDiagnosis")
                    IData.dataManager.recordAllResult(
                        BeeInner.getInstance().context,
                        it.diagnosisId,
                        createErrDetail(diagnosisCode, msg, event, time, properties)
                    )
                }
            }
        }
    }

    /**
     * Adds the SDK version, app version code and platform, read when the task runs, to the call's
     * own arguments.
     */
    private fun createErrDetail(
        diagnosisCode: String,
        msg: String?,
        event: String?,
        time: Long?,
        properties: JsonObject?
    ): ErrDetail {
        val formatTime = TimeUtils.formatTime(time)
        val strProperties = properties?.toString()
        val sdkVersion = AbstractSensorsDataAPI.getSDKVersion()
        val appVersionCode = AppInfoUtils.getAppVersionCode(BeeInner.getInstance().context).toString()
        val platform = AbstractSensorsDataAPI.getPlatform()
        return ErrDetail(
            diagnosisCode, msg, event, formatTime, strProperties, sdkVersion, appVersionCode, platform
        )
    }

    /**
     * The getters below return null while no config is loaded.
     */
    fun getDiagnosticUrl(): String? {
        return effectiveDataBean?.diagnosticEventUrl
    }

    fun getRemoteReportUrl(): String? {
        return effectiveDataBean?.fullBurialPointUrl
    }

    /**
     * True only when a config is loaded, it has a blackModules list and that list holds the
     * module's id.
     */
    fun isModuleBlack(module: Module): Boolean {
        effectiveDataBean?.blackModules?.let {
            if (it.contains(module.id)) {
                return true
            }
        }
        return false
    }

    enum class Module(val id: Long) {
        SECRET(1),
    }

    enum class DiagnosisCode(val id: String) {
        SUCCESS("0"),
        INTERCEPT("1"),
        PARAM("2"),
        DB("3"),
        DB_DELLET("4"),
        NET("5"),
        OTHER("6");
    }

}

/*
 * Holds mutable app setting fields, each defaulting to zero or empty.
 */
package app.settings

data class AppSettingBean(
    var data_app_id: Int = 0,
    var license: String = "",  // 默认为空
    var license_host: String = "",
    var domain_config: String = "",
    var domain_effective_time: Long = 0
)

package push.info

/** Package, version name and library version of the push service, set once it starts. */
object PushLibInfo {
    private var packageName = ""
    private var versionName = ""
    private var pushLibVersion = 0L

    @JvmStatic
    fun init(packageName: String, versionName: String, pushLibVersion: Long) {
        this.packageName = packageName
        this.versionName = versionName
        this.pushLibVersion = pushLibVersion
    }

    @JvmStatic
    fun getPackageName(): String = packageName

    @JvmStatic
    fun getVersionName(): String = versionName

    @JvmStatic
    fun getPushLibVersion(): Long = pushLibVersion
}

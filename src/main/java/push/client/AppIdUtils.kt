package push.client

/**
 * A push id is the client id followed by the app id (as PushProvider builds it from client_id).
 */
object AppIdUtils {

    @JvmStatic
    fun createPushId(clientId: String, appId: String): String =
        if (clientId.isEmpty() || appId.isEmpty()) "" else clientId + appId

    /** The app id part of a push id: what follows the current client id. */
    @JvmStatic
    fun createAppId(pushId: String): String = pushId.removePrefix(com.elraro.push.lib.utils.PushId.clientId)

    @JvmStatic
    fun getShortAppId(appId: String): String = appId

    @JvmStatic
    fun equalAppId(appId: String?, other: String?): Boolean = !appId.isNullOrEmpty() && appId == other
}

/*
 * Keeps process-wide settings that other classes read and overwrite at runtime: key names,
 * broadcast actions, provider and preference names, cache and blocking switches, URLs and the
 * access token.
 */
package com.renrofen.hqd

internal object Common {

    val AUTH_URL = "AUTH_URL"
    val USER_URL = "USER_URL"
    val CHARGE_URL = "CHARGE_URL"
    var CONFIG_URL = "CONFIG_URL"

    var enableCacheFile = false

    var mCacheFilePath:String? = null

    /**
     * When true, HQDLib's background init waits 10 seconds after user setup before fetching the
     * SDK config.
     */
    var enableBlock = false

    //SP側JID
    var SP_ID:String? = null

    //SP側AnonymID
    var SP_ANONYM:String? = null

    //ユーザ連携状況が変更された時にブロードキャストがあるAction
    var UserMsgAction = "newtv.user.msg"

    //ユーザログアウトブロードキャースAction
    var UserLogoutAction = "newtv.user.logout"

    //ユーザ連携状況変更時のContentProvider Authority
    var USER_AUTHORITY = "cn.newtv.msg"

    //ユーザ連携状況変更時のContentProvider Content値
    var USER_CONTENT = "content://cn.newtv.msg/user"

    //浸透可否値を保存するXMLファイルのタグ
    var SP_TAG = "NewtvUserMsg"

    //Newtv内部ユーザID値を保存するXMLファイルのタグ
    var SP_ID_KEY = "NewtvUserID"

    //Newtv内部AnonymID値を保存するXMLファイルのタグ
    var SP_ANONYM_KEY = "NewtvAnonymID"

    //アカウント連携時のAction
    var TripartiteAccountAction = "newtv.tripartite.account"

    //認証処理のストラテジー(json)
    var AUTH_STRATEGY = "AUTH_STRATEGY"

    //認証処理のパス(json)
    var AUTH_PASS = "PASS"

    var authPass = false

    var CONFIG_INTERVAL = "CONFIG_INTERVAL"

    var configInterval = 1200

    var userUrl = ""

    var chargeUrl = ""

    var authUrl = ""

    /**
     * Same default as HQDLib.init's configUrl parameter; each init call overwrites it with the
     * passed value.
     */
    var configUrl = "https://config.example"

    var ACCESS_TOKEN: String = ""
}

/*
 * Sends all messages to Android Log under the single tag "iptv-player". The caller's tag goes into
 * the message text instead, so v("net", "ok") logs "net ok". Each one-argument overload fills in
 * its level's default tag.
 */
package app.player.util

import android.util.Log

object AppLogger {

    private const val APP_TAG = "iptv-player"
    var isDebug = false

    @JvmStatic
    fun v(tag: String = "verbose", msg: String) {

        Log.v(APP_TAG, tag + " " + msg)
    }

    @JvmStatic
    fun v(msg:String){
        v("verbose", msg)
    }
    @JvmStatic
    fun i(tag: String = "info", msg: String) {

        Log.i(APP_TAG, tag + " " + msg)
    }
    @JvmStatic
    fun i(msg: String) {

        i("info", msg)
    }

    @JvmStatic
    fun d(tag: String = "debug", msg: String) {

        Log.d(APP_TAG, tag + " " + msg)
    }
    @JvmStatic
    fun d(msg: String) {

        d("debug", msg)
    }

    @JvmStatic
    fun e(tag: String = "error", msg: String) {

        Log.e(APP_TAG, tag + " " + msg)
    }

    @JvmStatic
    fun e(msg: String) {
        e("error", msg)
    }

    @JvmStatic
    fun e(tag: String = "error", msg: String, e: Exception) {
        Log.e(APP_TAG, tag + " " + msg + " exp", e)
    }
    @JvmStatic
    fun e( msg: String, e: Exception) {

        this.e("error", msg, e)
    }

    @JvmStatic
    fun w(tag: String = "warning", msg: String) {

        Log.w(APP_TAG, tag + " " + msg)
    }
    @JvmStatic
    fun w(msg: String) {
        w("warning", msg)
    }

    @JvmStatic
    fun w(tag: String = "warning", msg: String, e:Exception) {
        Log.w(APP_TAG, tag + " " + msg + " exp", e)
    }
    @JvmStatic
    fun w(msg: String, e:Exception) {
        w("warning", msg, e)
    }
}

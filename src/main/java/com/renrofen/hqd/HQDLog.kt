/*
 * Wraps Android Log under one tag; debug messages print only while logLevel equals Log.DEBUG, but
 * error and info messages always print.
 */
package com.renrofen.hqd

import android.util.Log

object HQDLog {
    var logLevel:Int = Log.DEBUG

    val TAG = "HQDLibrary"

    @JvmStatic
    fun d(message: String){
        if(logLevel == Log.DEBUG) {
            Log.d(TAG, message)
        }
    }

    @JvmStatic
    fun e(message: String){
        Log.e(TAG, message)
    }

    @JvmStatic
    fun i(message: String){
        Log.i(TAG, message)
    }

    @JvmStatic
    fun setDebugLevel(level: Int){
        logLevel = level
    }
}

package com.elraro.push.lib.utils

import android.content.Context

/**
 * The push library's context and the current thread's name, for callers that ask for them as
 * functions.
 */
fun getContext(): Context = context

fun getThreadName(): String = threadName

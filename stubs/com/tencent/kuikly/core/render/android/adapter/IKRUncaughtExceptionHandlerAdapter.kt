// Stand-in for Kuikly's IKRUncaughtExceptionHandlerAdapter (com.tencent.kuikly render adapter, not
// served): hears of exceptions thrown inside a rendered page.
package com.tencent.kuikly.core.render.android.adapter

interface IKRUncaughtExceptionHandlerAdapter {
    fun uncaughtException(throwable: Throwable)
}

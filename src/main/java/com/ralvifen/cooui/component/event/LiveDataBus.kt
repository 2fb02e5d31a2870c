package com.ralvifen.cooui.component.event

import androidx.lifecycle.MutableLiveData

/**
 * 事件总线: one [MutableLiveData] per event key, created on first use and shared by every sender
 * and observer of that key.
 */
object LiveDataBus {

    private val bus = HashMap<String, MutableLiveData<Any?>>()

    @JvmStatic
    fun get(): LiveDataBus = this

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> {
        return bus.getOrPut(key) { MutableLiveData() } as MutableLiveData<T>
    }
}

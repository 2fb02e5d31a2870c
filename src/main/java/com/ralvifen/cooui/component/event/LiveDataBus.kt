package com.ralvifen.cooui.component.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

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
        return bus.getOrPut(key) { EventLiveData() } as MutableLiveData<T>
    }

    /**
     * A screen observing with [observe] gets only the values set after it joined (a recreated
     * screen is not handed the last event again); [observeForever] still gets the current value.
     */
    private class EventLiveData<T> : MutableLiveData<T>() {
        private var version = 0
        private val wrappers = HashMap<Observer<in T>, Observer<T>>()

        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            val joined = version
            val wrapper = Observer<T> { if (version > joined) observer.onChanged(it) }
            wrappers[observer] = wrapper
            super.observe(owner, wrapper)
        }

        override fun removeObserver(observer: Observer<in T>) {
            val wrapper = wrappers.remove(observer)
            if (wrapper != null) super.removeObserver(wrapper) else {
                wrappers.values.removeAll { it === observer }
                super.removeObserver(observer)
            }
        }
    }
}

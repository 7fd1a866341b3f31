/*
 * Hands out one shared BusLiveData per string key, created on first use and kept for the life of
 * the process.
 */
package com.template.common.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap

/**
 * Event bus keyed by name. An observer gets only the values set after it started observing.
 */
class LiveDataBus private constructor() {

    private val bus = ConcurrentHashMap<String, BusLiveData<Any>>()

    /**
     * The cast is unchecked, so all callers of one key must use the same type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> =
        bus.getOrPut(key) { BusLiveData() } as MutableLiveData<T>

    private class BusLiveData<T> : MutableLiveData<T>() {
        private var version = 0

        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            // Recording version at subscribe time stops LiveData from replaying the value it
            // already holds. For example, an observer that subscribes at version 2 first hears the
            // value that raises it to 3.
            val start = version
            super.observe(owner, Observer { if (version > start) observer.onChanged(it) })
        }
    }

    companion object {
        private val instance = LiveDataBus()

        fun get() = instance
    }
}

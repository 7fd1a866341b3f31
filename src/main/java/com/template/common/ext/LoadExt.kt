package com.template.common.ext

import android.os.Handler
import android.os.Looper
import kotlin.concurrent.thread

class Load<T>(val delayMs: Long, val block: () -> T)

/** Work for [then]: run off the main thread, after waiting [ms] milliseconds. */
fun <T> load(ms: Long = 0L, block: () -> T) = Load(ms, block)

/** Starts the work and hands its result to [onResult] on the main thread. */
infix fun <T> Load<T>.then(onResult: (T) -> Unit) {
    /**
     * Starts a new thread on every call, with no way to cancel it. If block throws, onResult never
     * runs. For example, load(500) { x } then { show(it) } shows x after half a second.
     */
    thread {
        // A zero or negative delay skips the sleep.
        if (delayMs > 0) Thread.sleep(delayMs)
        val result = block()
        Handler(Looper.getMainLooper()).post { onResult(result) }
    }
}

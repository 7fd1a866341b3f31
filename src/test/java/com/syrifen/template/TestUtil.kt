package com.syrifen.template

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.LiveData
import com.bumptech.glide.Glide
import com.template.common.manager.DBDataManager
import com.template.common.manager.DatabaseManager
import com.template.common.utils.LiveDataBus
import com.template.user.manager.UserManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Lets background work (load/then, Retrofit, Handler delays up to `ms`) finish and its results reach the main thread. */
fun settle(ms: Long = 2000) {
    // Each round sleeps so background threads can run, then advances looper time by ms / 8 + 1.
    // The default gives 8 × 251 = 2008 ms of looper time and 400 ms of real time.
    repeat(8) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms / 8 + 1))
    }
}

/** The activity the app started last (ARouter and startActivity both go through here). */
fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/**
 * Null when no toast has been shown.
 */
fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

/**
 * Only shown views count, so text in GONE or hidden parents is never in the result. Texts come
 * depth-first, one per line.
 */
fun Activity.texts(): String {
    val out = StringBuilder()
    fun walk(v: android.view.View) {
        if (!v.isShown) return
        if (v is android.widget.TextView) out.append(v.text).append('\n')
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(window.decorView)
    return out.toString()
}

/**
 * Returns the first shown TextView, depth-first, whose text equals [text] exactly.
 */
fun android.view.View.find(text: String): android.view.View? {
    if (isShown && this is android.widget.TextView && this.text.toString() == text) return this
    if (this is android.view.ViewGroup) for (i in 0 until childCount) getChildAt(i).find(text)?.let { return it }
    return null
}

/** Taps the shown view with this word (or its clickable parent), as a user would. */
fun android.view.View.tap(text: String) {
    var v = find(text) ?: error("no view '$text'")
    // With no clickable ancestor the climb reaches the window root, whose parent is not a View,
    // and the cast fails.
    while (!v.isClickable) v = v.parent as android.view.View
    v.performClick()
}

/**
 * Robolectric gives every test a new Application (and data dir), but the app's singletons keep the JVM's first one,
 * as a process would: point them at this test's app, as a new process start would find them. Call it in @Before.
 */
fun freshApp() {
    val app = RuntimeEnvironment.getApplication() as MyApplication
    // ARouter keeps its context in a private static field of its internal class, so it is replaced
    // by reflection.
    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        .run { isAccessible = true; set(null, app) }
    // Glide builds its singleton from the first context it sees; tearing it down lets the next use
    // pick up this app.
    Glide.tearDown()
    UserManager.mUser = null
    // DBDataManager's lazy DAOs: this test's database session, seeded as the app does
    for (f in DBDataManager::class.java.declaredFields.filter { it.name.endsWith("\$delegate") }) {
        // A property's delegate field and its getter share a name: "fooDao$delegate" pairs with
        // getFooDao(), whose return type picks the DAO.
        val type = DBDataManager::class.java.getDeclaredMethod("get" + f.name.removeSuffix("\$delegate").replaceFirstChar(Char::uppercase)).returnType
        val lazy = f.apply { isAccessible = true }.get(null)
        // Writing _value makes the lazy look initialised with this session's DAO, so the stale one
        // is never returned.
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, DatabaseManager.greenDaoSession.allDaos.first(type::isInstance))
    }
    MyApplication::class.java.getDeclaredMethod("initTestAccount").apply { isAccessible = true }.invoke(app)
    // a post left queued by an earlier test (its looper gone) would hold back every later post on that key
    val notSet = LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
    val pending = LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
    val bus = LiveDataBus::class.java.getDeclaredField("bus").apply { isAccessible = true }.get(LiveDataBus.get()) as Map<*, *>
    // LiveData.postValue only schedules a post when mPendingData is NOT_SET, so every bus entry is
    // reset to it.
    bus.values.forEach { pending.set(it, notSet) }
}

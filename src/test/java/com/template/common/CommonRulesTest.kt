/*
 * Robolectric tests of three shared helpers: load/then runs its work on a thread without a Looper
 * and delivers the result on the main looper, a LiveDataBus channel passes a new observer only
 * values posted after it subscribed, and RegularUtil.isMobile is checked against valid and
 * malformed numbers.
 */
package com.template.common

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.syrifen.template.settle
import com.template.common.ext.load
import com.template.common.ext.then
import com.template.common.utils.LiveDataBus
import com.template.common.utils.RegularUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonRulesTest {

    @Test
    fun loadWorksOffMainThreadAndThenDeliversOnIt() {
        // Starting from the main looper rather than null makes the later assertNull prove that the
        // work ran where Looper.myLooper() is null.
        var workLooper: Looper? = Looper.getMainLooper()
        var thenLooper: Looper? = null
        load(300) { Looper.myLooper() } then { workLooper = it; thenLooper = Looper.myLooper() }
        shadowOf(Looper.getMainLooper()).idle()
        // Idling the main looper alone does not deliver then; the result arrives only after
        // settle().
        assertNull(thenLooper)
        settle()
        assertNull(workLooper)
        assertSame(Looper.getMainLooper(), thenLooper)
    }

    @Test
    fun liveDataBusDeliversOnlyValuesPostedAfterObserving() {
        val bus = LiveDataBus.get().with("t4_rules", String::class.java)
        bus.value = "before"
        val owner = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val got = ArrayList<String>()
        bus.observe(owner) { got.add(it) }
        bus.postValue("after")
        settle()
        assertEquals(listOf("after"), got)
    }

    @Test
    fun isMobileAcceptsOnlyMainlandMobileNumbers() {
        listOf("13800000000", "19912345678").forEach { assertTrue(it, RegularUtil.isMobile(it)) }
        // Rejected: empty, second digit 2, ten and twelve digits, first digit 2, a letter, and a
        // +86 prefix.
        listOf("", "12800000000", "1380000000", "138000000001", "23800000000", "1380000000a", "+8613800000000")
            .forEach { assertFalse(it, RegularUtil.isMobile(it)) }
    }
}

/*
 * Drives the app's main screen and the screens it opens under Robolectric, checking that each
 * entry opens the expected activity and that lists, dial buttons and the quiz behave. Each test
 * builds MainActivity, switches its tab through the indicator's tab strip, or taps an entry on the
 * home page. It then builds whatever activity the app recorded as started last, so one screen
 * leads into the next. Every step that can post work is followed by settle(), and freshApp() in
 * setUp repoints the app singletons at the test's own Application before anything is built.
 */
package com.syrifen.template

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.syrifen.template.adapter.ZhiShiAdapter
import com.syrifen.template.ui.MainActivity
import com.template.common.data.json.Data2
import com.syrifen.template.ui.home.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {

    @Before
    fun setUp() = freshApp()

    /**
     * Runs the full create-start-resume lifecycle, then settles so the first data load has reached
     * the views before any lookup.
     */
    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

    /**
     * The indicator's first child holds one clickable view per tab, so tab is a position in that
     * strip. The fragment is then found by type rather than by index, because the manager may hold
     * fragments for tabs opened earlier.
     */
    private inline fun <reified F : Fragment> MainActivity.page(tab: Int): View {
        (findViewById<ViewGroup>(R.id.mMagicIndicator).getChildAt(0) as ViewGroup).getChildAt(tab).performClick()
        settle()
        return supportFragmentManager.fragments.first { it is F }.requireView()
    }

    private fun home() = main().page<HomeFragment>(0)

    /**
     * Reflection turns the recorded intent's component into a class, so the same helper can build
     * any screen. It defaults to the activity started last, which is consumed from the shadow's
     * queue.
     */
    private fun open(intent: Intent = nextStarted()): Activity {
        // The loaded class is known only at run time, so the cast to Activity subclass cannot be
        // checked by the compiler.
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get().also { settle() }
    }

    /**
     * The click only records a start, and open() then builds that recorded activity for real.
     */
    private fun openFrom(view: View, id: Int): Activity = view.findViewById<View>(id).performClick().let { open() }

    /** Taps row [pos] of the screen's list (after checking its size) and opens what it started. */
    private fun tapRow(root: View, size: Int, pos: Int = 0): Activity {
        val list = root.findViewById<RecyclerView>(R.id.mRecyclerView)
        // The size is checked before tapping, so a short list fails here with a count rather than
        // with a null holder on the next line.
        assertEquals(size, list.adapter!!.itemCount)
        // The holder is non-null only for rows the RecyclerView has already laid out, so pos must
        // be a visible row.
        list.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        return open()
    }

    private fun Activity.root(): View = window.decorView

    /**
     * The call button is expected to start ACTION_DIAL with a tel: URI. For "02158880002" the data
     * string must read exactly "tel:02158880002".
     */
    private fun assertDials(screen: Activity, phone: String) {
        screen.findViewById<View>(R.id.btnCall).performClick()
        val dial = nextStarted()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:$phone", dial.dataString)
    }

    @Test
    fun homeEntriesOpenTheirScreensAndRefreshEndsAfter500ms() {
        val home = home()
        val banner = home.findViewById<View>(R.id.ivBanner)
        // The banner keeps a fixed aspect ratio: for a screen 720 px wide the height is 720 / 1.87
        // = 385.0, truncated to 385 px.
        assertEquals((home.resources.displayMetrics.widthPixels / 1.87f).toInt(), banner.layoutParams.height)
        // Each entry is tapped on the same home view, and every tap's started activity is
        // consumed, so the queue does not carry over to the next pair.
        mapOf(
            R.id.ivBanner to BannerDetailActivity::class.java, R.id.tv22 to BannerDetailActivity::class.java,
            R.id.tvOnlineService to ZhiShiActivity::class.java, R.id.tvJieTiaoFanBen to PdfActivity::class.java,
            R.id.tvJieTiaoChangShi to WendaActivity::class.java, R.id.tv11 to AnliActivity::class.java
        ).forEach { (id, cls) -> assertEquals(cls, openFrom(home, id).javaClass) }

        val refresh = home.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        refresh.autoRefresh()
        val header = refresh.getChildAt(0)
        // Looper time is advanced by hand: at 450 ms the refresh header is still shown, and 100 ms
        // later, at 550 ms, it is gone. This brackets a 500 ms finish.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(450))
        assertEquals(View.VISIBLE, header.visibility)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(View.GONE, header.visibility)
    }

    @Test
    fun casesGridFromTabAndScreenOpenDetailThatDials() {
        // The controller is kept rather than only the activity, so the test can drive pause, stop
        // and destroy at the end.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().also { settle() }
        val tab = screen.get().page<AnliFragment>(1)
        assertEquals(2, (tab.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager as GridLayoutManager).spanCount)
        assertTrue(tapRow(tab, 4).texts().contains("民间借贷纠纷：借条约定不明的利息认定"))
        // The same list opened from the home entry instead of the tab, tapping its second row
        // (position 1) rather than the first.
        val detail = tapRow(openFrom(home(), R.id.tv11).root(), 4, 1)
        val t = detail.texts()
        assertTrue(t, t.contains("微信转账能否证明借贷关系"))
        assertTrue(t, t.contains("仅有转账记录而无借条时") && t.contains("世纪大道100号"))
        assertDials(detail, "02158880002")

        // leaving the screen while the refresh is still showing ends nothing and throws nothing
        tab.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
        // The settle after destroy lets the still-running refresh post its delayed work to a
        // finished screen, so any throw from that work fails the test.
        screen.pause().stop().destroy()
        settle()
    }

    @Test
    fun newsFlashListsFromTabAndScreenOpenTheItem() {
        val tab = main().page<ZhiShiFragment>(2)
        val row = tab.findViewById<RecyclerView>(R.id.mRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        // The row splits its date: for "2022-03-15" the day view shows "15" and the other view
        // shows the two-digit year and month, "22-03".
        assertEquals("15", row.findViewById<TextView>(R.id.tvDay).text.toString())
        assertEquals("22-03", row.findViewById<TextView>(uni.xzx.xiongzhexing.R.id.tvYear).text.toString())
        assertTrue(tapRow(tab, 5).texts().contains("供销合作社系统推进农资保供稳价"))
        val t = tapRow(openFrom(home(), R.id.tvOnlineService).root(), 5).texts()
        assertTrue(t, t.contains("供销合作社系统推进农资保供稳价") && t.contains("2022-03-15") && t.contains("各地供销合作社加大化肥"))

        // The tab's adapter is fed a new list directly, and the settle lets the row rebind. A date
        // of "2023-01-05" must then show "23-01".
        val list = tab.findViewById<RecyclerView>(R.id.mRecyclerView)
        (list.adapter as ZhiShiAdapter).updateData(listOf(Data2("标题", "2023-01-05", "内容", "")))
        settle()
        assertEquals("23-01", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(uni.xzx.xiongzhexing.R.id.tvYear).text.toString())
    }

    @Test
    fun templatesFirstPageOpensPreview() {
        // The template list's first page has 20 rows, and the second row is tapped.
        val t = tapRow(openFrom(home(), R.id.tvJieTiaoFanBen).root(), 20, 1).texts()
        assertTrue(t, t.contains("借条范本") && t.contains("借条.pdf") && t.contains("2022-02-08"))
    }

    @Test
    fun exhibitionsOpenDetailWithContactThatDials() {
        // This screen has no entry on the home page here, so it is built directly and its list of
        // four rows is tapped.
        val detail = tapRow(Robolectric.buildActivity(QcActivity::class.java).setup().get().also { settle() }.root(), 4)
        val t = detail.texts()
        assertTrue(t, t.contains("2022中国国际新能源汽车博览会") && t.contains("集中展示新能源整车"))
        assertTrue(t, t.contains("展品范围：新能源整车") && t.contains("标准展位：12800元/个（9㎡）"))
        assertTrue(t, t.contains("联系我们,联系人（王经理）"))
        assertDials(detail, "02160880011")
    }

    @Test
    fun quizReportsFirstWrongGroupOrAllCorrect() {
        // the second visit of the quiz in one process, as a user may make
        openFrom(home(), R.id.tvJieTiaoChangShi)
        // The quiz is opened twice, and only the second instance is answered and checked.
        val quiz = openFrom(home(), R.id.tvJieTiaoChangShi)
        // The five radio groups are kept in order, so index g lines up with right[g].
        val groups = listOf(R.id.rg1, R.id.rg2, R.id.rg3, R.id.rg4, R.id.rg5).map { quiz.findViewById<RadioGroup>(it) }
        // These are child positions inside each group, not view ids. getChildAt(right[g]).id turns
        // each one into the id that check() needs.
        val right = listOf(8, 2, 1, 2, 3)
        fun submit(): String? {
            quiz.findViewById<View>(R.id.btnCall).performClick()
            settle()
            return lastToast()
        }
        // With nothing checked, the first group is reported wrong.
        assertEquals("题一错误", submit())
        groups.forEachIndexed { g, group -> group.check(group.getChildAt(right[g]).id) }
        // All groups are answered correctly except the third, which is switched to its first
        // child, so the reported error names the third group even though the others are right.
        groups[2].check(groups[2].getChildAt(0).id)
        assertEquals("题三错误", submit())
        groups[2].check(groups[2].getChildAt(right[2]).id)
        assertEquals("全部回答正确", submit())
    }
}

/*
 * Checks the sports news screens and the network calls behind them against SportsNewsServer, which
 * setUp starts fresh for each test. The news fragment is hosted in ContainerActivity, and each
 * tab's page is a child fragment tagged "f" plus its position, as ViewPager2's
 * FragmentStateAdapter tags them. Network results arrive asynchronously, so assertions wait
 * through await(), which keeps settling until a condition holds. The failure test stops the server
 * and restarts it in finally, so later tests find it running.
 */
package com.syrifen.template.ui.news

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.syrifen.template.R
import com.syrifen.template.adapter.SportsNewsAdapter
import com.syrifen.template.nextStarted
import com.syrifen.template.freshApp
import com.syrifen.template.settle
import com.template.common.activity.ContainerActivity
import com.template.common.net.AppConfig
import com.template.common.net.NewsDetail
import com.template.common.net.RetrofitManager
import com.template.common.net.SportsNewsServer
import com.template.user.utils.ARouterUtil
import io.reactivex.disposables.CompositeDisposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.template.common.common.R as CR

@RunWith(RobolectricTestRunner::class)
class NewsTest {

    private lateinit var activity: ContainerActivity

    @Before
    fun setUp() {
        freshApp()
        SportsNewsServer.start()
    }

    private fun await(done: () -> Boolean) {
        // At most 50 rounds of settle(200). Each round sleeps 8 × 50 ms of real time, so the wait
        // ends after about 20 s. If the condition never holds, it returns silently and the
        // following assertion fails.
        repeat(50) { if (done()) return; settle(200) }
    }

    private fun openNews() {
        ARouterUtil.toContainerActivity(NewsFragment::class.java.name, "体育")
        activity = Robolectric.buildActivity(ContainerActivity::class.java, nextStarted()).setup().get()
        settle()
    }

    private fun page(i: Int): View {
        val news = activity.supportFragmentManager.fragments.first() as NewsFragment
        // Finds the tab's page by the fragment tag, so the page must already have been created by
        // the pager.
        return news.childFragmentManager.findFragmentByTag("f$i")!!.requireView()
    }

    private fun list(i: Int) = page(i).findViewById<RecyclerView>(CR.id.recyclerView)

    private fun titles(i: Int) = (list(i).adapter as SportsNewsAdapter).datas.map { it.title }

    @Test
    fun tabsListTheirTypePagedWithPictures() {
        openNews()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(listOf("足球", "篮球", "羽毛球", "网球", "马拉松"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        await { titles(0).isNotEmpty() }
        assertEquals(5, titles(0).size)
        assertEquals("联赛第12轮：主队2比1逆转客队", titles(0)[0])
        val rows = list(0)
        // Only some rows have a picture: the first row shows its image view and the second hides
        // it.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById<View>(R.id.mImageView).visibility)
        assertEquals(View.GONE, rows.getChildAt(1).findViewById<View>(R.id.mImageView).visibility)

        val refresh = page(0).findViewById<SmartRefreshLayout>(CR.id.refreshLayout)
        refresh.autoLoadMore()
        await { titles(0).size > 5 }
        assertEquals(listOf("新球场草皮更换工程完工", "夏季转会窗口下月开启"), titles(0).drop(5))
        refresh.autoRefresh()
        await { titles(0).size == 5 }
        assertEquals("联赛第12轮：主队2比1逆转客队", titles(0)[0])
        assertEquals(5, titles(0).size)

        tabs.getTabAt(1)!!.select()
        settle()
        assertEquals(1, pager.currentItem)
        await { titles(1).isNotEmpty() }
        assertEquals(listOf("季后赛次轮：主队加时险胜", "三分球大赛报名开始"), titles(1))
        pager.currentItem = 3
        settle()
        assertEquals(3, tabs.selectedTabPosition)
    }

    @Test
    fun failedRequestsGiveEmptyListAndEmptyConfig() {
        openNews()
        await { titles(0).isNotEmpty() }
        // With the server stopped, a refresh yields an empty list rather than keeping the old
        // rows.
        SportsNewsServer.stop()
        try {
            page(0).findViewById<SmartRefreshLayout>(CR.id.refreshLayout).autoRefresh()
            await { titles(0).isEmpty() }
            assertEquals(0, list(0).adapter!!.itemCount)
            var config: AppConfig? = null
            // A failed config request still calls back, with an AppConfig whose versionName is the
            // empty string, so the await can end.
            RetrofitManager.loadAppConfig { config = it }
            await { config != null }
            assertEquals("", config!!.versionName)
        } finally {
            // Restarts the server even when an assertion fails, so later tests still reach it.
            SportsNewsServer.start()
        }
    }

    @Test
    fun configAndDetailComeFromServer() {
        var config: AppConfig? = null
        var detail: NewsDetail? = null
        // The manager's lazy CompositeDisposable is read by reflection, and its size is recorded
        // before the two requests start.
        val requests = (RetrofitManager::class.java.getDeclaredField("mCompositeDisposable\$delegate")
            .apply { isAccessible = true }.get(null) as Lazy<*>).value as CompositeDisposable
        val before = requests.size()
        RetrofitManager.loadAppConfig { config = it }
        RetrofitManager.loadNewsDetail("api/news/detail?id=3") { detail = it }
        // Waits until both callbacks have run and the disposable count has fallen back to its
        // starting size.
        await { config != null && detail != null && requests.size() <= before }
        assertEquals("V1.0", config!!.versionName)
        assertEquals("杯赛八强抽签结果出炉", detail!!.title)
        assertEquals("八强赛将于下周进行。", detail!!.content)
        // finished requests (and the callbacks that hold their screens) are not kept
        assertTrue(requests.size() <= before)
    }
}

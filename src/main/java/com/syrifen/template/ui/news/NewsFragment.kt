/*
 * Builds a tabbed screen under a titled bar, showing five NewsChildFragment pages in a ViewPager2
 * that is kept in step with a TabLayout. Tabs and fragments are added in the same order, so tab i
 * matches page i. A page-change callback selects the matching tab, a tab listener moves the pager,
 * and the first tab is selected once everything is wired.
 */
package com.syrifen.template.ui.news

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.syrifen.template.R
import com.google.android.material.tabs.TabLayout
import com.template.common.adapter.FragmentViewPagerAdapter
import com.template.common.base.BaseFragment
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

class NewsFragment : BaseFragment() {

    companion object {
        fun getInstance(): NewsFragment {
            return NewsFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_viewpager
    }

    override fun initView(view: View) {
        // The title bar comes from the fragment_viewpager layout, so requireView must already
        // return the inflated view here.
        val mTitleBar : CommonTitleBar = requireView().findViewById(R.id.titleBar)
        mTitleBar.centerTextView.text = "发现"
        val titles = listOf("足球", "篮球", "羽毛球", "网球", "马拉松")
        val fragments = ArrayList<Fragment>()
        // Clears existing tabs so that running initView again does not append a second set.
        requireView().findViewById<TabLayout>(R.id.tabLayout).removeAllTabs()
        titles.forEach {
            val tab = requireView().findViewById<TabLayout>(R.id.tabLayout).newTab()
            tab.text = it
            requireView().findViewById<TabLayout>(R.id.tabLayout).addTab(tab)
        }
        // Each page gets its own id string; this order must match the titles list, since tab and
        // page positions are used interchangeably.
        fragments.add(NewsChildFragment.getInstance("227"))
        fragments.add(NewsChildFragment.getInstance("228"))
        fragments.add(NewsChildFragment.getInstance("231"))
        fragments.add(NewsChildFragment.getInstance("232"))
        fragments.add(NewsChildFragment.getInstance("233"))

        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter =
            FragmentViewPagerAdapter(this, fragments)
        // Swiping to a page selects the tab at the same position.
        requireView().findViewById<ViewPager2>(R.id.viewPager)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    requireView().findViewById<TabLayout>(R.id.tabLayout).selectTab(
                        requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)
                    )
                }
            })
        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tapping a tab moves the pager to that tab's position.
                requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem =
                    tab!!.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Makes sure the first tab is selected once the tabs and listeners are in place.
        requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.select()
    }
}

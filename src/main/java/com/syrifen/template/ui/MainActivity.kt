/*
 * Main screen holding four fragment pages in a ViewPager2 with a bottom tab bar built by
 * MagicIndicator. The lists of titles, normal icons and selected icons are read by tab index, so
 * they must stay the same length and in the same order as the fragment list. Tab taps and
 * onNewIntent are the only ways the page changes, because swiping is turned off. ViewPager2Helper
 * keeps the tab highlight in step with the current page.
 */
package com.syrifen.template.ui

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.syrifen.template.R
import com.syrifen.template.ui.home.AnliFragment
import com.syrifen.template.ui.home.HomeFragment
import com.syrifen.template.ui.home.ZhiShiFragment
import com.template.common.base.BaseActivity
import com.template.common.base.BaseFragment
import com.template.common.utils.ViewPager2Helper
import com.template.user.fragment.MineFragment
import kotlinx.android.synthetic.main.activity_main.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import com.alibaba.android.arouter.facade.annotation.Route
import com.template.user.utils.ARouterUtil

@Route(path = ARouterUtil.MAIN_ACTIVITY)
class MainActivity : BaseActivity() {

    /**
     * Anonymous adapter that serves the prebuilt fragments in mFragmentList.
     */
    private lateinit var mAdapter: FragmentStateAdapter
    private lateinit var mFragmentList: ArrayList<BaseFragment>

    /**
     * Index 0 to 3 here matches the pages Home, Anli, ZhiShi and Mine in mFragmentList.
     */
    val mTitleList = listOf(
        R.string.tab_1,
        R.string.tab_2,
        R.string.tab_3,
        R.string.tab_4
    )

    /**
     * Icons shown while a tab is not selected; mTabSelect holds the highlighted icon for the same
     * index.
     */
    val mTabNormal = listOf(
        R.mipmap.tab11,
        R.mipmap.tab22,
        R.mipmap.tab33,
        R.mipmap.tab44
    )

    val mTabSelect = listOf(
        R.mipmap.tab1,
        R.mipmap.tab2,
        R.mipmap.tab3,
        R.mipmap.tab4
    )

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
        // The adapter reads mFragmentList only when called, so creating it before the list is
        // assigned works; it must not be attached to the pager before the assignment below.
        mAdapter = object : FragmentStateAdapter(this) {

            override fun getItemCount(): Int {
                return mFragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                // Returns the instance already held in the list rather than building a new
                // fragment on each call.
                return mFragmentList[position]
            }
        }

        mFragmentList = arrayListOf<BaseFragment>(
            HomeFragment(),
            AnliFragment(),
            ZhiShiFragment(),
            MineFragment()
        )

        // Attaching the adapter here, after mFragmentList is filled, is what keeps the lateinit
        // list from being read too early.
        mViewPager2.adapter = mAdapter
        // With swiping disabled, the page changes only through tab taps and onNewIntent.
        mViewPager2.isUserInputEnabled = false

        mMagicIndicator.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the four tabs across the full width instead of letting them scroll.
        commonNavigator.isAdjustMode = true
        // Bottom tabs: icon above title, icon switches with the selection
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return mTitleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = CommonPagerTitleView(context)
                val content = LinearLayout(context)
                content.orientation = LinearLayout.VERTICAL
                content.gravity = Gravity.CENTER
                val icon = ImageView(context)
                icon.setImageResource(mTabNormal[index])
                val title = TextView(context)
                title.setText(mTitleList[index])
                content.addView(icon)
                content.addView(title)
                titleView.setContentView(content)
                titleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onSelected(index: Int, totalCount: Int) {
                            // The index passed to the listener selects the matching icon, so the
                            // selected and normal lists must line up with mTitleList.
                            icon.setImageResource(mTabSelect[index])
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            icon.setImageResource(mTabNormal[index])
                        }

                        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                        }

                        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                        }
                    }
                titleView.setOnClickListener {
                    // Passing false jumps straight to the page without a scroll animation.
                    mViewPager2.setCurrentItem(index, false)
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returning null means no indicator line is drawn; the icon swap alone marks the
                // selected tab.
                return null
            }
        }
        mMagicIndicator.navigator = commonNavigator
        // Binding forwards the pager's page events to the indicator, which in turn calls
        // onSelected and onDeselected on the tabs.
        ViewPager2Helper.bind(mMagicIndicator, mViewPager2)

    }

    override fun initData() {
    }

    override fun initLiveDataBus() {

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent or a missing "index" extra both fall back to 0, the first tab.
        val index = intent?.getIntExtra("index", 0) ?: 0
        mViewPager2.currentItem = index
    }
}

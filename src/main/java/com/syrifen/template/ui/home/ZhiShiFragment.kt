/*
 * Fragment form of the item list screen. It sets up the same divider, adapter, click routing to
 * the detail screen and animation-only pull-to-refresh inside the fragment's root view. It fills
 * the list through JsonDataManager. Every view lookup goes through requireView, so initView
 * depends on the root view already existing.
 */
package com.syrifen.template.ui.home

import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.syrifen.template.R
import com.syrifen.template.adapter.ZhiShiAdapter
import com.syrifen.template.ext.addDivider
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.template.common.adapter.BaseRecyclerAdapter
import com.template.common.base.BaseFragment
import com.template.common.ext.load
import com.template.common.ext.then
import com.template.common.manager.JsonDataManager
import com.template.user.utils.ARouterUtil
import kotlinx.android.synthetic.main.fragment_zhishi.view.*

class ZhiShiFragment : BaseFragment() {

    // requireContext throws unless the fragment is attached, so the first access to this lazy
    // adapter must happen after attachment.
    private val adapter: ZhiShiAdapter by lazy { ZhiShiAdapter(requireContext()) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_zhishi
    }

    override fun initView(view: View) {

        // requireView throws if the fragment has no view yet.
        requireView().titleBar.centerTextView.text = "供销快讯"

        requireView().mRecyclerView.addDivider(requireContext(), R.drawable.shape_divider_1dp)
        requireView().mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        requireView().mRecyclerView.adapter = adapter

        adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The position indexes the list last given to updateData, so it matches the tapped
                // row only while that list is shown.
                ARouterUtil.toZhiShiDetailActivity(adapter.datas[position])
            }
        })

        // Pull-to-refresh only plays the animation; the list is not reloaded.
        requireView().mRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            // The refresh gesture starts only a 500 ms timer that stops the animation; adapter
            // data stays as it was.
            override fun onRefresh(it: RefreshLayout) {
                // If the view is destroyed before the 500 ms delay runs out, there is nothing to
                // finish.
                Handler().postDelayed({
                    view?.mRefreshLayout?.finishRefresh()
                }
                    , 500)
            }
        })

    }

    override fun loadData() {
        super.loadData()
        load {
            // getData2 needs a Context, and requireContext throws if loadData runs while the
            // fragment is detached.
            JsonDataManager.getData2(requireContext())
        }.then {
            // Replaces the adapter's contents with the loaded result.
            adapter.updateData(it)
        }
    }

}

/*
 * Fragment form of the Anli grid: a two-column list filled from JsonDataManager.getAnli, where
 * tapping an item opens its detail screen and pull-to-refresh only ends its animation after 500
 * ms. Every view lookup goes through requireView(), so initView and setListener must run after the
 * fragment's view exists.
 */
package com.syrifen.template.ui.home

import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrifen.template.R
import com.syrifen.template.adapter.AnliAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.template.common.adapter.BaseRecyclerAdapter
import com.template.common.base.BaseFragment
import com.template.common.ext.load
import com.template.common.ext.then
import com.template.common.manager.JsonDataManager
import com.template.user.utils.ARouterUtil
import q.rorbin.verticaltablayout.util.DisplayUtil

class AnliFragment : BaseFragment() {

    /**
     * lazy holds back requireContext(), which throws while the fragment is not attached, until the
     * adapter is first used.
     */
    private val adapter by lazy { AnliAdapter(requireContext()) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_anli
    }


    override fun initView(view: View) {
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter


        // setPadding takes pixels, so 12 dp is converted first, and one value drives both the item
        // spacing and the left padding.
        val p12 = DisplayUtil.dp2px(requireContext(), 12f)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).addItemDecoration(SpacesItemDecoration(p12))
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).setPadding(p12, 0, 0, 0)

        adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // position indexes the adapter's datas, the list last passed to updateData.
                ARouterUtil.toDetailActivity(adapter.datas[position])
            }
        })
    }

    override fun loadData() {
        super.loadData()
        load {
            JsonDataManager.getAnli(requireContext())
        } then {
            adapter.updateData(it)
        }
    }

    override fun setListener() {

        // Ends the refresh animation after 500 ms
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            // The view may be destroyed within the 500 ms delay; then there is nothing to finish.
            Handler().postDelayed({
                view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
            }, 500)
        }

    }
}

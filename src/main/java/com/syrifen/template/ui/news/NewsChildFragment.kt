/*
 * Shows one type of sports news as a paged list. getInstance stores the type in the arguments
 * Bundle, and initArguments reads it back. Each loadData asks RetrofitManager for that type and
 * the inherited page, then passes the result to refreshData. Item and child clicks do nothing.
 */
package com.syrifen.template.ui.news

import android.os.Bundle
import android.view.View
import com.syrifen.template.adapter.SportsNewsAdapter
import com.template.common.adapter.BaseRecyclerAdapter
import com.template.common.base.BaseListFragment
import com.template.common.net.RetrofitManager

/**
 * Sports news of one type (227, 228, 231, 232, 233), paged from the news api.
 */
class NewsChildFragment : BaseListFragment() {

    /**
     * Stays "" until initArguments copies the argument in.
     */
    private var type = ""

    companion object {
        fun getInstance(type: String): NewsChildFragment {
            return NewsChildFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                }
            }
        }
    }

    override fun initArguments() {
        super.initArguments()
        // arguments!! throws if the fragment was built without a Bundle. A Bundle without "type"
        // yields "".
        type = arguments!!.getString("type", "")
    }

    override fun initAdapter(): BaseRecyclerAdapter<*> {
        return SportsNewsAdapter(requireContext())
    }

    override fun onItemChildClick(view: View, position: Int) {
    }

    override fun onItemClick(view: View, position: Int) {
    }

    override fun loadData() {
        super.loadData()
        // The callback hands the loaded items to refreshData.
        RetrofitManager.loadSportsNews(type, page) {
            refreshData(it)
        }
    }
}

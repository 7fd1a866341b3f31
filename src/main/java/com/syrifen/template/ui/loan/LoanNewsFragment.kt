/*
 * Lists loan news titles in a divided list, loading each page through JsonDataManager and passing
 * only the titles to SimpleListAdapter. Taps on rows or their children do nothing.
 */
package com.syrifen.template.ui.loan

import android.view.View
import com.syrifen.template.R
import com.syrifen.template.adapter.SimpleListAdapter
import com.syrifen.template.ext.addDivider
import com.template.common.adapter.BaseRecyclerAdapter
import com.template.common.base.BaseListFragment
import com.template.common.ext.load
import com.template.common.ext.then
import com.template.common.manager.JsonDataManager

class LoanNewsFragment : BaseListFragment() {

    override fun initAdapter(): BaseRecyclerAdapter<*> {
        return SimpleListAdapter(requireContext())
    }

    override fun initView(view: View) {
        super.initView(view)
        recyclerView?.addDivider(
            requireContext(),
            R.drawable.shape_divider_1dp
        )
    }

    override fun onItemChildClick(view: View, position: Int) {
    }

    override fun onItemClick(view: View, position: Int) {
    }

    override fun loadData() {
        super.loadData()
        load {
            // Each entry is reduced to its title, and page - 1 turns the 1-based page into a
            // zero-based index, e.g. page 2 requests index 1.
            JsonDataManager.getLoanNews(requireContext(), page - 1).map { it.title }
        }.then {
            refreshData(it)
        }
    }
}

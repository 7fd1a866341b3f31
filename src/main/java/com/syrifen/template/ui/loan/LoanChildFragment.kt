/*
 * Shows the current user's loans of one type as a divided list and opens a loan's detail screen
 * when a row is tapped. getInstance stores the type in the arguments, initArguments reads it back,
 * and loadData passes it to the database query. Login, logout and loan-update events each reset
 * paging to the first page and reload the list.
 */
package com.syrifen.template.ui.loan

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.syrifen.template.R
import com.syrifen.template.adapter.LoanAdapter
import com.syrifen.template.ext.addDivider
import com.template.common.adapter.BaseRecyclerAdapter
import com.template.common.base.BaseListFragment
import com.template.common.data.db.Loan
import com.template.common.ext.load
import com.template.common.ext.then
import com.template.common.manager.DBDataManager
import com.template.common.utils.LiveDataBus
import com.template.common.utils.LiveDataBusKeys
import com.template.user.manager.UserManager
import com.template.user.utils.ARouterUtil

class LoanChildFragment : BaseListFragment() {

    /**
     * Loan type passed to DBDataManager.getLoans; stays 1 unless the arguments carry another
     * value.
     */
    private var type = 1

    companion object {
        /**
         * Storing the type in arguments rather than a constructor lets Android restore it when it
         * recreates the fragment.
         */
        fun getInstance(type: Int): LoanChildFragment {
            return LoanChildFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
        }
    }

    override fun initArguments() {
        super.initArguments()
        // Throws if arguments were never set, so instances should come from getInstance; a missing
        // "type" key falls back to 1.
        type = arguments!!.getInt("type", 1)
    }

    override fun initAdapter(): BaseRecyclerAdapter<*> {
        return LoanAdapter(requireContext())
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
        // Casts the item at the clicked position to Loan, which holds only while LoanAdapter's
        // data are Loan objects.
        val loan = adapter.getDatas()[position] as Loan
        ARouterUtil.toLoanDetailActivity(loan)
    }

    override fun loadData() {
        super.loadData()
        // With no logged-in user the list is refreshed with an empty list instead of querying the
        // database.
        if (UserManager.mUser == null) {
            refreshData(emptyList<Loan>())
        } else {
            load {
                // page is 1-based here while getLoans takes page - 1, so page 1 queries index 0
                // and page 3 queries index 2.
                DBDataManager.getLoans(UserManager.mUser!!.id!!, type, page - 1)
            }.then {
                refreshData(it)
            }
        }
    }

    override fun initLiveDataBus() {
        super.initLiveDataBus()
        // Each of these three events resets to page 1 before reloading, so the list restarts for
        // the new user state or changed loans.
        LiveDataBus.get().with(LiveDataBusKeys.LOGIN_SUCCESS, Boolean::class.java).observe(this, Observer {
            page = 1
            loadData()
        })
        LiveDataBus.get().with(LiveDataBusKeys.LOGIN_OUT_SUCCESS, Boolean::class.java).observe(this, Observer {
            page = 1
            loadData()
        })
        LiveDataBus.get().with(LiveDataBusKeys.LOAN_UPDATE, Boolean::class.java).observe(this, Observer {
            page = 1
            loadData()
        })
    }

}

/*
 * Shows Anli entries in a two-column grid and opens a detail screen when an item is tapped. It
 * also has a title bar back button and a pull-to-refresh that only plays its animation. initView
 * builds the list and the click handler, loadData fills the shared adapter from
 * JsonDataManager.getAnli, and setListener wires up the title bar and the refresh layout.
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
import com.template.common.base.BaseActivity
import com.template.common.ext.load
import com.template.common.ext.then
import com.template.common.manager.JsonDataManager
import com.template.user.utils.ARouterUtil
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import q.rorbin.verticaltablayout.util.DisplayUtil

class AnliActivity : BaseActivity() {

    /**
     * Created on first access; this one instance backs the RecyclerView, the click lookup and
     * updateData.
     */
    private val adapter by lazy { AnliAdapter(this) }


    override fun getLayoutId(): Int {
        return R.layout.activity_anli
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter

        // setPadding takes pixels, so the 12 goes through dp2px first, and the same value sets
        // both the item spacing and the left padding.
        val p12 = DisplayUtil.dp2px(this, 12f)
        findViewById<RecyclerView>(R.id.mRecyclerView).addItemDecoration(SpacesItemDecoration(p12))
        findViewById<RecyclerView>(R.id.mRecyclerView).setPadding(p12, 0, 0, 0)

        adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                ARouterUtil.toDetailActivity(adapter.datas[position])
            }
        })
    }

    override fun loadData() {
        super.loadData()
        load { JsonDataManager.getAnli(this) } then {
            adapter.updateData(it)
        }
    }

    override fun setListener() {
        super.setListener()
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener {
            finish()
        }

        // Ends the refresh animation after 500 ms
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
            .setOnRefreshListener {
                // Nothing is reloaded here; the delayed post only ends the spinner.
                Handler().postDelayed({
                    findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
                }, 500)
            }
    }

}

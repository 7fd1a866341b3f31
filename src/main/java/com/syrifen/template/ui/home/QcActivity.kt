/*
 * Shows the items from JsonDataManager.getData in a RecyclerView backed by Data1Adapter, with a
 * divider between rows. Tapping a row passes the item at that position to
 * ARouterUtil.toDetailActivity. Pull-to-refresh only closes its spinner after 500 ms and does not
 * reload. The title bar's left button finishes the activity. The layout is the same one
 * PdfActivity uses.
 */
package com.syrifen.template.ui.home

import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrifen.template.R
import com.syrifen.template.adapter.Data1Adapter
import com.syrifen.template.ext.addDivider
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.template.common.adapter.BaseRecyclerAdapter
import com.template.common.base.BaseActivity
import com.template.common.ext.load
import com.template.common.ext.then
import com.template.common.manager.JsonDataManager
import com.template.user.utils.ARouterUtil
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

class QcActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_anli

    /**
     * Lazy, so the same adapter instance is attached to the list, receives clicks and gets the
     * loaded data.
     */
    private val adapter by lazy { Data1Adapter(this) }

    override fun initView() {
        val titleBar = findViewById<CommonTitleBar>(R.id.titleBar)
        titleBar.centerTextView.text = "新能源会展"

        findViewById<RecyclerView>(R.id.mRecyclerView).apply {
            // The divider is added before the layout manager and adapter are set, using the
            // shape_divider_1dp drawable.
            addDivider(this@QcActivity, R.drawable.shape_divider_1dp)
            layoutManager = LinearLayoutManager(this@QcActivity)
            adapter = this@QcActivity.adapter
        }
        adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The position indexes adapter.datas as it is when tapped, so it must be within
                // its size.
                ARouterUtil.toDetailActivity(adapter.datas[position])
            }
        })
    }

    override fun loadData() {
        super.loadData()
        load {
            // The block's result goes to then, which gives it to the adapter.
            JsonDataManager.getData(this)
        }.then {
            adapter.updateData(it)
        }
    }

    override fun setListener() {
        super.setListener()
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener {
            finish()
        }

        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            // Only stops the animation; getData is not called again.
            Handler().postDelayed({
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
            }, 500)
        }
    }
}

/*
 * Shows loan templates in a RecyclerView backed by LoanTemplateAdapter. loadData calls
 * JsonDataManager.getLoanTemplates(this, 0, 20) inside load, and then passes that result to the
 * adapter. Tapping a row hands the LoanTemplate at that position to
 * ARouterUtil.toPDFPreviewActivity. Pull-to-refresh fetches nothing again and only closes its
 * spinner after 500 ms. The title bar's left button finishes the activity.
 */
package com.syrifen.template.ui.home

import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrifen.template.R
import com.syrifen.template.adapter.LoanTemplateAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.template.common.adapter.BaseRecyclerAdapter
import com.template.common.base.BaseActivity
import com.template.common.ext.load
import com.template.common.ext.then
import com.template.common.manager.JsonDataManager
import com.template.user.utils.ARouterUtil
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

class PdfActivity : BaseActivity() {

    /**
     * The layout is shared with other list screens, so it must contain titleBar, mRecyclerView and
     * mRefreshLayout.
     */
    override fun getLayoutId(): Int = R.layout.activity_anli

    /**
     * Built on first use, so initView, the click listener and loadData all work with one instance.
     */
    private val adapter by lazy { LoanTemplateAdapter(this) }

    override fun initView() {
        val titleBar = findViewById<CommonTitleBar>(R.id.titleBar)
        titleBar.centerTextView.text = "供销合作"

        findViewById<RecyclerView>(R.id.mRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@PdfActivity)
            adapter = this@PdfActivity.adapter
        }
        // The tap position indexes the adapter's current data.
        adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // position must be below the size of adapter.datas, or the lookup throws.
                ARouterUtil.toPDFPreviewActivity(adapter.datas[position])
            }
        })
    }

    override fun loadData() {
        super.loadData()
        load {
            JsonDataManager.getLoanTemplates(this, 0, 20)
        }.then {
            // Replaces the list shown with the fetched templates.
            adapter.updateData(it)
        }
    }

    override fun setListener() {
        super.setListener()
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener {
            finish()
        }

        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            // Only stops the refresh animation; the list keeps its current data.
            Handler().postDelayed({
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
            }, 500)
        }
    }
}

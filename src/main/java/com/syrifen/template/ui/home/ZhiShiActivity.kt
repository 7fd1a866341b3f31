/*
 * Shows a titled list of items read through JsonDataManager and opens a detail screen for the
 * tapped row. The lazily built adapter is the shared state: initView attaches it to the
 * RecyclerView and reads rows back from it on click, and loadData fills it. Pull-to-refresh only
 * shows the refresh animation, and the back button closes the screen.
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
import com.template.common.base.BaseActivity
import com.template.common.ext.load
import com.template.common.ext.then
import com.template.common.manager.JsonDataManager
import com.template.user.utils.ARouterUtil
import kotlinx.android.synthetic.main.activity_anli.*

class ZhiShiActivity : BaseActivity() {

    // Built on first access, which is in initView or loadData, so the Activity context it receives
    // already exists.
    private val adapter: ZhiShiAdapter by lazy { ZhiShiAdapter(this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_anli
    }

    override fun initView() {

        titleBar.centerTextView.text = "供销快讯"

        mRecyclerView.addDivider(this, R.drawable.shape_divider_1dp)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter

        adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The position indexes adapter.datas, so the routed item is the row shown only
                // while the list holds the data last passed to updateData.
                ARouterUtil.toZhiShiDetailActivity(adapter.datas[position])
            }
        })

    }

    override fun loadData() {
        super.loadData()
        // The value returned by the load block reaches the then block as it, which replaces the
        // adapter's whole list.
        load {
            JsonDataManager.getData2(this)
        }.then {
            adapter.updateData(it)
        }
    }

    override fun setListener() {
        super.setListener()
        titleBar.leftImageButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // Pull-to-refresh only plays the animation; the list is not reloaded.
        mRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Handler() binds to the looper of the thread that calls onRefresh, and the
                // callback stops the animation on that thread after 500 ms.
                Handler().postDelayed({
                    mRefreshLayout.finishRefresh()
                }
                    , 500)
            }
        })
    }

}

/*
 * Sets up the home screen: a banner sized from the screen width shows a local drawable, and the
 * banner plus several text entries each open another activity. Pull-to-refresh loads nothing and
 * only closes its spinner after a delay. initView and setListener find their views through
 * requireView(), so they throw unless the fragment's view has been created. loadData has no body.
 */
package com.syrifen.template.ui.home

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syrifen.template.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.template.common.base.BaseFragment
import com.template.common.utils.ScreenUtil
import com.template.common.utils.image.GlideImageLoader

class HomeFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_home

    override fun initView(view: View) {
        // banner height keeps a fixed 1.87:1 width-to-height ratio
        val height = ScreenUtil.getScreenWidth(context) / 1.87f
        // For example, a 1080 px wide screen gives 1080 / 1.87 ≈ 577.5, which toInt truncates to
        // 577 px.
        ScreenUtil.setViewHeight(requireView().findViewById(R.id.ivBanner), height.toInt())
        GlideImageLoader.create(requireView().findViewById(R.id.ivBanner)).loadLocalImage(R.drawable.banner)
        requireView().findViewById<ImageView>(R.id.ivBanner).setOnClickListener {
            val intent = Intent(requireContext(), BannerDetailActivity::class.java)
            startActivity(intent)
        }
    }

    override fun setListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            // The delayed lookup uses view?. rather than requireView(), so if the view is gone
            // after 500 ms the call is skipped instead of throwing.
            Handler().postDelayed({
                view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                    ?.finishRefresh()
            }, 500)
        }

        requireView().findViewById<TextView>(R.id.tvOnlineService).setOnClickListener {
            startActivity(Intent(requireContext(), ZhiShiActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.tvJieTiaoFanBen).setOnClickListener {
            startActivity(Intent(requireContext(), PdfActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.tvJieTiaoChangShi).setOnClickListener {
            val intent = Intent(requireContext(), WendaActivity::class.java)
            startActivity(intent)
        }
        // This entry opens the same BannerDetailActivity as a banner tap.
        requireView().findViewById<TextView>(R.id.tv22).setOnClickListener {
            startActivity(Intent(requireContext(), BannerDetailActivity::class.java))
        }

        requireView().findViewById<TextView>(R.id.tv11).setOnClickListener {
            startActivity(Intent(requireContext(), AnliActivity::class.java))
        }
    }

    /**
     * Has no body: the screen shows only layout content and the local banner image.
     */
    override fun loadData() {
    }

}

/*
 * Lets any Fragment be shown inside one Activity by class name. initView reads the extras,
 * instantiates the named class through the fragment factory and places it in flContainer.
 * setListener makes the title bar's left button finish the Activity.
 */
package com.template.common.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.template.common.base.BaseActivity
import com.template.common.common.R
import com.template.user.utils.ARouterUtil
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

/**
 * Hosts the Fragment whose class name is the "path" extra, under the "title" extra; the extras
 * become the fragment's arguments.
 */
@Route(path = ARouterUtil.ACTIVITY_CONTAINER)
class ContainerActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_container

    override fun initView() {
        val titleBar = findViewById<CommonTitleBar>(R.id.titleBar)
        titleBar.centerTextView.text = intent.getStringExtra("title")
        // A missing extra counts as true, so the bar is shown unless a caller passes false.
        if (!intent.getBooleanExtra("isShowTitleBar", true)) titleBar.visibility = View.GONE

        // The !! throws when "path" is absent. The factory also fails when the name is not a
        // Fragment class the Activity's classLoader can load.
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra("path")!!)
        // The fragment receives every extra, including "path" and "title".
        fragment.arguments = intent.extras
        // commit schedules the transaction, so the fragment attaches after initView returns.
        supportFragmentManager.beginTransaction().replace(R.id.flContainer, fragment).commit()
    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener { finish() }
    }
}

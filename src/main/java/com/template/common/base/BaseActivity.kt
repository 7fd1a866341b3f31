/*
 * Base Activity whose onCreate runs a fixed sequence: set the layout, inject ARouter fields, then
 * call initView, initData, setListener, initLiveDataBus and loadData. It also offers one reusable
 * loading dialog.
 */
package com.template.common.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

abstract class BaseActivity : AppCompatActivity() {

    private var loadingDialog: QMUITipDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set first so initView and later steps can find views.
        setContentView(getLayoutId())
        // Fills the @Autowired fields before initView reads them
        ARouter.getInstance().inject(this)
        initView()
        initData()
        setListener()
        initLiveDataBus()
        loadData()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun initData() {}

    open fun setListener() {}

    open fun initLiveDataBus() {}

    open fun loadData() {}

    fun showDialogLoading() {
        // Built on first use and reused, so show and hide act on the same dialog.
        if (loadingDialog == null) {
            loadingDialog = QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载")
                .create()
        }
        loadingDialog?.show()
    }

    fun hideDialogLoading() {
        // Does nothing if the dialog was never created.
        loadingDialog?.dismiss()
    }
}

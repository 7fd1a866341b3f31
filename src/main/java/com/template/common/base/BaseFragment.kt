/*
 * Base Fragment that inflates getLayoutId. Once the view exists, it calls initArguments, initView,
 * setListener, initLiveDataBus and loadData in that order.
 */
package com.template.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are parsed before initView and loadData so both can use them, as
        // NewsChildFragment does with its type.
        initArguments()
        initView(view)
        setListener()
        initLiveDataBus()
        loadData()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView(view: View)

    open fun initArguments() {}

    open fun setListener() {}

    open fun initLiveDataBus() {}

    open fun loadData() {}
}

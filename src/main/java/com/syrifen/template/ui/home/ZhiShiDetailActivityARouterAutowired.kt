/*
 * Fills ZhiShiDetailActivity.data from the intent's Parcelable extra under the key "data" when
 * ARouter injects into that activity.
 */
package com.syrifen.template.ui.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.template.common.data.json.Data2

class `ZhiShiDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // A target of any other type, or null, makes this cast throw.
    val substitute = target as ZhiShiDetailActivity
    substitute.data = substitute.intent.getParcelableExtra<Data2?>("data")
  }
}

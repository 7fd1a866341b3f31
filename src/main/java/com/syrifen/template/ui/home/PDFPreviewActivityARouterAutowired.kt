/*
 * Copies the "loanTemplate" Parcelable extra from PDFPreviewActivity's launching intent into its
 * loanTemplate field when ARouter injects the activity.
 */
package com.syrifen.template.ui.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.template.common.data.json.LoanTemplate

// ARouter finds this injector by the "$$ARouter$$Autowired" name suffix
class `PDFPreviewActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if target is not a PDFPreviewActivity.
    val substitute = target as PDFPreviewActivity
    // getParcelableExtra returns null when the intent has no such extra, which leaves the field
    // null.
    substitute.loanTemplate = substitute.intent.getParcelableExtra<LoanTemplate>("loanTemplate")
  }
}

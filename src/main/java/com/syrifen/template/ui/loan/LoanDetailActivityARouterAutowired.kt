/*
 * Fills LoanDetailActivity's loan and loanType fields from its intent extras, and keeps loanType's
 * current value when that extra is absent.
 */
package com.syrifen.template.ui.loan

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.template.common.data.db.Loan

class `LoanDetailActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LoanDetailActivity
        // A missing "loan" extra casts to null, which makes the activity show an empty creation
        // form.
        substitute.loan = substitute.intent.getSerializableExtra("loan") as Loan?
        substitute.loanType = substitute.intent.getIntExtra("loanType", substitute.loanType)
    }
}

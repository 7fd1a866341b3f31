package com.syrifen.template.ui.loan

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.template.common.data.db.Loan

class `LoanDetailActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as LoanDetailActivity
        // A missing "loan" extra leaves loan null, which puts the screen into create mode.
        target.loan = target.intent.getSerializableExtra("loan") as Loan?
        target.loanType = target.intent.getIntExtra("loanType", target.loanType)
    }
}

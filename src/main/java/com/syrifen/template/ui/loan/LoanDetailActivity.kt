/*
 * Shows a loan note either as a read-only record or as an empty form for a new one, depending on
 * whether a `loan` extra arrived. initView fills and locks the fields when a loan exists, and
 * setListener wires the pickers, the delete button and the bottom button. The bottom button either
 * builds a new record in createLoan or marks the shown one settled in settledLoan. Each write runs
 * inside load(...).then { }, with a loading dialog shown before and hidden in the callback; on
 * success it posts true on LOAN_UPDATE and finishes.
 */
package com.syrifen.template.ui.loan

import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.syrifen.template.R
import com.luck.picture.lib.utils.ToastUtils
import com.template.common.base.BaseActivity
import com.template.common.data.db.Loan
import com.template.common.ext.load
import com.template.common.ext.then
import com.template.common.manager.DBDataManager
import com.template.common.utils.LiveDataBus
import com.template.common.utils.LiveDataBusKeys
import com.template.user.manager.UserManager
import com.syrifen.template.dialog.LoanUseDialog
import com.syrifen.template.dialog.LoanDateDialog
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_loan_detail.*
import com.alibaba.android.arouter.facade.annotation.Route
import com.template.user.utils.ARouterUtil

@Route(path = ARouterUtil.ACTIVITY_LOAN_DETAIL)
class LoanDetailActivity : BaseActivity() {
    //借条
    @JvmField
    @Autowired(name = "loan")
    var loan: Loan? = null

    /**
     * Used for the heading when no loan is given and stored into new loans; 1 picks the
     * borrowed-in title and icon, and any other value picks lent-out.
     */
    @JvmField
    @Autowired(name = "loanType")
    var loanType = 1

    //内容布局的id
    override fun getLayoutId() = R.layout.activity_loan_detail

    override fun initView() {
        // A stored loan's own type wins over the extra, so a loan with loanType 2 opened with
        // loanType 1 still shows the lent-out heading.
        if ((loan?.loanType ?: loanType) == 1) {
            titleBar.centerTextView.text = "借入借条"
            ivIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_loan_in))
        } else {
            titleBar.centerTextView.text = "借出借条"
            ivIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_loan_out))
        }
        // The status badge and the delete button only appear for an existing loan, because the
        // delete handler dereferences loan with !!.
        ivIconStatus.visibility = if (loan == null) View.GONE else View.VISIBLE
        titleBar.rightImageButton.visibility = if (loan == null) View.GONE else View.VISIBLE
        loan?.let { nonNullLoan ->
            etTitle.setText(nonNullLoan.title)
            // Every field is disabled so an existing record is view-only; settledLoan never reads
            // the fields back anyway.
            etTitle.isEnabled = false
            etLoanInName.setText(nonNullLoan.loanInName)
            etLoanInName.isEnabled = false
            etLoanInPhone.setText(nonNullLoan.loanInPhone)
            etLoanInPhone.isEnabled = false
            etLoanOutName.setText(nonNullLoan.loanOutName)
            etLoanOutName.isEnabled = false
            etLoanOutPhone.setText(nonNullLoan.loanOutPhone)
            etLoanOutPhone.isEnabled = false
            etLoanMoney.setText(nonNullLoan.loanMoney.toLong().toString())
            etLoanMoney.isEnabled = false
            etLoanUse.text = nonNullLoan.loanUse
            etLoanUse.isEnabled = false
            // Clearing the compound drawables removes the picker arrow, and with the view disabled
            // its click listener no longer fires.
            etLoanUse.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            etLoanInDate.text = nonNullLoan.loanInDate
            etLoanInDate.isEnabled = false
            etLoanInDate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            etLoanOutDate.text = nonNullLoan.loanOutDate
            etLoanOutDate.isEnabled = false
            etLoanOutDate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            // Status 1 means unsettled and offers settle-now; for any other status the button is
            // hidden, so settledLoan cannot run again on a settled loan.
            if (nonNullLoan.loanStatus == 1) {
                ivIconStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_unsettled))
                btnCreate.text = "立即结清"
                btnCreate.visibility = View.VISIBLE
            } else {
                ivIconStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_settled))
                btnCreate.text = "已经结清"
                btnCreate.visibility = View.GONE
            }
        }
    }

    override fun setListener() {
        super.setListener()
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
        titleBar.rightImageButton.setOnClickListener {
            showDialogLoading()
            // The delete result is a Boolean: true shows success, notifies listeners and closes,
            // and false keeps the screen open for a retry.
            load(1500L) {
                DBDataManager.deleteLoan(loan!!)
            }.then {
                hideDialogLoading()
                if (it) {
                    ToastUtils.showToast(this, "删除成功！")
                    // Posting true on LOAN_UPDATE tells observers of that key that the stored
                    // loans changed.
                    LiveDataBus.get().with(LiveDataBusKeys.LOAN_UPDATE, Boolean::class.java).postValue(true)
                    finish()
                } else {
                    ToastUtils.showToast(this, "删除失败，清重试！")
                }
            }
        }
        etLoanUse.setOnClickListener {
            val loanUseDialog = LoanUseDialog(this)
            loanUseDialog.onItemSelected = {
                etLoanUse.text = it
            }
            XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(loanUseDialog).show()
        }
        etLoanInDate.setOnClickListener {
            // Passes null where the loan-out picker passes the loan-in date, so this picker gets
            // no begin date.
            val loanDateDialog = LoanDateDialog(this, null)
            loanDateDialog.onItemSelected = {
                etLoanInDate.text = it
            }
            XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(loanDateDialog).show()
        }
        etLoanOutDate.setOnClickListener {
            // the chosen loan-in date is handed to the dialog as the begin date
            val loanDateDialog = LoanDateDialog(this, etLoanInDate.text.toString())
            loanDateDialog.onItemSelected = {
                etLoanOutDate.text = it
            }
            XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(loanDateDialog).show()
        }
        btnCreate.setOnClickListener {
            // The same button creates when there is no loan and settles otherwise, matching the
            // label set in initView.
            if (loan == null) {
                createLoan()
            } else {
                settledLoan()
            }
        }
    }

    private fun createLoan() {
        // All nine inputs must be non-empty; any blank one shows a toast and returns before the
        // loading dialog appears.
        if (TextUtils.isEmpty(etTitle.text.toString())
            || TextUtils.isEmpty(etLoanInName.text.toString())
            || TextUtils.isEmpty(etLoanInPhone.text.toString())
            || TextUtils.isEmpty(etLoanOutName.text.toString())
            || TextUtils.isEmpty(etLoanOutPhone.text.toString())
            || TextUtils.isEmpty(etLoanMoney.text.toString())
            || TextUtils.isEmpty(etLoanInDate.text.toString())
            || TextUtils.isEmpty(etLoanOutDate.text.toString())
            || TextUtils.isEmpty(etLoanUse.text.toString())
        ) {
            ToastUtils.showToast(this, "借条信息不全，请补充！")
            return
        }
        showDialogLoading()
        load(1500L) {
            // Requires a logged-in user (mUser!!) and an amount that parses as a whole number,
            // since toLong throws on text such as 12.5. The last argument 1 creates the loan
            // unsettled, which initView shows as the settle-now state.
            val loan = Loan(
                null,
                UserManager.mUser!!.id,
                etTitle.text.toString(),
                etLoanInName.text.toString(),
                etLoanInPhone.text.toString(),
                etLoanOutName.text.toString(),
                etLoanOutPhone.text.toString(),
                etLoanMoney.text.toString().toLong(),
                etLoanInDate.text.toString(),
                etLoanOutDate.text.toString(),
                etLoanUse.text.toString(),
                loanType,
                1
            )
            DBDataManager.insertOrUpdateLoan(loan)
        }.then {
            hideDialogLoading()
            // A result of -1 from insertOrUpdateLoan counts as failure, and any other value counts
            // as success.
            if (it == -1L) {
                ToastUtils.showToast(this, "借条创建失败，请重试！")
            } else {
                ToastUtils.showToast(this, "借条创建成功！")
                LiveDataBus.get().with(LiveDataBusKeys.LOAN_UPDATE, Boolean::class.java).postValue(true)
                finish()
            }
        }
    }

    private fun settledLoan() {
        showDialogLoading()
        // Unlike delete and create, this load call passes no delay argument.
        load {
            // Status 2 is the settled value that initView treats as not 1. The held object is
            // changed before the write, so it stays 2 in memory even if the write returns -1.
            loan!!.loanStatus = 2
            DBDataManager.insertOrUpdateLoan(loan!!)
        }.then {
            hideDialogLoading()
            if (it == -1L) {
                ToastUtils.showToast(this, "借条结清失败，请重试！")
            } else {
                ToastUtils.showToast(this, "借条结清成功！")
                LiveDataBus.get().with(LiveDataBusKeys.LOAN_UPDATE, Boolean::class.java).postValue(true)
                finish()
            }
        }
    }
}

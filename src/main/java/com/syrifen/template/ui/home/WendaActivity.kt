/*
 * Runs a five-question quiz. Each RadioGroup rg1 to rg5 has one correct button, rbAnswer1 to
 * rbAnswer5. Tapping btnCall checks the groups in order and stops at the first one whose checked
 * button is not its answer, showing that question's error toast. The success toast appears only
 * when no group fails. The title bar's left button finishes the activity.
 */
package com.syrifen.template.ui.home

import android.widget.RadioGroup
import com.syrifen.template.R
import com.luck.picture.lib.utils.ToastUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.template.common.base.BaseActivity
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

class WendaActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_wenda

    override fun initView() {
        // Each tap shows exactly one toast: either the first wrong question or the success
        // message.
        findViewById<QMUIRoundButton>(R.id.btnCall).setOnClickListener {
            findViewById<RadioGroup>(R.id.rg1).apply {
                // An unanswered group returns -1, which never equals the answer's id, so it counts
                // as wrong.
                if (checkedRadioButtonId != R.id.rbAnswer1) {
                    ToastUtils.showToast(this@WendaActivity, "题一错误")
                    // The labeled return exits the whole click lambda, not just apply, so later
                    // groups are not checked.
                    return@setOnClickListener
                }
            }
            // Order matters when several are wrong: if rg2 and rg4 are both wrong, only question
            // two's toast appears.
            findViewById<RadioGroup>(R.id.rg2).apply {
                if (checkedRadioButtonId != R.id.rbAnswer2) {
                    ToastUtils.showToast(this@WendaActivity, "题二错误")
                    return@setOnClickListener
                }
            }
            findViewById<RadioGroup>(R.id.rg3).apply {
                if (checkedRadioButtonId != R.id.rbAnswer3) {
                    ToastUtils.showToast(this@WendaActivity, "题三错误")
                    return@setOnClickListener
                }
            }
            findViewById<RadioGroup>(R.id.rg4).apply {
                if (checkedRadioButtonId != R.id.rbAnswer4) {
                    ToastUtils.showToast(this@WendaActivity, "题四错误")
                    return@setOnClickListener
                }
            }
            // This is the last group checked, so passing it leads straight to the success toast.
            findViewById<RadioGroup>(R.id.rg5).apply {
                if (checkedRadioButtonId != R.id.rbAnswer5) {
                    ToastUtils.showToast(this@WendaActivity, "题五错误")
                    return@setOnClickListener
                }
            }
            // Reached only when all five groups have their answers checked.
            ToastUtils.showToast(this@WendaActivity, "全部回答正确")
        }
    }

    /**
     * Back navigation is only wired here; the quiz handler is set in initView.
     */
    override fun setListener() {
        super.setListener()
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener {
            finish()
        }
    }
}

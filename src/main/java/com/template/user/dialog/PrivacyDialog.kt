/*
 * Shows a bottom popup that explains the permissions used and how personal data is handled, ending
 * in two tappable links, and reports the user's choice through PrivacyListener. onCreate wires
 * both buttons to dismiss the popup and then call the listener. It then builds one spannable
 * string whose link ranges are computed from the lengths of the pieces appended to it. The
 * agreement link opens a bundled asset page in WebActivity, and the policy link opens whatever
 * address PrivacyUtils.getUrl returns.
 */
package com.template.user.dialog

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lxj.xpopup.core.BottomPopupView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.template.user.R
import com.template.user.activity.WebActivity
import com.template.user.utils.PrivacyUtils

class PrivacyDialog(context: Context, private val mListener: PrivacyListener) : BottomPopupView(context) {

    /**
     * One of these callbacks runs per button tap, after the popup has been told to dismiss.
     */
    interface PrivacyListener {

        fun onCancel()

        fun onAgreed()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_privacy
    }

    override fun onCreate() {
        super.onCreate()

        // Dismiss is called before the callback, so the popup is already closing when the listener
        // reacts.
        findViewById<QMUIRoundButton>(R.id.btnCancel).setOnClickListener {
            dismiss()
            mListener.onCancel()
        }

        findViewById<QMUIRoundButton>(R.id.btnAgreed).setOnClickListener {
            dismiss()
            mListener.onAgreed()
        }

        //设置文字点击效果
        val color = ContextCompat.getColor(context, R.color.theme)

        // Text is built in a fixed order: content, agreement label, a one-character joiner, then
        // policy label. Every span offset below depends on that order and on the joiner being
        // exactly one character.
        val spannable = SpannableStringBuilder()
        val content = "使用此应用过程中需要使用网络权限、拍照、访问相册等相应权限，我们会严格保密你的个人信息并不会向第三方共享你的信息。" +
                "要了解协议和隐私的更多内容，请阅读"
        val userAgreement = "用户协议"
        val privacyPolicy = "隐私政策"

        spannable.append(content)
            .append(userAgreement)
            .append("和")
            .append(privacyPolicy)

        // The agreement range is [content.length, content.length + userAgreement.length). With
        // content of length L and a 4-character label, that is [L, L+4).
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, WebActivity::class.java)
                    intent.putExtra("url", "file:///android_asset/user_agreement.html")
                    context.startActivity(intent)
                }

                // Draws the link underlined in the theme color instead of the default link
                // styling.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                    ds.color = color
                }
            },
            content.length,
            content.length + userAgreement.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The range starts after the one-character joiner. With content length L and both labels 4
        // characters long, the policy range is [L+5, L+9).
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, WebActivity::class.java)
                    intent.putExtra("url", PrivacyUtils.getUrl(context))
                    context.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                    ds.color = color
                }
            },
            content.length + 1 + userAgreement.length,
            content.length +
                    1 +
                    userAgreement.length +
                    privacyPolicy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Plain color spans cover the same two ranges as the clickable spans, tinting the labels
        // with the same theme color.
        spannable.setSpan(
            ForegroundColorSpan(color),
            content.length,
            content.length +
                    userAgreement.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            ForegroundColorSpan(color),
            content.length +
                    1 +
                    userAgreement.length,
            content.length +
                    1 +
                    userAgreement.length +
                    privacyPolicy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val tvPrivacyContent = findViewById<TextView>(R.id.tvPrivacyContent)
        // Without LinkMovementMethod the TextView does not route taps to ClickableSpan, so neither
        // link would respond.
        tvPrivacyContent.movementMethod = LinkMovementMethod.getInstance()
        tvPrivacyContent.text = spannable
    }
}

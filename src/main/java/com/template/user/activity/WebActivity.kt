/*
 * Loads a URL from its intent into a WebView and copies each finished page's title into the title
 * bar.
 */
package com.template.user.activity

import android.webkit.WebView
import android.webkit.WebViewClient
import com.template.common.base.BaseActivity
import com.template.user.R
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

/**
 * Shows the "url" extra: a bundled page (file:///android_asset/...) or a web address.
 */
class WebActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_web

    override fun initView() {
        val webView = findViewById<WebView>(R.id.webView)
        webView.webViewClient = object : WebViewClient() {
            // Runs after each page load, including links followed inside the view, so the bar
            // tracks the current page.
            override fun onPageFinished(view: WebView, url: String?) {
                findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text = view.title
            }
        }
        // A missing extra becomes an empty string rather than null.
        webView.loadUrl(intent.getStringExtra("url").orEmpty())
    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener { finish() }
    }
}

package com.lt.dygzs.showcode.activity

import android.os.Bundle
import com.lt.dygzs.showcode.base.activity.BaseBindingActivity
import ui.binding.WebPageBinding

/**
 * 网页: 标题栏(返回由 BaseActivity 绑定到 llLeft)和加载 url 的 WebView
 * extras: "title", "url"
 */
class WebViewActivity : BaseBindingActivity<WebPageBinding>() {
    override fun WebPageBinding.onBind(savedInstanceState: Bundle?) {
        innerHeaderItemBox.tvTitle.text = intent.getStringExtra("title") ?: ""
        webview.loadUrl(intent.getStringExtra("url") ?: "")
    }
}

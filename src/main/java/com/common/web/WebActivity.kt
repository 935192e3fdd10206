/*
 * Shows a WebView made in code, with JavaScript on, that loads the url extra unless a subclass
 * overrides url.
 */
package com.common.web

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.common.ext.RouterUtil

open class WebActivity : AppCompatActivity() {
    /**
     * Set in onCreate, so use it only after super.onCreate.
     */
    lateinit var webView: WebView

    open val url: String?
        get() = intent.getStringExtra("url")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        // This url is the download link and shadows the property.
        webView.setDownloadListener { url, _, _, _, _ -> RouterUtil.skipWebDownload(this, url) }
        url?.let { webView.loadUrl(it) }
    }
}

/*
 * Puts the "title" extra in its title view and loads the "url" extra in its WebView, and with no
 * url extra an empty string is passed to loadUrl rather than null.
 */
package com.valnevex.guard.setting

import common.base.ui.activity.BaseActivity

import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView

import com.valnevex.guard.R

/**
 * Shows the "title" extra and loads the "url" extra.
 */
class SimpleWebActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_web)
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        findViewById<WebView>(R.id.web_view).loadUrl(intent.getStringExtra("url") ?: "")
    }
}

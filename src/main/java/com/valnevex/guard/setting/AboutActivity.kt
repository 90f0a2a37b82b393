/*
 * Shows an about screen with the app version and two links. Back closes the screen. Each link
 * opens SimpleWebActivity and passes the page address under "url" and a localized heading under
 * "title".
 */
package com.valnevex.guard.setting

import common.base.ui.activity.BaseActivity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.android.sys.calf.R
import com.valnevex.guard.app.HighApp

class AboutActivity : BaseActivity(), View.OnClickListener {
    /**
     * Looks views up in the layout that onCreate sets, so it must run after setContentView. The
     * version label gets a "v" prefix, so a versionName of 1.2.0 shows as v1.2.0.
     */
    fun initViews() {
        findViewById<View>(R.id.btn_back).setOnClickListener(this)
        findViewById<View>(R.id.tv_privacy).setOnClickListener(this)
        findViewById<View>(R.id.tv_user_term).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_version_name).text =
            "v" + HighApp.instance.versionName()

    }

    /**
     * A null view, or an id other than these three, matches no branch and the click is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                onBackPressed()
            }

            R.id.tv_privacy -> {
                startActivity(Intent(this, SimpleWebActivity::class.java).apply {
                    putExtra("url", "https://site.example/privacy_policy.html")
                    putExtra("title", getString(R.string.privacy_policy))
                })
            }

            R.id.tv_user_term -> {
                startActivity(Intent(this, SimpleWebActivity::class.java).apply {
                    putExtra("url", "https://site.example/terms_of_use.html")
                    putExtra("title", getString(R.string.user_term))
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        initViews()
    }
}

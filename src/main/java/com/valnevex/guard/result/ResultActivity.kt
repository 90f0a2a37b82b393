/*
 * Gives its launching Intent to ResultGuidePresenter, calling reportResult before showResultGuide.
 * It draws what comes back through its two callback methods: three result texts, and an optional
 * guide card that starts another screen when tapped.
 */
package com.valnevex.guard.result

import common.base.ui.activity.BaseActivity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.result.page.ResultGuideCallback
import app.result.page.ResultGuidePresenter
import com.valnevex.guard.R

/**
 * Shows the result of a finished function and a card offering one the user has not tried.
 */
class ResultActivity : BaseActivity(), ResultGuideCallback {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result)
        // The presenter is built with this Activity as its view, so results reach the two
        // overrides below.
        val presenter = ResultGuidePresenter(this)
        presenter.reportResult(intent)
        presenter.showResultGuide(this, intent)
    }

    override fun showResultInfo(title: String, status: String, desc: String) {
        findViewById<TextView>(R.id.tv_result_title).text = title
        findViewById<TextView>(R.id.tv_result_status).text = status
        findViewById<TextView>(R.id.tv_result_desc).text = desc
    }

    override fun showGuideCard(visible: Boolean, iconRes: Int, title: String, desc: String, actionIntent: Intent?, parallax: Boolean) {
        val card = findViewById<View>(R.id.layout_guide_card)
        card.visibility = if (visible) View.VISIBLE else View.GONE
        // A hidden card returns before binding, so its texts, icon and click listener stay as they
        // were.
        if (!visible) return
        findViewById<ImageView>(R.id.iv_guide_icon).setImageResource(iconRes)
        findViewById<TextView>(R.id.tv_guide_title).text = title
        findViewById<TextView>(R.id.tv_guide_desc).text = desc
        card.setOnClickListener { startActivity(actionIntent) }
    }
}

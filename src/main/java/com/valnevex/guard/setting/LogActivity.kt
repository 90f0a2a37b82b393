package com.valnevex.guard.setting

import common.base.ui.activity.BaseActivity

import android.os.Bundle
import android.widget.TextView

import com.app.core.stats.EventReporter
import com.valnevex.guard.R

/**
 * Lists the events reported since the app started, one per line.
 */
class LogActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log)
        findViewById<TextView>(R.id.tv_log).text = EventReporter.events.joinToString("\n")
    }
}

/*
 * Walks all of external storage in onCreate and makes one group for each junkKinds entry, holding
 * the files with that extension. It shows them as a two-level list whose rows call back
 * onCheckChanged. The ticked total is recomputed from the nodes on each callback, and clean
 * deletes the ticked files and passes the bytes actually removed to ResultActivity.
 */
package com.valnevex.guard.main.function.clean

import common.base.ui.activity.BaseActivity

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.junk.adapter.JunkDetailAdapter
import app.junk.adapter.JunkDetailNode
import app.junk.adapter.JunkGroupAdapter
import app.junk.adapter.JunkGroupNode
import app.junk.adapter.OnJunkCheckListener
import com.app.core.util.SizeFormatter
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.valnevex.guard.R
import com.valnevex.guard.result.ResultActivity

/**
 * Scans external storage for junk files, one group per kind, and deletes the ticked ones.
 */
class PhoneJunkActivity : BaseActivity(), OnJunkCheckListener {
    private val groups = ArrayList<JunkGroupNode>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_junk)
        // walkTopDown enters subfolders, so a file at any depth is found.
        val files = Environment.getExternalStorageDirectory().walkTopDown().filter { it.isFile }.toList()
        val icon = packageManager.defaultActivityIcon
        for ((name, extension) in junkKinds) {
            // The extension match is exact and case-sensitive, and a kind with no files still gets
            // an empty group.
            groups.add(JunkGroupNode(name, files.filter { it.extension == extension }
                .map { JunkDetailNode(icon, it) }))
        }
        val adapter = object : BaseNodeAdapter() {
            // The adapter looks up each row's provider by this number.
            override fun getItemType(node: BaseNode) = if (node is JunkGroupNode) 1 else 2
        }
        adapter.addNodeProvider(JunkGroupAdapter(this))
        adapter.addNodeProvider(JunkDetailAdapter(this))
        adapter.setList(groups)
        val list = findViewById<RecyclerView>(R.id.rv_junk)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        findViewById<View>(R.id.btn_clean).setOnClickListener { clean() }
        // Runs once so the total reads 0B before anything is ticked.
        onCheckChanged()
    }

    private fun checkedFiles() = groups.flatMap { it.childNode }.map { it as JunkDetailNode }.filter { it.isChecked }

    override fun onCheckChanged() {
        findViewById<TextView>(R.id.tv_junk_checked).text = "已选 " + SizeFormatter.format(checkedFiles().sumOf { it.size })
    }

    /** Deletes the ticked files and shows the bytes freed on the result page. */
    private fun clean() {
        // Only files whose delete returns true count, so with a 10-byte file and a 100-byte file
        // ticked and both deleted, freed is 110, and a file that fails to delete adds nothing.
        val freed = checkedFiles().filter { it.file.delete() }.sumOf { it.size }
        startActivity(Intent(this, ResultActivity::class.java).putExtra("type", "clean").putExtra("value", freed))
        finish()
    }

    companion object {
        private val junkKinds = listOf("日志文件" to "log", "临时文件" to "tmp", "安装包" to "apk")
    }
}

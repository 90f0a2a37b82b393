/*
 * Publishes itself as instance in onCreate, and reading instance or currentContext before then
 * throws, because instance is lateinit.
 */
package com.valnevex.guard.app

import android.app.Application
import android.content.Context

class HighApp : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    /** The versionName from the manifest. */
    fun versionName(): String = packageManager.getPackageInfo(packageName, 0).versionName ?: ""

    companion object {
        lateinit var instance: HighApp

        fun currentContext(): Context = instance
    }
}

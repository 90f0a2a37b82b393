/*
 * Keeps per-function flags in the "function_store" preferences under "used_" or "time_" plus the
 * key, and an unset flag reads false. The preferences are fetched through HighApp.instance on each
 * call, so no call may come before HighApp.onCreate.
 */
package com.app.core.data

import android.content.Context
import com.valnevex.guard.app.HighApp

/**
 * Remembers which functions have been used, and when, in HighApp's SharedPreferences.
 */
class FunctionStore {
    companion object {
        private val prefs get() = HighApp.instance.getSharedPreferences("function_store", Context.MODE_PRIVATE)

        fun isFunctionUsed(key: String): Boolean = prefs.getBoolean("used_$key", false)

        fun setFunctionUsed(key: String, used: Boolean) = prefs.edit().putBoolean("used_$key", used).apply()

        fun setLastUsedTime(key: String, time: Long) = prefs.edit().putLong("time_$key", time).apply()
    }
}

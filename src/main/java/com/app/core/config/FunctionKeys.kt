package com.app.core.config

class FunctionKeys {
    companion object {
        /** The app's functions, in the order the result page offers them. */
        fun getFunctionKeys(): List<String> = listOf("battery", "video", "wechat", "clean", "speed", "cool", "virus")
    }
}

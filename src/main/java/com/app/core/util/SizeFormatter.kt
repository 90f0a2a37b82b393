package com.app.core.util

class SizeFormatter {
    companion object {
        /** A byte count in B, KB, MB or GB, such as "512B" or "1.5MB". */
        fun format(size: Long): String = when {
            size < 1024 -> "${size}B"
            size < 1024 * 1024 -> "%.1fKB".format(size / 1024.0)
            size < 1024 * 1024 * 1024 -> "%.1fMB".format(size / (1024.0 * 1024))
            else -> "%.1fGB".format(size / (1024.0 * 1024 * 1024))
        }
    }
}

// Stand-in for the analytics service: it logs each event and keeps it, in order, for LogActivity.
package com.app.core.stats

import android.util.Log

class EventReporter {
    companion object {
        /** Every event reported since the app started, as "event type". */
        val events = ArrayList<String>()

        fun reportEvent(event: String, type: String) {
            Log.i("EventReporter", "$event $type")
            events.add("$event $type")
        }
    }
}

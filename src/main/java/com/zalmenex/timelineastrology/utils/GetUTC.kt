package com.zalmenex.timelineastrology.utils

import android.app.Activity
import timber.log.Timber

/**
 * Creating an instance fetches the UTC offset (in seconds, as a string) for the coordinates on a
 * background thread, since getUTC is a blocking network call. onResult runs on the UI thread and
 * only when an offset came back; on failure it is not called at all.
 */
class GetUTC(activity: Activity, lat: String, lon: String, onResult: (String) -> Unit) {
    init {
        Thread {
            try {
                val offset = activity.getUTC(lat, lon)
                if (offset.isNotEmpty()) {
                    activity.runOnUiThread { onResult(offset) }
                }
            } catch (e: Exception) {
                Timber.d(e)
            }
        }.start()
    }
}

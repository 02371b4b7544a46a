package com.zalmenex.timelineastrology.utils

import android.content.Context

object NativeUtils {

    /** Advertising id filled in by GetGAID; empty until it is known or when unavailable. */
    @Volatile
    var GOOGLE_ADID: String = ""

    fun setLocalPushToken(token: String) {
        prefs.pushToken = token
    }

    /** A null context counts as offline. */
    fun isNetworkAvailable(context: Context?): Boolean = context?.isNetworkAvailable() ?: false
}

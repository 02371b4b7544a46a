// Stand-in for the Google Places SDK's `Places` entry point (com.google.android.libraries.places).
// Why: the Places SDK served today (6.x) needs Jetpack Compose and newer AndroidX than this app's
// aapt 1 / appcompat 1.3.1 build can link, so the app compiles against this small stand-in instead.
// It only remembers that it was initialized; the stand-in autocomplete screen needs no API key.
package com.google.android.libraries.places.api

import android.content.Context

object Places {

    @Volatile
    private var initialized = false

    /**
     * Marks the SDK as ready. Any key is accepted (an empty one too): the stand-in talks to no
     * server, so the key is not used.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun initialize(context: Context, apiKey: String?) {
        initialized = true
    }

    @JvmStatic
    fun isInitialized(): Boolean = initialized
}

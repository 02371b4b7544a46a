// Stand-in for the Google Places SDK's `AutocompleteActivityMode` (com.google.android.libraries.places).
// Why: the Places SDK served today (6.x) needs Jetpack Compose and newer AndroidX than this app's
// aapt 1 / appcompat 1.3.1 build can link. Both modes open the same stand-in search screen.
package com.google.android.libraries.places.widget.model

enum class AutocompleteActivityMode {
    FULLSCREEN,
    OVERLAY,
}

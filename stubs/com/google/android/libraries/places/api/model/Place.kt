// Stand-in for the Google Places SDK's `Place` model (com.google.android.libraries.places).
// Why: the Places SDK served today (6.x) needs Jetpack Compose and newer AndroidX than this app's
// aapt 1 / appcompat 1.3.1 build can link. This holds only what the app reads from a chosen place:
// its display name, formatted address and location.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

/**
 * A place picked on the stand-in autocomplete screen. A value the caller did not ask for (see
 * [Field]) is null, as it is with the real SDK.
 */
class Place(
    val displayName: String?,
    val formattedAddress: String?,
    private val coordinates: LatLng?,
) {

    /** The place's latitude/longitude, or null when [Field.LOCATION] was not requested. */
    fun getLocation(): LatLng? = coordinates

    /** The kinds of place data a caller can ask the autocomplete screen to return. */
    enum class Field {
        DISPLAY_NAME,
        FORMATTED_ADDRESS,
        LOCATION,
    }
}

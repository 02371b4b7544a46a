// Stand-in for the Google Places SDK's `Autocomplete` widget API (com.google.android.libraries.places).
// Why: the Places SDK served today (6.x) needs Jetpack Compose and newer AndroidX than this app's
// aapt 1 / appcompat 1.3.1 build can link. IntentBuilder opens the stand-in AutocompleteActivity
// (a searchable list of real cities, no network); getPlaceFromIntent reads its result back.
package com.google.android.libraries.places.widget

import android.content.Context
import android.content.Intent
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

object Autocomplete {

    // Extras of the launch intent and of the result intent.
    internal const val EXTRA_MODE = "com.google.android.libraries.places.widget.MODE"
    internal const val EXTRA_FIELDS = "com.google.android.libraries.places.widget.FIELDS"
    internal const val EXTRA_NAME = "com.google.android.libraries.places.widget.PLACE_NAME"
    internal const val EXTRA_ADDRESS = "com.google.android.libraries.places.widget.PLACE_ADDRESS"
    internal const val EXTRA_LAT = "com.google.android.libraries.places.widget.PLACE_LAT"
    internal const val EXTRA_LNG = "com.google.android.libraries.places.widget.PLACE_LNG"

    /** Builds the intent that opens the autocomplete screen; start it for a result. */
    class IntentBuilder(
        private val mode: AutocompleteActivityMode,
        private val fields: List<Place.Field>,
    ) {
        /** @throws IllegalStateException when Places.initialize has not been called, as the SDK does. */
        fun build(context: Context): Intent {
            check(Places.isInitialized()) { "Places must be initialized first." }
            val names = ArrayList<String>()
            for (field in fields) names.add(field.name)
            return Intent(context, AutocompleteActivity::class.java)
                .putExtra(EXTRA_MODE, mode.name)
                .putStringArrayListExtra(EXTRA_FIELDS, names)
        }
    }

    /**
     * The place chosen on the autocomplete screen, from the data intent of a RESULT_OK. Only the
     * fields named to [IntentBuilder] are filled in; the others are null.
     */
    @JvmStatic
    fun getPlaceFromIntent(intent: Intent): Place {
        val requested = intent.getStringArrayListExtra(EXTRA_FIELDS)
        fun wanted(field: Place.Field) = requested == null || requested.contains(field.name)

        val name = if (wanted(Place.Field.DISPLAY_NAME)) intent.getStringExtra(EXTRA_NAME) else null
        val address =
            if (wanted(Place.Field.FORMATTED_ADDRESS)) intent.getStringExtra(EXTRA_ADDRESS) else null
        val location =
            if (wanted(Place.Field.LOCATION) && intent.hasExtra(EXTRA_LAT) && intent.hasExtra(EXTRA_LNG)) {
                LatLng(intent.getDoubleExtra(EXTRA_LAT, 0.0), intent.getDoubleExtra(EXTRA_LNG, 0.0))
            } else {
                null
            }
        return Place(name, address, location)
    }
}

// Part of the stand-in for the Google Places SDK's autocomplete widget (com.google.android.libraries.places).
// Why: the Places SDK served today (6.x) needs Jetpack Compose and newer AndroidX than this app's
// aapt 1 / appcompat 1.3.1 build can link, and no Places server can be reached here. The stand-in
// search screen offers these real cities (coordinates of each city centre, in degrees).
package com.google.android.libraries.places.widget

/** One place the stand-in search screen can offer. */
class AutocompletePlace(
    val name: String,
    val address: String,
    val latitude: Double,
    val longitude: Double,
)

object AutocompletePlaces {

    @JvmField
    val ALL: List<AutocompletePlace> = listOf(
        AutocompletePlace("New York", "New York, NY, USA", 40.7128, -74.0060),
        AutocompletePlace("Los Angeles", "Los Angeles, CA, USA", 34.0522, -118.2437),
        AutocompletePlace("Chicago", "Chicago, IL, USA", 41.8781, -87.6298),
        AutocompletePlace("Toronto", "Toronto, ON, Canada", 43.6532, -79.3832),
        AutocompletePlace("Mexico City", "Mexico City, CDMX, Mexico", 19.4326, -99.1332),
        AutocompletePlace("Sao Paulo", "Sao Paulo, State of Sao Paulo, Brazil", -23.5505, -46.6333),
        AutocompletePlace("Buenos Aires", "Buenos Aires, Argentina", -34.6037, -58.3816),
        AutocompletePlace("London", "London, UK", 51.5074, -0.1278),
        AutocompletePlace("Paris", "Paris, France", 48.8566, 2.3522),
        AutocompletePlace("Berlin", "Berlin, Germany", 52.5200, 13.4050),
        AutocompletePlace("Madrid", "Madrid, Spain", 40.4168, -3.7038),
        AutocompletePlace("Rome", "Rome, Metropolitan City of Rome Capital, Italy", 41.9028, 12.4964),
        AutocompletePlace("Moscow", "Moscow, Russia", 55.7558, 37.6173),
        AutocompletePlace("Cairo", "Cairo, Cairo Governorate, Egypt", 30.0444, 31.2357),
        AutocompletePlace("Lagos", "Lagos, Nigeria", 6.5244, 3.3792),
        AutocompletePlace("Dubai", "Dubai, United Arab Emirates", 25.2048, 55.2708),
        AutocompletePlace("Mumbai", "Mumbai, Maharashtra, India", 19.0760, 72.8777),
        AutocompletePlace("New Delhi", "New Delhi, Delhi, India", 28.6139, 77.2090),
        AutocompletePlace("Kolkata", "Kolkata, West Bengal, India", 22.5726, 88.3639),
        AutocompletePlace("Chennai", "Chennai, Tamil Nadu, India", 13.0827, 80.2707),
        AutocompletePlace("Singapore", "Singapore", 1.3521, 103.8198),
        AutocompletePlace("Beijing", "Beijing, China", 39.9042, 116.4074),
        AutocompletePlace("Tokyo", "Tokyo, Japan", 35.6762, 139.6503),
        AutocompletePlace("Sydney", "Sydney NSW, Australia", -33.8688, 151.2093),
    )

    /**
     * The places whose name or address contains [query], ignoring case and surrounding spaces;
     * all of them for a blank query.
     */
    @JvmStatic
    fun matching(query: CharSequence?): List<AutocompletePlace> {
        val q = query?.toString()?.trim().orEmpty()
        if (q.isEmpty()) return ALL
        return ALL.filter { it.name.contains(q, ignoreCase = true) || it.address.contains(q, ignoreCase = true) }
    }
}

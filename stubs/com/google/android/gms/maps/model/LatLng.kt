// Stand-in for Google Maps' `LatLng` (com.google.android.gms.maps.model, from play-services-maps),
// the type the Places SDK's Place.getLocation() returns.
// Why: play-services-maps is not on this app's class path (only play-services-basement/tasks come
// with firebase), and the Places stand-in needs a latitude/longitude pair to return.
package com.google.android.gms.maps.model

/** A latitude/longitude pair in degrees. */
data class LatLng(
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
)

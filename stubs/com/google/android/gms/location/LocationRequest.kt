// Stand-in for play-services-location's `LocationRequest` and its Builder (com.google.android.gms.location).
// Why: play-services-location is not on this app's class path (its settings check needs the Google Play
// services app, which is not here), so the app compiles against this small working stand-in.
// Here it only describes a request, for LocationSettingsRequest; it asks for no fixes itself.
package com.google.android.gms.location

/** What a caller wants from location updates: a [Priority] value and update intervals. */
class LocationRequest private constructor(
    val priority: Int,
    val intervalMillis: Long,
    val minUpdateIntervalMillis: Long,
) {

    class Builder(private val priority: Int, private val intervalMillis: Long) {

        private var minUpdateIntervalMillis = intervalMillis

        fun setMinUpdateIntervalMillis(minUpdateIntervalMillis: Long): Builder {
            this.minUpdateIntervalMillis = minUpdateIntervalMillis
            return this
        }

        fun build(): LocationRequest = LocationRequest(priority, intervalMillis, minUpdateIntervalMillis)
    }
}

// Stand-in for play-services-location's `LocationSettingsRequest` and its Builder (com.google.android.gms.location).
// Why: play-services-location is not on this app's class path (its settings check needs the Google Play
// services app, which is not here), so the app compiles against this small working stand-in.
package com.google.android.gms.location

/** The location requests whose device settings SettingsClient.checkLocationSettings checks. */
class LocationSettingsRequest private constructor(
    val locationRequests: List<LocationRequest>,
    val alwaysShow: Boolean,
) {

    class Builder {
        private val requests = ArrayList<LocationRequest>()
        private var alwaysShow = false

        fun addLocationRequest(request: LocationRequest): Builder {
            requests.add(request)
            return this
        }

        fun setAlwaysShow(show: Boolean): Builder {
            alwaysShow = show
            return this
        }

        fun build(): LocationSettingsRequest = LocationSettingsRequest(requests, alwaysShow)
    }
}

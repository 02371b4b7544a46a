// Stand-in for play-services-location's `LocationSettingsResponse` (com.google.android.gms.location).
// Why: play-services-location is not on this app's class path (its settings check needs the Google Play
// services app, which is not here), so the app compiles against this small working stand-in.
package com.google.android.gms.location

/** The successful answer of SettingsClient.checkLocationSettings. */
class LocationSettingsResponse

// Stand-in for play-services-location's `LocationServices` entry point (com.google.android.gms.location).
// Why: play-services-location is not on this app's class path (its settings check needs the Google Play
// services app, which is not here), so the app compiles against this small working stand-in.
// Only the settings client is provided: the app takes its fixes from LocationManager itself.
package com.google.android.gms.location

import android.content.Context

object LocationServices {

    /** A client that checks the device's location settings; an Activity is a Context too. */
    @JvmStatic
    fun getSettingsClient(context: Context): SettingsClient = SettingsClient(context)
}

// Stand-in for play-services-location's `Priority` constants (com.google.android.gms.location).
// Why: play-services-location is not on this app's class path (its settings check needs the Google Play
// services app, which is not here), so the app compiles against this small working stand-in.
package com.google.android.gms.location

/** How precise a location request wants its fixes to be. */
object Priority {
    const val PRIORITY_HIGH_ACCURACY = 100
}

// Stand-in for play-services-location's `SettingsClient` (com.google.android.gms.location).
// Why: play-services-location is not on this app's class path (its settings check needs the Google Play
// services app, which is not here), so the app compiles against this small working stand-in.
// The check is answered from the device's own LocationManager; the returned Task, Status and
// ResolvableApiException are the real classes of the served play-services-tasks / -basement.
package com.google.android.gms.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class SettingsClient internal constructor(private val context: Context) {

    /**
     * Succeeds when the device's GPS or network location provider is on. Otherwise fails with a
     * ResolvableApiException whose resolution opens the system's location settings.
     */
    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return Tasks.forResult(LocationSettingsResponse())
        }
        val settings = PendingIntent.getActivity(context, 0,
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE)
        return Tasks.forException(ResolvableApiException(
            Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location is off", settings)))
    }
}

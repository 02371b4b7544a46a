package com.zalmenex.timelineastrology.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask

/**
 * One-shot location lookup. The first fix from GPS or network wins; if none arrives within
 * TIMEOUT_MS, the newest last-known location of the enabled providers is used, which may be null.
 * gotLocation is always called on the main thread, at most once per getLocation.
 */
class MyLocation {

    abstract class LocationResult {
        abstract fun gotLocation(location: Location?)
    }

    companion object {
        private const val TIMEOUT_MS = 20000L
    }

    private val handler = Handler(Looper.getMainLooper())
    private var timer: Timer? = null
    private var locationManager: LocationManager? = null
    private var locationResult: LocationResult? = null
    private val providers = mutableListOf<String>()

    private val listener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            deliver(location)
        }

        // Implemented because these are not default methods before API 30.
        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    /**
     * Returns false, and starts nothing, when neither the GPS nor the network provider is
     * enabled. Needs a location permission already granted.
     */
    @SuppressLint("MissingPermission")
    fun getLocation(context: Context, result: LocationResult): Boolean {
        cancelTimer()
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = isEnabled(manager, LocationManager.GPS_PROVIDER)
        val networkEnabled = isEnabled(manager, LocationManager.NETWORK_PROVIDER)
        if (!gpsEnabled && !networkEnabled) return false

        locationManager = manager
        locationResult = result
        providers.clear()
        if (gpsEnabled) providers.add(LocationManager.GPS_PROVIDER)
        if (networkEnabled) providers.add(LocationManager.NETWORK_PROVIDER)
        for (provider in providers) {
            try {
                manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
            } catch (e: Exception) {
                // e.g. SecurityException for GPS when only coarse location is granted
                Timber.d(e)
            }
        }

        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    handler.post { deliver(lastKnownLocation()) }
                }
            }, TIMEOUT_MS)
        }
        return true
    }

    /** Stops the lookup: cancels the timer and the location updates, nothing is delivered after. */
    fun cancelTimer() {
        timer?.cancel()
        timer = null
        handler.removeCallbacksAndMessages(null)
        try {
            locationManager?.removeUpdates(listener)
        } catch (e: Exception) {
            Timber.d(e)
        }
        locationManager = null
        locationResult = null
    }

    /** Runs on the main thread. Only the first call after getLocation reaches the result. */
    private fun deliver(location: Location?) {
        val result = locationResult ?: return
        cancelTimer()
        result.gotLocation(location)
    }

    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(): Location? {
        val manager = locationManager ?: return null
        var newest: Location? = null
        for (provider in providers) {
            try {
                val location = manager.getLastKnownLocation(provider) ?: continue
                if (newest == null || location.time > newest.time) newest = location
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
        return newest
    }

    private fun isEnabled(manager: LocationManager, provider: String): Boolean {
        return try {
            manager.isProviderEnabled(provider)
        } catch (e: Exception) {
            Timber.d(e)
            false
        }
    }
}

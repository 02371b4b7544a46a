/*
 * Runs the launch screen: if a location is already stored it opens HomeActivity after a short
 * delay, and otherwise it walks the device through getting a location first. Control goes from
 * initViews to loadDeviceLocation, then to enableLocationPermission from BaseActivity, then to
 * requestGpsEnable. From there a Play Services settings check leads either straight to
 * setCurrentLocation or, after a system dialog, through onActivityResult. A fix from MyLocation is
 * written to prefs before HomeActivity opens. The type and content extras from the launching
 * intent are passed on to HomeActivity.
 */
package com.zalmenex.timelineastrology.activities

import android.app.Activity
import android.content.IntentSender
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.talledor.dialogs.ProgressHUD
import com.zalmenex.timelineastrology.R
import com.zalmenex.timelineastrology.base.BaseActivity
import com.zalmenex.timelineastrology.utils.GetGAID
import com.zalmenex.timelineastrology.utils.MyLocation
import com.zalmenex.timelineastrology.utils.deviceOffset
import com.zalmenex.timelineastrology.utils.gotoActivityClearAll
import com.zalmenex.timelineastrology.utils.prefs
import com.zalmenex.timelineastrology.utils.toastnew
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import timber.log.Timber
import java.util.Locale

class SplashActivity : BaseActivity() {

    companion object {
        private const val GPS_ENABLE_REQUEST_CODE = 1001
    }

    private var myLocation: MyLocation? = null
    /**
     * Keeps these defaults unless the launching intent carries both extras. A null extra becomes
     * an empty string.
     */
    var type = "dummy_type"
    var content = "dummy_content"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        }

        setContentView(R.layout.activity_splash)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val params = window.attributes
            params.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = params
        }

        // Both extras must be present. If only one is there, both defaults stay.
        if (intent!=null && intent.hasExtra("type") && intent.hasExtra("content")) {
            type = intent.getStringExtra("type")?:""
            content = intent.getStringExtra("content")?:""
            println("://" + " splash activity " + type)
        }
        // Any exception thrown while running GetGAID is printed and ignored, so startup still
        // reaches initViews.
        try {
            GetGAID()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        initViews()
    }

    private fun initViews() {
        try {
            // All three stored values must be non-empty to skip the lookup. These are the values
            // that updatePrefsWithLocation writes, so one successful fix lets later launches take
            // this path. The 2000 ms delay keeps the splash visible.
            if (prefs.latitude.isNotEmpty() && prefs.longitude.isNotEmpty() && prefs.locationOffset.isNotEmpty()) {
                Handler().postDelayed({ navigateToHome() }, 2000L)
                return
            }
            loadDeviceLocation()
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    //================================ device location =========
    private fun loadDeviceLocation() {
        // On refusal the alert is shown and the flow ends there. Nothing retries or navigates
        // onward.
        enableLocationPermission(object : CallBack {
            override fun onDone() {
                requestGpsEnable()
            }

            override fun onCancel() {
                showLocationAlert()
            }
        })
    }
    //================================ set location settings ================
    private fun requestGpsEnable() {
        // The request asks for high accuracy with a 10000 ms interval and a 5000 ms minimum. It is
        // only used to check whether settings allow it, and no updates are requested from it.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000)
            .setMinUpdateIntervalMillis(5000)
            .build()

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true)

        val result = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build())
        result.addOnSuccessListener { response -> setCurrentLocation() }
            .addOnFailureListener { e ->
                if (e is ResolvableApiException) {
                    try {
                        e.startResolutionForResult(this, GPS_ENABLE_REQUEST_CODE)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        sendEx.printStackTrace()
                    }
                } else {
                    toastnew(this, getString(R.string.str_gps_enable_toast))
                }
            }
    }

    private fun setCurrentLocation() {
        try {
            ProgressHUD.show(this)
            // The callback always hides the progress first. A null location shows the error toast
            // and leaves the user on this screen.
            val locationResult = object : MyLocation.LocationResult() {
                override fun gotLocation(location: Location?) {
                    ProgressHUD.hide()
                    if (location != null) {
                        updatePrefsWithLocation(location)
                        navigateToHome()
                    } else {
                        showLocationError()
                    }
                }
            }
            myLocation = MyLocation()
            // A false return from getLocation hides the progress and goes back through the
            // settings check.
            if (!myLocation!!.getLocation(this, locationResult)) {
                ProgressHUD.hide()
                requestGpsEnable()
            }
        } catch (e: Exception) {
            Timber.d(e)
            ProgressHUD.hide()
        }
    }

    private fun updatePrefsWithLocation(location: Location) {
        prefs.latitude = location.latitude.toString()
        prefs.longitude = location.longitude.toString()
        prefs.isDeviceLocationEnabled = true
        prefs.locationOffset = deviceOffset.toString()
    }

    private fun navigateToHome() {
        // This builds a one-entry map keyed by type. For example, extras type "a" and content "b"
        // give {"a": "b"}, and with no extras the key is "dummy_type".
        val params = mapOf(type to content)
        gotoActivityClearAll(HomeActivity::class, params)
    }

    private fun showLocationAlert() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.str_location_alert_title))
            .setMessage(getString(R.string.str_location_alert_description))
            .setCancelable(false)
            .setNeutralButton(getString(R.string.str_ok)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun showLocationError() {
        toastnew(this, "ERROR")
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK means the user accepted the settings change, so a location is read. Any other
        // result shows the alert.
        if (requestCode == GPS_ENABLE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                setCurrentLocation()
            } else {
                showLocationAlert()
            }
        }
    }

    //=============================== get location details ===========
    private fun getGeocoder(latitude: String, longitude: String) {
        try {
            // Empty strings return early. A non-numeric string throws NumberFormatException, which
            // the catch below logs.
            if (latitude.isEmpty() || longitude.isEmpty()) return
            val geocoder = Geocoder(this, Locale.getDefault())
            val lati = latitude.toDouble()
            val longi = longitude.toDouble()
            val address = geocoder.getFromLocation(lati, longi, 1)
            if (address != null && address.size > 0) {
                val city = address[0].getLocality()
                val state = address[0].getAdminArea()
                val country = address[0].getCountryName()
                // Only the first non-empty value among locality, admin area and country is stored.
                // For example, a found city sets prefs.city and leaves prefs.state and
                // prefs.country unchanged.
                when {
                    !city.isNullOrEmpty() -> prefs.city = city
                    !state.isNullOrEmpty() -> prefs.state = state
                    !country.isNullOrEmpty() -> prefs.country = country
                }
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    //============================ custom location==============
    private fun loadCustomLocation() {
        try {
            val intent = Intent(this, LocationSearchActivity::class.java)
            startActivityForResult(intent, 10)

        } catch (e: Exception) {
            Timber.d(e)
        }
    }
}

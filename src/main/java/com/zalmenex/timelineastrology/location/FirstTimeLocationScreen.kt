/*
 * Offers the device's own position as the user's location on first launch, with manual entry on
 * CustomLocationScreen as the fallback. Turning location on asks BaseActivity for permission, and
 * then MyLocation reports a fix. That fix is reverse-geocoded into a place name and saved to prefs
 * together with the coordinates, the device's offset and a timestamp. The MyLocation instance is
 * kept in a field so onStop and onDestroy can cancel its timer. onBackPressed decides where to go
 * next: home when latitude, longitude and offset are all set, otherwise manual entry.
 */
package com.zalmenex.timelineastrology.location

import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.talledor.dialogs.ProgressHUD
import com.zalmenex.timelineastrology.R
import com.zalmenex.timelineastrology.activities.HomeActivity
import com.zalmenex.timelineastrology.base.BaseActivity
import com.zalmenex.timelineastrology.databinding.ActivityLocationFirstTimeBinding
import com.zalmenex.timelineastrology.utils.MyLocation
import com.zalmenex.timelineastrology.utils.deviceOffset
import com.zalmenex.timelineastrology.utils.gotoActivity
import com.zalmenex.timelineastrology.utils.gotoActivityClearAll
import com.zalmenex.timelineastrology.utils.prefs
import com.zalmenex.timelineastrology.utils.toast
import timber.log.Timber
import java.util.Locale

class FirstTimeLocationScreen : BaseActivity() {

    private lateinit var binding: ActivityLocationFirstTimeBinding
    private var myLocation: MyLocation? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = ActivityLocationFirstTimeBinding.inflate(layoutInflater)
            setContentView(binding.root)

            binding.close.setOnClickListener { onBackPressed() }
            binding.tvNotNow.setOnClickListener { gotoActivity(CustomLocationScreen::class, null, true) }
            binding.tvTurnOn.setOnClickListener { loadDeviceLocation() }


        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    private fun loadDeviceLocation() {
        // onDone continues to reading the position, while onCancel sends the user to manual entry
        // instead.
        enableLocationPermission(object : CallBack {
            override fun onDone() {
                setCurrentLocation()
            }

            override fun onCancel() {
                gotoActivity(CustomLocationScreen::class, null, true)
            }
        })
    }


    private fun setCurrentLocation() {
        try {
            // The progress overlay is hidden either by the callback or right away when getLocation
            // returns false.
            ProgressHUD.show(this)
            val locationResult: MyLocation.LocationResult = object : MyLocation.LocationResult() {
                override fun gotLocation(location: Location?) {
                    ProgressHUD.hide()
                    if (location != null) {
                        getGeoCoder(
                            location.latitude.toString(),
                            location.longitude.toString()
                        )

                        prefs.latitude = location.latitude.toString()
                        prefs.longitude = location.longitude.toString()
                        // Unlike the manual path, the offset here comes from deviceOffset rather
                        // than from a lookup for the coordinates.
                        prefs.locationOffset = deviceOffset.toString()
                        prefs.locationLastUpdateTimeStamp = System.currentTimeMillis()
                    }
                    // onBackPressed is posted to the UI thread so navigation runs there, whichever
                    // thread delivers the callback. With a null location it routes by whatever
                    // prefs already hold.
                    runOnUiThread {
                        onBackPressed()
                    }
                }
            }
            myLocation = MyLocation()
            // A false return means no lookup started. The dialog appears only when the GPS
            // provider is off; otherwise a toast is shown.
            if (!myLocation!!.getLocation(this, locationResult)) {
                ProgressHUD.hide()
                val locationManager =
                    this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                if (!locationManager.isProviderEnabled(
                        LocationManager.GPS_PROVIDER
                    )
                ) {
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(getString(R.string.str_gps_enable))
                        .setCancelable(false)
                        .setPositiveButton(
                            getString(R.string.str_yes)
                        ) { dialogInterface, i ->
                            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                        }

                        .setNegativeButton(
                            getString(R.string.str_no)
                        ) { dialog, id ->
                            dialog.cancel()

                        }
                    val alert = builder.create()
                    alert.show()
                } else {
                    toast(getString(R.string.str_gps_enable_toast))
                }
            }


        } catch (e: Exception) {
            Timber.d(e)
            ProgressHUD.hide()
        }
    }

    private fun getGeoCoder(lat: String, long: String) {
        try {
            if (lat.isNotEmpty() && long.isNotEmpty()) {
                val geocoder = Geocoder(this@FirstTimeLocationScreen, Locale.getDefault())
                // Asks for at most one address for the coordinates.
                val addresses =
                    geocoder.getFromLocation(lat.toDouble(), long.toDouble(), 1)
                if (addresses != null && addresses.isNotEmpty()) {
                    val city = addresses[0].locality
                    val state = addresses[0].adminArea
                    val country = addresses[0].countryName
                    // Only the most specific non-empty field is saved. For example, with locality
                    // null and adminArea set, prefs.state is written and prefs.city and
                    // prefs.country stay as they were.
                    if (city != null && city.isNotEmpty()) {
                        prefs.city = city
                    } else if (state != null && state.isNotEmpty()) {
                        prefs.state = state
                    } else if (country != null && country.isNotEmpty()) {
                        prefs.country = country
                    }
                }
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    override fun onStop() {
        try {
            super.onStop()
            // Cancels the MyLocation timer and drops the instance when the screen stops, so a
            // later tap builds a fresh one.
            if (myLocation != null) {
                myLocation!!.cancelTimer()
                myLocation = null
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
            // Repeats the onStop cleanup, and the null check skips it when onStop already ran.
            if (myLocation != null) {
                myLocation!!.cancelTimer()
                myLocation = null
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    override fun onBackPressed() {
        try {
            // Any of the three prefs being empty means there is no usable location yet, so the
            // user goes to manual entry rather than home.
            if (prefs.latitude.isEmpty() || prefs.longitude.isEmpty() || prefs.locationOffset.isEmpty()) {
                gotoActivity(CustomLocationScreen::class, null, true)
            } else {
                gotoActivityClearAll(HomeActivity::class)

            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }


}

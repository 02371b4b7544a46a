/*
 * Settings screen that shows the account email, opens sign-in or change-password sheets, and lets
 * the user choose between the phone's location and a place picked in LocationSearchActivity. The
 * device path runs loadDeviceLocation, then the permission callback, then setCurrentLocation, then
 * the MyLocation callback, then getGeocoder and prefs. The custom path runs loadCustomLocation,
 * then the search screen (request code 10), then onActivityResult, then the GetUTC callback and
 * prefs. Both paths share prefs as their state: isDeviceLocationEnabled, latitude, longitude,
 * locationOffset and city. The toggle and labels are refreshed from those values.
 */
package com.zalmenex.timelineastrology.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.talledor.dialogs.ProgressHUD
import com.zalmenex.timelineastrology.R
import com.zalmenex.timelineastrology.base.BaseActivity
import com.zalmenex.timelineastrology.databinding.ActivitySettingsBinding
import com.zalmenex.timelineastrology.fragments.LandingPageSheetFragment
import com.zalmenex.timelineastrology.fragments.SignUpSheetFragment
import com.zalmenex.timelineastrology.utils.GetUTC
import com.zalmenex.timelineastrology.utils.MyLocation
import com.zalmenex.timelineastrology.utils.NativeUtils
import com.zalmenex.timelineastrology.utils.deviceOffset
import com.zalmenex.timelineastrology.utils.gone
import com.zalmenex.timelineastrology.utils.prefs
import com.zalmenex.timelineastrology.utils.toastnew
import timber.log.Timber
import java.util.Locale

class SettingsActivity : BaseActivity() {

    /**
     * Holds the MyLocation created on each setCurrentLocation call; each call replaces the
     * previous instance.
     */
    private var myLocation: MyLocation? = null

    private lateinit var binding: ActivitySettingsBinding
    /**
     * Filled from the search result extras; an empty lat means no coordinates came back, and the
     * offset lookup is then skipped.
     */
    private var lat: String = ""
    private var lon: String = ""

    private var tob_st: String = ""
    /**
     * Receives the offset from the GetUTC callback before it is copied into prefs.
     */
    private var locationOffset: String = ""
    private var pob_st: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 30+ content draws behind the system bars; on API 28+ the window also extends into
        // short-edge display cutouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        }
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }

        // Runs after binding is assigned, because every listener set up there reads binding.
        initViews()
    }

    @SuppressLint("SetTextI18n")
    fun initViews() {
        // Any exception during setup is only logged, so views set up later in this block may be
        // left without listeners.
        try {

            // Without a token the login section is hidden and the change-password row opens the
            // landing sheet; with a token it opens the sign-up sheet with TYPE set to CHANGEPASS.
            if (prefs.userToken.isNullOrEmpty()) binding.llLoginLayer.gone()
            binding.rlChangePass.setOnClickListener {
                if (prefs.userToken.isNullOrEmpty()) {
                    val bottomSheet = LandingPageSheetFragment()
                    bottomSheet.show(supportFragmentManager, bottomSheet.tag)
                } else {
                    val bottomSheet = SignUpSheetFragment()
                    val b = Bundle()
                    b.putString("TYPE", "CHANGEPASS")
                    bottomSheet.arguments = b
                    bottomSheet.show(supportFragmentManager, bottomSheet.tag)
                }
            }
            binding.txtEmail.text = prefs.email
            // The qualified super call is needed because a plain super inside the lambda would not
            // refer to the activity.
            binding.imgBack.setOnClickListener { super@SettingsActivity.onBackPressed() }


            // The city label comes from prefs either way; when device location is on, a fresh fix
            // is requested on every launch.
            if (prefs.isDeviceLocationEnabled) {
                binding.tvValueSetLocation.text = prefs.city
                binding.usePhoneLocationToggle.isChecked = true
                binding.tvValueUsePhoneLocation.text = getString(R.string.str_on)
                loadDeviceLocation()
            } else {
                binding.tvValueSetLocation.text = prefs.city
                binding.usePhoneLocationToggle.isChecked = false
                binding.tvValueUsePhoneLocation.text = getString(R.string.str_off)
            }

            binding.tvSetLocationChange.setOnClickListener {
                loadCustomLocation()
            }

            // The stored flag, not the toggle's new checked state, decides the action: if it is
            // on, the search screen opens; if it is off, device location is requested.
            binding.usePhoneLocationToggle.setOnClickListener {
                if (prefs.isDeviceLocationEnabled) { // device location is on: switch to a custom location
                    loadCustomLocation()
                } else {
                    loadDeviceLocation()
                }
            }

        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    private fun loadCustomLocation() {
        try {
            // Resets the toggle to the stored flag, undoing the click's visual flip. The flag only
            // turns off in onActivityResult with RESULT_OK, so cancelling the search leaves device
            // location on.
            binding.usePhoneLocationToggle.isChecked = prefs.isDeviceLocationEnabled
            startActivityForResult(
                Intent(this, LocationSearchActivity::class.java),
                10
            )

        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    private fun loadDeviceLocation() {
        // If permission is granted, a fix is fetched. If it is refused, only the toggle is
        // unchecked and an alert is shown; prefs.isDeviceLocationEnabled is not changed here.
        enableLocationPermission(object : BaseActivity.CallBack {
            override fun onDone() {
                setCurrentLocation()
            }

            override fun onCancel() {
                binding.usePhoneLocationToggle.isChecked = false
                val builder: AlertDialog.Builder = AlertDialog.Builder(
                    this@SettingsActivity
                )
                builder.setTitle(getString(R.string.str_location_alert_title))
                builder.setMessage(getString(R.string.str_location_alert_description))
                    .setCancelable(false)
                    .setNeutralButton(
                        getString(R.string.str_ok)
                    ) { di, i -> di.dismiss() }
                val alert: AlertDialog = builder.create()
                alert.show()
            }
        })
    }

    private fun setCurrentLocation() {

        try {

            // The HUD is hidden in the callback, on the failure branch below, or in the catch
            // block.
            ProgressHUD.show(this)
            val locationResult: MyLocation.LocationResult = object :
                MyLocation.LocationResult() {
                // A null location only hides the HUD; nothing is stored and the toggle keeps its
                // state. UI updates are posted with runOnUiThread because the callback's thread is
                // not assumed.
                override fun gotLocation(location: Location?) {
                    ProgressHUD.hide()
                    if (location != null) {
                        // Geocoding runs before the label reads prefs.city, so the label shows the
                        // newly found locality when there is one, and otherwise the previous city.
                        getGeocoder(
                            location.getLatitude().toString(),
                            location.getLongitude().toString()
                        )
                        prefs.latitude = location.getLatitude().toString()
                        prefs.longitude = location.getLongitude().toString()
                        prefs.isDeviceLocationEnabled = true
                        // The offset comes from deviceOffset, not from the GetUTC lookup that the
                        // custom path uses.
                        prefs.locationOffset = deviceOffset.toString()

                        runOnUiThread {
                            binding.tvValueSetLocation.text = prefs.city
                            binding.usePhoneLocationToggle.isChecked = true
                            binding.tvValueUsePhoneLocation.text = getString(R.string.str_on)
                        }

                    }
                }
            }

            myLocation = MyLocation()
            // A false return means the request did not start. In that case the toggle is
            // unchecked, and the user gets a dialog leading to location settings if the GPS
            // provider is off, or a toast otherwise.
            if (!(myLocation!!.getLocation(
                    this,
                    locationResult
                ))
            ) { // location request could not be started
                ProgressHUD.hide()
                binding.usePhoneLocationToggle.isChecked = false
                val manager =
                    this@SettingsActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    val builder: AlertDialog.Builder = AlertDialog.Builder(
                        this
                    )
                    builder.setMessage(getString(R.string.str_gps_enable))
                        .setCancelable(false)
                        .setPositiveButton(
                            getString(
                                R.string.str_yes
                            )
                        ) { dialog, i ->
                            startActivity(
                                Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS
                                )
                            )
                        }
                        .setNegativeButton(
                            getString(R.string.str_no)
                        ) { dialog, id -> dialog.cancel() }
                    val alert: AlertDialog = builder.create()
                    alert.show()

                } else {
                    toastnew(
                        this,
                        (getString(R.string.str_gps_enable_toast))
                    )
                }
            }

        } catch (e: Exception) {
            Timber.d(e)
            ProgressHUD.hide()
        }
    }

    /**
     * Reverse-geocodes to at most one address and writes only one pref: locality into city, or
     * else adminArea into state, or else countryName into country. For example, with no locality
     * but an adminArea, only prefs.state changes and prefs.city keeps its old value.
     */
    private fun getGeocoder(latitude: String, longitude: String) {
        try {
            if (latitude.length > 0 && longitude.length > 0) {
                val geocoder = Geocoder(this, Locale.getDefault())
                val addresses: List<Address>? =
                    geocoder.getFromLocation(latitude.toDouble(), longitude.toDouble(), 1)
                if (addresses != null && addresses.size > 0) {
                    val locality = addresses[0].locality
                    val adminArea = addresses[0].adminArea
                    val country = addresses[0].countryName
                    if (locality != null && locality.length > 0) prefs.city =
                        locality else if (adminArea != null && adminArea.length > 0) prefs.state =
                        adminArea else if (country != null && country.length > 0) prefs.country =
                        country
                }
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the search screen (request code 10) is handled; a
        // cancelled search changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            try {
                // Missing extras become empty strings.
                pob_st = data?.getStringExtra("PLACE") ?: ""
                lat = data?.getStringExtra("LATITUDE") ?: ""
                lon = data?.getStringExtra("LONGITUDE") ?: ""

                // The label shows the chosen place at once, before the offset lookup; prefs.city
                // is only set inside the GetUTC callback below.
                binding.tvValueSetLocation.text =
                    pob_st
                println(":// custom location ")


                // Device location is switched off as soon as a place is chosen, whether or not the
                // lookup below runs.
                if (prefs.isDeviceLocationEnabled) {
                    prefs.isDeviceLocationEnabled = false
                    binding.usePhoneLocationToggle.isChecked = false
                    binding.tvValueUsePhoneLocation.text = getString(R.string.str_off)
                }

                // Coordinates, offset and city reach prefs only when the network is available, lat
                // is non-empty and GetUTC delivers an offset; otherwise prefs keep their earlier
                // coordinates.
                if (NativeUtils.isNetworkAvailable(this) && lat.isNotEmpty()) {
                    GetUTC(
                        this,
                        lat,
                        lon
                    ) { offset ->
                        locationOffset = offset
                        prefs.latitude = lat
                        prefs.longitude = lon
                        prefs.locationOffset = locationOffset
                        prefs.city = pob_st
                    }
                }
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }
}

/*
 * Lets the user pick a location by hand, then moves on to the home screen once that location is
 * complete. Tapping the entry field opens LocationSearchActivity under request code 10. Its result
 * stores the place, latitude and longitude in prefs, and a background task then looks up the UTC
 * offset for those coordinates and stores it. Every exit goes through onBackPressed, which only
 * leaves when latitude, longitude and offset in prefs are all non-empty.
 */
package com.zalmenex.timelineastrology.location

import android.annotation.SuppressLint
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import com.talledor.dialogs.ProgressHUD
import com.zalmenex.timelineastrology.R
import com.zalmenex.timelineastrology.activities.HomeActivity
import com.zalmenex.timelineastrology.activities.LocationSearchActivity
import com.zalmenex.timelineastrology.base.BaseActivity
import com.zalmenex.timelineastrology.databinding.ActivityLocationCutomBinding
import com.zalmenex.timelineastrology.utils.getUTC
import com.zalmenex.timelineastrology.utils.isNetworkAvailable
import com.zalmenex.timelineastrology.utils.prefs
import com.zalmenex.timelineastrology.utils.toast
import timber.log.Timber

class CustomLocationScreen : BaseActivity() {

    private lateinit var binding: ActivityLocationCutomBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocationCutomBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvEnterLocation.setOnClickListener { loadCustomLocation() }
        binding.close.setOnClickListener { onBackPressed() }
        binding.tvNotNow.setOnClickListener { onBackPressed() }


    }

    /**
     * The request code 10 here must match the branch in onActivityResult, or the picked place is
     * never stored.
     */
    private fun loadCustomLocation() {
        try {
            startActivityForResult(Intent(this, LocationSearchActivity::class.java), 10)

        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {

            when (requestCode) {

                10 -> {
                    try {
                        // Missing extras become empty strings, which onBackPressed treats as no
                        // location.
                        prefs.city = data?.getStringExtra("PLACE") ?: ""
                        prefs.latitude = data?.getStringExtra("LATITUDE") ?: ""
                        prefs.longitude = data?.getStringExtra("LONGITUDE") ?: ""

                        // The coordinates are written first because the offset lookup reads them
                        // back from prefs.
                        getAndStoreLocationOffset()

                    } catch (e: Exception) {
                        Timber.d(e)
                    }
                }


            }


        }

    }

    private fun getAndStoreLocationOffset() {
        // Without a network nothing runs, so the screen stays open with the new coordinates but
        // the previous offset.
        if (isNetworkAvailable()) {
            @SuppressLint("StaticFieldLeak")
            object : AsyncTask<Void?, Void?, String?>() {
                override fun onPreExecute() {
                    super.onPreExecute()
                    ProgressHUD.show(this@CustomLocationScreen)
                }

                override fun doInBackground(vararg params: Void?): String? {
                    return (this@CustomLocationScreen.getUTC(prefs.latitude, prefs.longitude))
                }

                override fun onPostExecute(result: String?) {
                    ProgressHUD.hide()

                    // A null result keeps the earlier offset. onBackPressed still runs and, if
                    // that offset is empty, shows the toast instead of leaving.
                    if (result != null) {
                        prefs.locationOffset = result
                        println(":// location home prefs.locationOffset")

                    }
                    onBackPressed()
                }
            }.execute()
        }

    }

    override fun onBackPressed() {
        // All three values are needed before going home. Clearing the task means pressing back
        // from home does not return here.
        if (prefs.latitude.isNotEmpty() && prefs.longitude.isNotEmpty() && prefs.locationOffset.isNotEmpty()) {
            println(":// location home activity")
            val i = Intent(this@CustomLocationScreen, HomeActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(i)
            super.onBackPressed()

        } else {
            toast(getString(R.string.str_enter_valid_location))
        }

    }

    override fun onResume() {
        super.onResume()
    }
}

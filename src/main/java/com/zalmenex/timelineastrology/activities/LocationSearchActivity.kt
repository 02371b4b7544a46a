/*
 * Pass-through screen that shows the Places autocomplete widget and returns the chosen place to
 * its caller. onCreate initializes Places with the key stored in prefs and launches the fullscreen
 * widget with request code 10. onActivityResult turns a selected place into string extras PLACE,
 * LATITUDE and LONGITUDE, sets RESULT_OK and finishes.
 */
package com.zalmenex.timelineastrology.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.zalmenex.timelineastrology.R
import com.zalmenex.timelineastrology.utils.prefs
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import timber.log.Timber

class LocationSearchActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
       // super.onCreate is inside the try, so any failure in setup or launch is only logged and
       // the activity stays open on its layout without the widget.
       try {
           super.onCreate(savedInstanceState)
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) window.setDecorFitsSystemWindows(
               false
           )
           setContentView(R.layout.activity_location_search)

           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
               val params = window.attributes
               params.layoutInDisplayCutoutMode =
                   WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
               window.attributes = params
           }

           // Initialize the Places SDK with the stored API key.
           if (!Places.isInitialized()) {
               Places.initialize(applicationContext, prefs.googlePlacesAPI)
           }

           // Set the fields to specify which types of place data to return.
           val fields = listOf(
               Place.Field.DISPLAY_NAME,
               Place.Field.LOCATION
           )

           // Start the autocomplete intent.
           startActivityForResult(
               Autocomplete.IntentBuilder(
                   AutocompleteActivityMode.FULLSCREEN,
                   fields
               )
                   .build(this), 10
           )
       } catch (e: Exception) {
           Timber.d(e)
       }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10) {
            when (resultCode) {
                // Cancel or error, with or without data, finishes without setResult, so the
                // caller receives RESULT_CANCELED.
                RESULT_OK -> if (data != null) {
                    val place = Autocomplete.getPlaceFromIntent(data)
                    Timber.d("place name = %s", place.displayName)
                    Timber.d("place latitude = %s", place.getLocation()?.latitude)
                    Timber.d("place longitude = %s", place.getLocation()?.longitude)

                    val intent = Intent()
                    intent.putExtra("PLACE", place.displayName)
                    // The coordinates are sent as strings; a place with no location yields the
                    // text "null" for both values.
                    intent.putExtra("LATITUDE", place.getLocation()?.latitude.toString())
                    intent.putExtra("LONGITUDE", place.getLocation()?.longitude.toString())
                    setResult(RESULT_OK, intent)
                }

            }
            // Finishes for every result of request 10, so this screen never stays visible after
            // the widget closes.
            finish()
        }
    }
}

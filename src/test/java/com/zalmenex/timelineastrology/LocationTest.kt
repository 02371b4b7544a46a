/*
 * Drives the location journeys under Robolectric: the first-run location screen, the custom place
 * screen and the Settings location rows, each judged by the values left in prefs and by the
 * activity a screen starts next. CityGeocoder is installed as the Geocoder shadow, so any reverse
 * lookup the app makes returns the name of an AutocompletePlaces.ALL entry lying within 0.01
 * degrees of the fix. Each test launches its screen through Host, answers the permission prompt,
 * then feeds either a device fix or a picked place. Because the saved values and the next activity
 * arrive later, each test ends on Host.waitFor before it asserts.
 */
package com.zalmenex.timelineastrology

import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.AutocompletePlaces
import com.zalmenex.timelineastrology.activities.HomeActivity
import com.zalmenex.timelineastrology.activities.SettingsActivity
import com.zalmenex.timelineastrology.location.CustomLocationScreen
import com.zalmenex.timelineastrology.location.FirstTimeLocationScreen
import com.zalmenex.timelineastrology.utils.deviceOffset
import com.zalmenex.timelineastrology.utils.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Locale
import kotlin.math.abs

/** The device's geocoder (a Google service, not here): the city at the coordinates, from the Places stand-in's list. */
@Implements(Geocoder::class)
class CityGeocoder {
    /**
     * Both coordinates must fall within 0.01 degrees of an entry, so the fix 52.52, 13.405
     * resolves to "Berlin", as the tests assert. Matches past maxResults are dropped, and no match
     * gives an empty list. Each Address carries only its locality, so any code reading other
     * fields finds them unset.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        AutocompletePlaces.ALL.filter { abs(it.latitude - latitude) < 0.01 && abs(it.longitude - longitude) < 0.01 }
            .take(maxResults).map { Address(Locale.US).apply { locality = it.name } }
}

/**
 * J21 (FirstTimeLocationScreen, CustomLocationScreen) and J18 (Settings location). Nothing in the
 * app starts FirstTimeLocationScreen, so the tests launch it as its manifest entry allows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CityGeocoder::class])
class LocationTest : AppTest() {

    /**
     * Peeks without consuming the intent, so the assertion that follows a wait sees the same
     * intent the wait saw; it is null until the activity starts something.
     */
    private fun started(from: Activity) = shadowOf(from).peekNextStartedActivity()
    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()
    /**
     * The id must name a TextView or a subclass; the text is copied to a String so it compares
     * with assertEquals.
     */
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Grants the location prompt of [activity], then the device reports a fix. */
    private fun grantAndFix(activity: Activity, lat: Double, lon: Double) {
        // The grant comes first and the main looper is idled before the fix, so whatever the app
        // posts in reply to the grant has run by the time the device reports a position.
        Host.answerPermissions(activity, grant = true)
        shadowOf(Looper.getMainLooper()).idle()
        Host.deviceFix(lat, lon)
    }

    @Test
    fun firstTimeTurnOnTakesDeviceLocationToHome() {
        val first = Host.launch(FirstTimeLocationScreen::class.java)
        click(first, R.id.tvTurnOn)
        // These coordinates also drive CityGeocoder, which is where the "Berlin" saved in
        // prefs.city comes from.
        grantAndFix(first, 52.52, 13.405)
        Host.waitFor("Home") { started(first) != null }
        assertEquals(HomeActivity::class.java.name, started(first).component!!.className)
        assertEquals("52.52", prefs.latitude)
        assertEquals("13.405", prefs.longitude)
        // A device fix saves the device's own offset, not an offset looked up for the coordinates.
        assertEquals(deviceOffset.toString(), prefs.locationOffset)
        assertEquals("Berlin", prefs.city)
    }

    @Test
    fun notNowThenCustomPlaceWithItsOffsetToHome() {
        val first = Host.launch(FirstTimeLocationScreen::class.java)
        // Not now opens CustomLocationScreen and finishes the first screen, which the isFinishing
        // check confirms.
        click(first, R.id.tvNotNow)
        val custom = Host.next(first) as CustomLocationScreen
        assertTrue(first.isFinishing)
        click(custom, R.id.tvEnterLocation)
        // The prefs checks run only after Home starts, so the city, both coordinates and the
        // offset 32400 must all be saved by the time the custom screen moves on.
        Host.pickPlace(custom, "Tokyo")
        Host.waitFor("Home") { started(custom) != null }
        assertEquals(HomeActivity::class.java.name, started(custom).component!!.className)
        assertEquals("Tokyo", prefs.city)
        assertEquals("35.6762", prefs.latitude)
        assertEquals("139.6503", prefs.longitude)
        assertEquals("32400", prefs.locationOffset)
    }

    @Test
    fun deniedPermissionLeadsToCustomScreenWhichWontLeaveWithoutLocation() {
        val first = Host.launch(FirstTimeLocationScreen::class.java)
        click(first, R.id.tvTurnOn)
        Host.answerPermissions(first, grant = false)
        val custom = Host.next(first) as CustomLocationScreen
        // With no location set, both the close button and Not now are refused with the same toast,
        // and neither starts an activity nor finishes the screen.
        for (way in listOf(R.id.close, R.id.tvNotNow)) {
            click(custom, way)
            assertEquals(custom.getString(R.string.str_enter_valid_location), ShadowToast.getTextOfLatestToast())
        }
        assertNull(started(custom))
        assertFalse(custom.isFinishing)
        // the user backs out of the place search: its screenless activity closes too
        click(custom, R.id.tvEnterLocation)
        // Enter location starts a search activity, which in turn starts the picker for a result.
        // The picker's intent is read before Host.next moves on to the picker. The back press sets
        // the picker's result, and that result is then delivered to the search activity by hand,
        // after which it must be finishing.
        val search = Host.next(custom)
        val pickerIntent = shadowOf(search).peekNextStartedActivityForResult().intent
        val picker = Host.next(search)
        picker.onBackPressed()
        shadowOf(search).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertTrue(search.isFinishing)
    }

    /**
     * Reaches SettingsActivity the way a user does, through Home's settings row.
     */
    private fun settings(): SettingsActivity {
        val home = Host.home()
        click(home, R.id.llSettings)
        return Host.next(home) as SettingsActivity
    }

    @Test
    fun settingsCustomPlaceAndPhoneLocation() {
        val settings = settings()
        val toggle = settings.findViewById<CompoundButton>(R.id.usePhoneLocationToggle)
        // All four signs of the location mode must agree: the place row, the on/off label, the
        // toggle and the saved flag.
        fun shows(place: String, phone: Boolean) {
            assertEquals(place, text(settings, R.id.tvValueSetLocation))
            assertEquals(settings.getString(if (phone) R.string.str_on else R.string.str_off),
                text(settings, R.id.tvValueUsePhoneLocation))
            assertEquals(phone, toggle.isChecked)
            assertEquals(phone, prefs.isDeviceLocationEnabled)
        }
        // Change: a custom place, its offset from the server
        click(settings, R.id.tvSetLocationChange)
        // The test waits on the offset and only then reads the city and latitude, so all three are
        // checked as one finished save.
        Host.pickPlace(settings, "Tokyo")
        Host.waitFor("Tokyo's offset") { prefs.locationOffset == "32400" }
        assertEquals("Tokyo" to "35.6762", prefs.city to prefs.latitude)
        shows("Tokyo", phone = false)

        // the toggle: phone location, city from the geocoder, the device's offset
        toggle.performClick()
        // The same grant-then-fix path as the first-run screen; the geocoder shadow turns the fix
        // into "Berlin" for the place row.
        grantAndFix(settings, 52.52, 13.405)
        Host.waitFor("device location on") { prefs.isDeviceLocationEnabled }
        assertEquals("52.52" to deviceOffset.toString(), prefs.latitude to prefs.locationOffset)
        shows("Berlin", phone = true)

        // the toggle again: back to a custom place
        toggle.performClick()
        Host.pickPlace(settings, "Mumbai")
        Host.waitFor("Mumbai's offset") { prefs.locationOffset == "19800" }
        assertEquals(Triple("Mumbai", "19.076", "72.8777"), Triple(prefs.city, prefs.latitude, prefs.longitude))
        shows("Mumbai", phone = false)
    }

    @Test
    fun settingsDeniedPermissionShowsAlertAndToggleStaysOff() {
        val settings = settings()
        val toggle = settings.findViewById<CompoundButton>(R.id.usePhoneLocationToggle)
        // A refusal here raises an alert with the location description rather than a toast. The
        // toggle and the flag stay off, and the latitude already stored, 48.8566, is left
        // unchanged.
        toggle.performClick()
        Host.answerPermissions(settings, grant = false)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(settings.getString(R.string.str_location_alert_description),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(toggle.isChecked)
        assertFalse(prefs.isDeviceLocationEnabled)
        assertEquals("48.8566", prefs.latitude)
    }
}

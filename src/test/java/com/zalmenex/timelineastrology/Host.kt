package com.zalmenex.timelineastrology

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zalmenex.timelineastrology.activities.HomeActivity
import com.zalmenex.timelineastrology.models.Models
import com.zalmenex.timelineastrology.utils.API
import com.zalmenex.timelineastrology.utils.Prefs
import com.zalmenex.timelineastrology.utils.prefs
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer
import stubs.server.TimeZones
import java.io.File
import java.time.Duration

/**
 * The host's part under Robolectric: the stub backend on a free port, the user's answers to
 * permission prompts, a device fix, starting the activities the app asks for, and screenshots.
 */
object Host {

    /** One server for the whole JVM: the app builds its Retrofit client once, on first use. */
    val server: StubServer by lazy {
        StubServer.start(0).also {
            System.setProperty("api.base.url", it.baseUrl)
            System.setProperty("timezone.base.url", it.baseUrl)
            // the zone data takes seconds to load: not within the app's 15 s getUTC timeout
            Thread { TimeZones.zone(0.0, 0.0) }.start()
        }
    }

    val app: App get() = RuntimeEnvironment.getApplication() as App

    /**
     * Runs the main looper, its clock going on with the real one, until [done] holds, letting
     * replies from the server arrive.
     */
    fun waitFor(what: String = "condition", seconds: Int = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    private val launched = mutableListOf<ActivityController<*>>()

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): T {
        // Android creates the manifest's content providers when the app starts; Robolectric doesn't
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        return Robolectric.buildActivity(cls, intent).also { launched += it }.setup().get()
    }

    /** Starts the activity that [from] asked for last, as the system would. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: error("nothing started from $from")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return launch(cls, intent)
    }

    /** The user answers the last permission prompt of [activity]. */
    fun answerPermissions(activity: Activity, grant: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission ?: return
        val prompt = shadowOf(activity).nextStartedActivityForResult.intent  // the system's prompt
        shadowOf(activity).nextStartedActivity
        if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                IntArray(request.requestedPermissions.size) { result }))
    }

    /** The device's GPS reports a fix at [lat], [lon]. */
    fun deviceFix(lat: Double, lon: Double) {
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; time = System.currentTimeMillis()
        })
    }

    /** Draws [activity]'s window into target/screens/[name].png. */
    fun screenshot(activity: Activity, name: String): File {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * Robolectric keeps the app's statics between tests, so the preferences the app reads stay
     * those of the first test's App: clear them, as a fresh install would.
     */
    fun freshInstall() {
        server
        val sp = Prefs::class.java.getDeclaredField("sp").apply { isAccessible = true }
        (sp.get(prefs) as SharedPreferences).edit().clear().commit()
    }

    /** Closes the test's screens, which unregisters their receivers (a test's end). */
    fun closeScreens() {
        launched.reversed().forEach { runCatching { it.close() } }
        launched.clear()
    }

    /** An account made through the app's API, its session stored as the sign-up sheet stores it. */
    fun signUp(email: String, name: String = "Asha", dob: String = "1990-3-7 9:5:00",
               lat: String = "28.6139", lon: String = "77.2090", offset: String = "19800"): Models.UserRegisterModel {
        val model = API.GetRetrofit.api().userRegister(email, "secret1", name, "Female", dob, offset,
            "New Delhi", lat, lon, "").execute().body()!!
        prefs.userToken = model.details.userToken
        prefs.email = model.details.email
        prefs.masterProfileId = model.details.masterProfileId
        prefs.profileName = name
        return model
    }

    /** A profile added to the signed-in account through the app's API. */
    fun addProfile(name: String, dob: String = "1985-11-20 18:30:00") = API.GetRetrofit.api().insertProfiles(
        name, "Male", dob, "Mumbai", "19800", "19.0760", "72.8777", "").execute().body()!!

    /**
     * [caller] has opened LocationSearchActivity: it opens the place search, the user types
     * [name] and taps the place; each screen hands its result back.
     */
    fun pickPlace(caller: Activity, name: String) {
        val searchIntent = shadowOf(caller).peekNextStartedActivityForResult().intent
        val search = next(caller)
        val pickerIntent = shadowOf(search).peekNextStartedActivityForResult().intent
        val picker = next(search)
        val root = picker.window.decorView
        root.findViewWithTag<EditText>(AutocompleteActivity.TAG_QUERY).setText(name)
        root.findViewWithTag<TextView>(AutocompleteActivity.TAG_ROW).performClick()
        shadowOf(search).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(caller).receiveResult(searchIntent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
    }

    /** Home with a saved location, the notification prompt answered and the dashboard loaded. */
    fun home(): HomeActivity {
        prefs.latitude = "48.8566"; prefs.longitude = "2.3522"; prefs.locationOffset = "3600"
        val home = launch(HomeActivity::class.java)
        answerPermissions(home, grant = true)
        waitFor("dashboard") { home.findViewById<TextView>(R.id.txtTransit).text.isNotEmpty() }
        return home
    }

    /** Taps [id] on [sheet], then the user closes it before the server's reply arrives. */
    fun closedBeforeReply(sheet: DialogFragment, id: Int) {
        synchronized(server.api.store) {  // the server answers once the sheet is gone
            sheet.requireView().findViewById<View>(id).performClick()
            sheet.dismiss()
            shadowOf(Looper.getMainLooper()).idle()
        }
        waitFor("reply") { !ShadowDialog.getLatestDialog().isShowing }
    }

    /** The newest shown fragment of type [T] (sheets open on the activity's fragment manager). */
    inline fun <reified T : Fragment> sheet(activity: FragmentActivity): T {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().last()
    }
}

/** Each test starts as a fresh install and ends with its screens closed. */
abstract class AppTest {
    @Before fun freshInstall() = Host.freshInstall()
    @After fun closeScreens() = Host.closeScreens()
}

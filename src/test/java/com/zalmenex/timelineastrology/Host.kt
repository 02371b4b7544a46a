package com.zalmenex.timelineastrology

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zalmenex.timelineastrology.activities.HomeActivity
import com.zalmenex.timelineastrology.models.Models
import com.zalmenex.timelineastrology.utils.API
import com.zalmenex.timelineastrology.utils.Prefs
import com.zalmenex.timelineastrology.utils.prefs
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.io.File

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
        }
    }

    val app: App get() = RuntimeEnvironment.getApplication() as App

    /** Runs the main looper until [done] holds, letting replies from the server arrive. */
    fun waitFor(what: String = "condition", seconds: Int = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): T {
        // Android creates the manifest's content providers when the app starts; Robolectric doesn't
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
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
        shadowOf(activity).nextStartedActivity  // the system's permission prompt
        if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (grant) 0 else -1
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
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

    /** Home with a saved location, the notification prompt answered and the dashboard loaded. */
    fun home(): HomeActivity {
        prefs.latitude = "48.8566"; prefs.longitude = "2.3522"; prefs.locationOffset = "3600"
        val home = launch(HomeActivity::class.java)
        answerPermissions(home, grant = true)
        waitFor("dashboard") { home.findViewById<android.widget.TextView>(R.id.txtTransit).text.isNotEmpty() }
        return home
    }

    /** The newest shown fragment of type [T] (sheets open on the activity's fragment manager). */
    inline fun <reified T : Fragment> sheet(activity: FragmentActivity): T {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().last()
    }
}

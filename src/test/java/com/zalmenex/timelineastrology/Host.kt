package com.zalmenex.timelineastrology

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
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

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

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
}

/*
 * Robolectric tests for the app's start screen and its push messaging service. Each test first
 * sets up shared state: saved coordinates in prefs, disabled location providers, or no active
 * network. It then launches SplashActivity or sets up MessagingService and advances the main
 * looper. Finally it checks which activity was started and with which extras, which dialog is
 * showing, and what ended up in prefs or in the server's store.
 */
package com.zalmenex.timelineastrology

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.messaging.RemoteMessage
import com.zalmenex.timelineastrology.activities.HomeActivity
import com.zalmenex.timelineastrology.activities.SplashActivity
import com.zalmenex.timelineastrology.fcmpush.MessagingService
import com.zalmenex.timelineastrology.utils.deviceOffset
import com.zalmenex.timelineastrology.utils.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J1 (App start, SplashActivity) and J22 (push: MessagingService). */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    /**
     * Robolectric's peek returns the next started intent without removing it (null if none), so
     * polling it in waitFor sees the same intent each time.
     */
    private fun started(from: Activity) = shadowOf(from).peekNextStartedActivity()

    /** The location alert the app shows, as the user sees it. */
    private fun locationAlert(): AlertDialog {
        // The cast throws if the latest dialog is not an androidx AlertDialog; matching the
        // message text confirms it is the location alert and not some other dialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(Host.app.getString(R.string.str_location_alert_description),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        return dialog
    }

    @Test
    fun splashWithSavedLocationOpensHomeAfterTwoSecondsWithPushExtra() {
        // With coordinates already saved, the splash must not ask for the location permission, as
        // the null lastRequestedPermission check below confirms.
        prefs.latitude = "48.8566"; prefs.longitude = "2.3522"; prefs.locationOffset = "3600"
        // a tapped push opens the launcher activity with its data as extras
        val splash = Host.launch(SplashActivity::class.java, Intent(Host.app, SplashActivity::class.java)
            .putExtra("type", "web").putExtra("content", "https://example.org/moment"))
        // Idling 1900 ms and then 200 ms more brackets a two-second delay: nothing is started at
        // 1.9 s, and Home has been started by 2.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertNull(started(splash))
        assertNull(shadowOf(splash).lastRequestedPermission)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val home = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // The push's "content" reaches Home under the key "web", the same key the notification
        // intent carries in the push test.
        assertEquals("https://example.org/moment", home.getStringExtra("web"))
    }

    @Test
    fun splashWithoutLocationTakesDeviceFixThenHome() {
        val splash = Host.launch(SplashActivity::class.java)
        // With no saved location, the permission is requested at launch, before any looper idling.
        assertNotNull("location permission asked", shadowOf(splash).lastRequestedPermission)
        Host.answerPermissions(splash, grant = true)
        shadowOf(Looper.getMainLooper()).idle()  // settings check passes, the fix is asked for
        Host.deviceFix(35.6762, 139.6503)
        // The fix is handled asynchronously, so this polls until the splash has started an
        // activity.
        Host.waitFor("Home") { started(splash) != null }
        assertEquals(HomeActivity::class.java.name, started(splash).component!!.className)
        assertEquals("35.6762", prefs.latitude)
        assertEquals("139.6503", prefs.longitude)
        // The saved offset is the device's own offset, written as its decimal string.
        assertEquals(deviceOffset.toString(), prefs.locationOffset)
    }

    @Test
    fun splashPermissionDeniedOrLocationOffShowsAlert() {
        val denied = Host.launch(SplashActivity::class.java)
        Host.answerPermissions(denied, grant = false)
        val first = locationAlert()
        // After a denial nothing is started; this dialog is kept to tell it apart from the second
        // alert.
        assertNull(started(denied))

        // location off: the settings check asks to turn it on; coming back without it -> alert
        val manager = Host.app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val off = Host.launch(SplashActivity::class.java)
        Host.answerPermissions(off, grant = true)
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(off).lastIntentSenderRequest
        // Taking the settings intent off the queue leaves started(off) free to show that nothing
        // else was launched.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(off).nextStartedActivity.action)
        // A RESULT_CANCELED with the same request code simulates the user coming back with
        // location still off.
        shadowOf(off).callOnActivityResult(request.requestCode, Activity.RESULT_CANCELED, null)
        // assertNotSame requires a fresh alert from the second launch, not the dialog left over
        // from the denied one.
        assertNotSame(first, locationAlert())
        assertNull(started(off))
        assertEquals("", prefs.latitude)
    }

    @Test
    fun pushTokenSentToServerAndMessageNotificationOpensHome() {
        // nanoTime keeps the e-mail unique, so signing up never hits the server's "account already
        // exists" refusal.
        Host.signUp("push-${System.nanoTime()}@example.com")
        val service = Robolectric.setupService(MessagingService::class.java)
        // offline, the token isn't kept as sent, so the next start still sends it
        val connectivityManager = Host.app.getSystemService(ConnectivityManager::class.java)
        val connectivity = shadowOf(connectivityManager)
        val online = connectivityManager.activeNetworkInfo
        // No active network makes the app treat itself as offline for onNewToken.
        connectivity.setActiveNetworkInfo(null)
        service.onNewToken("fcm-token-0")
        assertEquals("", prefs.fcmToken)
        // The original network info is restored so the next token can be sent.
        connectivity.setActiveNetworkInfo(online)
        service.onNewToken("fcm-token-1")
        val store = Host.server.api.store
        // Api.handle works under the store's monitor, so reads take the same lock; the !! fails if
        // signUp left no user for the saved token.
        val user = synchronized(store) { store.byToken(prefs.userToken)!! }
        Host.waitFor("token on the server") { synchronized(store) { user.pushToken } == "fcm-token-1" }
        Host.waitFor("token stored") { prefs.fcmToken == "fcm-token-1" }

        fun push(content: String) = service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("type", "web"); putString("content", content)
            putString("title", "Golden moment"); putString("message", "It starts now")
        }))
        // single() fails unless exactly one notification remains, so the second push must replace
        // the first; its intent then carries the later URL.
        push("https://example.org/earlier")
        push("https://example.org/moment")
        val manager = Host.app.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Golden moment", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("It starts now", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the Intent the notification's PendingIntent will start when tapped.
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, open.component!!.className)
        assertEquals("https://example.org/moment", open.getStringExtra("web"))
    }
}

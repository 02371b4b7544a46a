/*
 * Runs the whole app once rather than checking it. It prints the backend URL, launches the splash
 * screen, grants permissions and reports a device fix, then waits until Home shows today's card
 * and prints that card with what Host.screenshot returns for each screen. Native graphics mode and
 * the w411dp-h891dp qualifier give the screenshots a real rendering at that screen size.
 */
package com.zalmenex.timelineastrology

import com.zalmenex.timelineastrology.activities.HomeActivity
import com.zalmenex.timelineastrology.activities.SplashActivity
import com.zalmenex.timelineastrology.databinding.ActivityHomeBinding
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * README's run command: the stub backend, then the app from its manifest (App, then the launcher
 * activity) until Home shows today's nakshatra, with a screenshot of each screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class RunApp {

    @Test
    fun run() {
        println("stub backend at ${Host.server.baseUrl}")
        val splash = Host.launch(SplashActivity::class.java)
        println("screen: " + Host.screenshot(splash, "splash"))
        Host.answerPermissions(splash, grant = true)
        Host.deviceFix(48.8566, 2.3522)
        // Waits until the splash starts its next activity; the cast below requires that activity
        // to be HomeActivity.
        Host.waitFor("Home") { org.robolectric.Shadows.shadowOf(splash).peekNextStartedActivity() != null }
        val home = Host.next(splash) as HomeActivity
        // Home raises its own permission prompt, which is answered the same way.
        Host.answerPermissions(home, grant = true)
        // Binds ActivityHomeBinding to the already inflated drawer_layout root, which reaches the
        // card's views without inflating anything new.
        val card = ActivityHomeBinding.bind(home.findViewById(R.id.drawer_layout)).includeHomecontent
        Host.waitFor("today's nakshatra") { card.txtTransit.text.isNotEmpty() }
        // The text and the image fill separately, so each has its own wait before the card is
        // printed.
        Host.waitFor("today's image") { card.imgTransit.drawable != null }
        println("Home: ${card.txtDate.text} - ${card.txtTransit.text}: ${card.txtShortDes.text}")
        println("screen: " + Host.screenshot(home, "home"))
    }
}
